/*
 * Adds the stored login token to outgoing requests as a header. DataUtil.getToken is read again
 * for each call, so a new token or a logout applies from the next request on.
 */
package com.solmezo.daoshine.api;

import android.text.TextUtils;

import com.solmezo.daoshine.uti.DataUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器：登录后把保存的 token 放在请求头 "token" 里发给服务器
 */
public class NetWorkInterceptor implements Interceptor {

    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = DataUtil.getToken();
        // With a null or empty token the request goes out unchanged. header() replaces any token
        // header already on the request.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder()
                    .header(TOKEN, token)
                    .build();
        }
        return chain.proceed(request);
    }
}
