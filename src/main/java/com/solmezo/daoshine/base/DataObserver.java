package com.solmezo.daoshine.base;

import com.galverex.commonlibrary.base.BaseResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Observer for the server's BaseResult: checks the success flag and hands only the data on.
 */
public abstract class DataObserver<T> implements Observer<BaseResult<T>> {
    protected abstract void onFinish();
    protected abstract void onSuccess(T data);
    public abstract void onError(String message);

    protected DataObserver() {
    }


    @Override
    public void onNext(BaseResult<T> result) {

        // A result the server marks as failed becomes onError with the server's message; onFinish
        // follows in onComplete.
        if (result.isSuccess()) {
            // On success onFinish is left to onComplete.
            onSuccess(result.getData());
        } else {
            onError(result.getMsg());
        }
    }

    /**
     * Same handling as PageObserver: every error type ends in the fixed network message.
     */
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
        onError("数据获取失败，请检查网络或稍后重试");
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
