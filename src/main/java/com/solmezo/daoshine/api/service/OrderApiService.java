/*
 * Orders are listed, confirmed and given a state through form-encoded POSTs. Goods orders are
 * listed and shipped through GET queries, and one call returns an unconfirmed count.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.bean.OrderBean;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApiService {
    @FormUrlEncoded
    @POST("order/orderInfo")
    Observable<BaseResult<List<OrderBean>>> getOrderList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * Same three parameters as getOrderList, but sent as query values rather than form fields.
     */
    @GET("orderRealItem/selectState")
    Observable<BaseResult<List<GoodsOrderBean>>> getGoodsOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    @FormUrlEncoded
    @POST("order/orderPayConfirm")
    Observable<BaseResult<String>> confirmOrder(@Field("id") String orderId, @Field("orderCode") String orderCode);

    /**
     * The Java parameter status goes out under the field name state.
     */
    @FormUrlEncoded
    @POST("order/shopState")
    Observable<BaseResult<String>> refund(@Field("orderCode") String orderCode, @Field("state") int status);

    @POST("order/orderPayUnconfirmedNum")
    Observable<BaseResult<Integer>> getNotConfirmNum();

    /**
     * Retrofit URL-encodes each query value, including orderName.
     */
    @GET("orderRealItem/addOrderCode")
    Observable<BaseResult<String>> sendGoods(@Query("id") String id, @Query("orderCode") String orderCode, @Query("orderName") String orderName);
}
