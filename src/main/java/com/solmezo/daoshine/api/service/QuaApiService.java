/*
 * Two form-encoded calls: a paged, type-filtered list of QuaBean, and the addition of one auth
 * entry.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.QuaBean;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QuaApiService {

    @FormUrlEncoded
    @POST("authManage/authManageInfo")
    Observable<BaseResult<List<QuaBean>>> getQuaList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * The authId parameter goes out as the lower-case field authid, next to authName and content.
     */
    @FormUrlEncoded
    @POST("authManage/addAuth")
    Observable<BaseResult<String>> addAuth(@Field("authName") String authName, @Field("authid") String authId, @Field("content") String content);
}
