/*
 * Observes a stream of PageResult pages and routes each one by its success flag: successful pages
 * reach onSuccess, and failed ones reach onError with the server's message. Stream errors are
 * logged and printed for connection, timeout, illegal-state and JSON cases, then turned into one
 * fixed message before onFinish. onFinish runs once when the stream ends, through either
 * onComplete or the throwable path.
 */
package com.solmezo.daoshine.base;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class PageObserver<T> implements Observer<PageResult<T>> {
    protected abstract void onFinish();
    protected abstract void onSuccess(PageResult<T> result);
    public abstract void onError(String message);
    protected PageObserver() {
    }


    @Override
    public void onNext(PageResult<T> result) {

        // A page the server marks as failed becomes onError with the server's message; onFinish
        // follows in onComplete.
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            onError(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e.getMessage());
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException) {  //连接异常
            e.printStackTrace();
        } else if (e instanceof SocketTimeoutException) {
            e.printStackTrace();
        } else if (e instanceof IllegalStateException) {
            e.toString();
            e.printStackTrace();
        } else if (e instanceof JSONException) {   //解析异常
            e.printStackTrace();
        }
        // A failed page calls onError(String) without an immediate onFinish, while a throwable
        // calls both, so an onError override must not assume onFinish runs right after it.
        onError("数据获取失败，请检查网络或稍后重试");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
