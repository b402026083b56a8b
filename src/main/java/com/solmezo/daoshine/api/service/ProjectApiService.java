/*
 * Project endpoints that mirror GoodsApiService. Here list, state change and delete go as
 * form-encoded POSTs instead of GET queries, while add and update send a ProjectBean body.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.ProjectBean;
import com.galverex.commonlibrary.base.BaseResult;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProjectApiService {

    @FormUrlEncoded
    @POST("item/selectListItem")
    Observable<BaseResult<List<ProjectBean>>> getProjectListByStatus(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("type") int type);

    @POST("item/insert")
    Observable<BaseResult<String>> addProject(@Body ProjectBean projectBean);

    /**
     * id and state travel in the form body, not in the URL as they do in
     * GoodsApiService.upOrDownGoods.
     */
    @FormUrlEncoded
    @POST("item/upperItem")
    Observable<BaseResult<String>> upOrDownProject(@Field("id") String id, @Field("state") int state);

    @FormUrlEncoded
    @POST("item/deleteItem")
    Observable<BaseResult<String>> deleteProject(@Field("id") String id);

    /**
     * Shares the item/type path and the return type with GoodsApiService.getGoodsType.
     */
    @POST("item/type")
    Observable<BaseResult<List<ProjectTypeBean>>> getProjectType();

    @POST("item/update")
    Observable<BaseResult<String>> updateProject(@Body ProjectBean projectBean);
}
