/*
 * Account calls for login, registration, password reset and change, SMS codes and profile update,
 * each returning an Observable of BaseResult.
 */
package com.solmezo.daoshine.api.service;

import com.solmezo.daoshine.bean.HeadUrlInput;
import com.solmezo.daoshine.bean.SendCodeInput;
import com.solmezo.daoshine.bean.UserData;
import com.galverex.commonlibrary.base.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApiService {

    /**
     * Credentials travel as the form fields phone and password in the request body.
     */
    @FormUrlEncoded
    @POST("login/merchantLogin")
    Observable<BaseResult<UserData>> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/forgetPassword")
    Observable<BaseResult<String>> forgetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);


    /**
     * Argument order is new then old: the first parameter goes out as newPassword and the second
     * as password.
     */
    @FormUrlEncoded
    @POST("login/updatePassword")
    Observable<BaseResult<String>> updatePassword(@Field("newPassword") String password, @Field("password") String oldPassword);

    @FormUrlEncoded
    @POST("login/merchantRegister")
    Observable<BaseResult<String>> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * Body parameters are serialized by the converter chain rather than form-encoded, unlike the
     * calls above.
     */
    @POST("user/smsCode")
    Observable<BaseResult<String>> sendSmsCode(@Body SendCodeInput data);

    @POST("login/updateUserInfo")
    Observable<BaseResult<String>> updateUserInfo(@Body HeadUrlInput headUrlInput);
}
