/*
 * Shop certification endpoints and the order-code scan. Shop data goes out as a ShopBean body, and
 * the scan as a single form field.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MerchantApiService {

    @POST("merchantAuthentication/insertAuthentication")
    Observable<BaseResult<String>> addShop(@Body ShopBean shopBean);

    /**
     * Unlike addShop, which returns a String, this returns the ShopBean inside BaseResult.
     */
    @POST("merchantAuthentication/updateAuthentication")
    Observable<BaseResult<ShopBean>> updateShop(@Body ShopBean shopBean);

    /**
     * Has no parameters, so Retrofit sends an empty POST body.
     */
    @POST("login/selectShopInfo")
    Observable<BaseResult<ShopBean>> getShopInfo();

    @POST("merchantAuthentication/signContract")
    Observable<BaseResult<String>> sendContract(@Body ShopBean shopBean);

    @FormUrlEncoded
    @POST("order/orderCode")
    Observable<BaseResult<ScanCodeResult>> scanCode(@Field("orderCode") String code);
}
