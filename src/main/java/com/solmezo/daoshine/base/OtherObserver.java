/*
 * Adapts an RxJava Observer to three subclass callbacks. Each emitted value goes straight to
 * onSuccess. Both normal completion and any error end in onFinish. Every throwable is logged, and
 * only some are printed, before it is turned into one fixed message for onError(String).
 */
package com.solmezo.daoshine.base;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class OtherObserver<T> implements Observer<T> {
    protected abstract void onFinish();
    protected abstract void onSuccess(T result);
    public abstract void onError(String message);

    protected OtherObserver() {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e.getMessage());
        // Connection, timeout and illegal-state failures only add a printed stack trace; every
        // other throwable is just logged before the same message.
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException) {  //连接异常
            e.printStackTrace();
        } else if (e instanceof SocketTimeoutException) {
            e.printStackTrace();
        } else if (e instanceof IllegalStateException) {
            e.toString();
            e.printStackTrace();
        }
        // The message is the same for every error type, so callers cannot tell causes apart from
        // it; onFinish is called here because RxJava sends no onComplete after onError.
        onError("数据获取失败，请检查网络或稍后重试");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
