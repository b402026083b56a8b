/*
 * OkHttp interceptor that writes two Logger entries per call. Before the call it logs the method,
 * url and request body. After chain.proceed returns, it logs the status, url, elapsed milliseconds
 * and up to MAX_BODY bytes of the response body. The response is returned untouched, so later
 * stages still read its full body.
 */
package com.solmezo.daoshine.api;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 打印请求和响应的日志
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * 最多打印的响应体字节数
     */
    private static final long MAX_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.d("--> " + request.method() + " " + request.url() + "\n" + bodyToString(request.body()));

        // The timing covers only chain.proceed, meaning the rest of the chain plus the network
        // round trip, and not the request logging above it.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // peekBody leaves the response body unread for the converters.
        Logger.d("<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)\n"
                + response.peekBody(MAX_BODY).string());
        return response;
    }

    /**
     * 文件上传（multipart）只打印类型，不打印内容
     */
    private String bodyToString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        if (body instanceof MultipartBody) {
            // Only the content type is logged, such as multipart/form-data with its boundary.
            // String.valueOf turns a null type into "null".
            return String.valueOf(body.contentType());
        }
        // The body is serialized into a separate in-memory buffer and decoded as UTF-8. OkHttp
        // writes the body again when it sends the request.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
