/*
 * Goods endpoints: listing, state change and delete go as GET queries, add and update send a
 * GoodsBean body through the converter, and one call fetches the type list.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.GoodsBean;
import com.galverex.commonlibrary.base.BaseResult;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsApiService {

    @GET("realItem/selectListItem")
    Observable<BaseResult<List<GoodsBean>>> getGoodsListByStatus(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    @POST("realItem/add")
    Observable<BaseResult<String>> addGoods(@Body GoodsBean goodsBean);

    /**
     * A GET that changes data: id and state ride in the query string, so they appear in the
     * request URL.
     */
    @GET("realItem/upperItemReal")
    Observable<BaseResult<String>> upOrDownGoods(@Query("id") String id, @Query("state") int state);

    @GET("realItem/delete")
    Observable<BaseResult<String>> deleteGoods(@Query("id") String id);

    /**
     * Posts to the same item/type path as ProjectApiService.getProjectType, with no body.
     */
    @POST("item/type")
    Observable<BaseResult<List<ProjectTypeBean>>> getGoodsType();

    @POST("realItem/update")
    Observable<BaseResult<String>> updateGoods(@Body GoodsBean goodsBean);
}
