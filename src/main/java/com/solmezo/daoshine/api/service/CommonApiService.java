/*
 * Shared calls: region lookups on the merchant path, image uploads as multipart, and three GETs
 * whose full address the caller supplies through @Url.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.base.BaseInputBean;
import com.solmezo.daoshine.base.PageResult;
import com.solmezo.daoshine.bean.BankCardDetailResult;
import com.solmezo.daoshine.bean.LunarBean;
import com.solmezo.daoshine.bean.ProvinceBean;
import com.solmezo.daoshine.bean.WeatherBean;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonApiService {

    /**
     * Same path as getCitybyPid; only the BaseInputBean body tells the two requests apart.
     */
    @POST(ShopApiManager.END_URL)
    Observable<PageResult<ProvinceBean>> getProvinces(@Body BaseInputBean baseInputBean);

    @POST(ShopApiManager.END_URL)
    Observable<PageResult<ProvinceBean>> getCitybyPid(@Body BaseInputBean baseInputBean);

    @Multipart
    @POST("oss/uploadImg")
    Observable<BaseResult<String>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Each map key names a part, and its RequestBody supplies that part's content.
     */
    @Multipart
    @POST("oss/uploadImgs")
    Observable<BaseResult<List<String>>> uploadImages(@PartMap Map<String, RequestBody> params);

    /**
     * An absolute url such as ShopApiManager.WEATHER overrides the base URL, and city is appended
     * to its existing query.
     */
    @GET
    Observable<WeatherBean> getWeather(@Url String url, @Query("city") String cityName);

    @GET
    Observable<BankCardDetailResult> getBankDetailByCard(@Url String url, @Query("key") String key, @Query("card") String cardNo);

    /**
     * Pairs with ShopApiManager.LAUNAR as url and LAUNAR_KAY as appkey.
     */
    @GET
    Observable<LunarBean> getLunarData(@Url String url, @Query("appkey") String key, @Query("date") String date);

}
