/*
 * Drives DataObserver and PageObserver by hand, calling onNext, onComplete and onError directly
 * with no stream behind them. Each callback appends a tagged entry to the shared calls list. The
 * tests then compare that list with the expected sequence: the data or the server's message, each
 * followed by finish, and for a thrown error the fixed network message followed by finish.
 */
package com.solmezo.daoshine.base;

import static org.junit.Assert.assertEquals;

import com.galverex.commonlibrary.base.BaseResult;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** DataObserver and PageObserver: what a screen is told for a success, a refusal and a failed call. */
public class ObserverTest {
    /**
     * The text expected for any thrown error; the last test checks that a connection failure and
     * an unrelated exception both map to it.
     */
    private static final String NETWORK = "数据获取失败，请检查网络或稍后重试";
    private final List<String> calls = new ArrayList<>();

    /**
     * Each hook records a tagged entry so the order of callbacks can be asserted; onSubscribe
     * stays empty because nothing is ever subscribed.
     */
    private DataObserver<String> dataObserver() {
        return new DataObserver<String>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable d) { }
            @Override protected void onFinish() { calls.add("finish"); }
            @Override protected void onSuccess(String data) { calls.add("success:" + data); }
            @Override public void onError(String message) { calls.add("error:" + message); }
        };
    }

    private PageObserver<String> pageObserver() {
        return new PageObserver<String>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable d) { }
            @Override protected void onFinish() { calls.add("finish"); }
            @Override protected void onSuccess(PageResult<String> result) { calls.add("success:" + result.getData()); }
            @Override public void onError(String message) { calls.add("error:" + message); }
        };
    }

    /**
     * Sets the success flag and message the observers read on either result type and returns the
     * object unchanged in type, so result(new BaseResult<>(), false, msg) still yields a
     * BaseResult.
     */
    private static <R> R result(R r, boolean success, String msg) {
        if (r instanceof BaseResult) { ((BaseResult<?>) r).success = success; ((BaseResult<?>) r).msg = msg; }
        if (r instanceof PageResult) { ((PageResult<?>) r).success = success; ((PageResult<?>) r).msg = msg; }
        return r;
    }

    @Test
    public void dataObserverPassesDataOnSuccessAndServerMessageOnRefusal() {
        BaseResult<String> ok = result(new BaseResult<>(), true, "");
        ok.data = "token-1";
        DataObserver<String> observer = dataObserver();
        observer.onNext(ok);
        observer.onComplete();
        // A refusal is a delivered result with success false, and the expected list shows it
        // reaching onError with the server's own message instead of onSuccess.
        observer.onNext(result(new BaseResult<>(), false, "密码错误"));
        observer.onComplete();
        assertEquals(Arrays.asList("success:token-1", "finish", "error:密码错误", "finish"), calls);
    }

    @Test
    public void pageObserverPassesThePageOnSuccessAndServerMessageOnRefusal() {
        PageResult<String> ok = result(new PageResult<>(), true, "");
        ok.data = Arrays.asList("a", "b");
        PageObserver<String> observer = pageObserver();
        observer.onNext(ok);
        observer.onComplete();
        observer.onNext(result(new PageResult<>(), false, "无权限"));
        observer.onComplete();
        assertEquals(Arrays.asList("success:[a, b]", "finish", "error:无权限", "finish"), calls);
    }

    @Test
    public void failedCallsShowTheNetworkMessageOnce() {
        // Calls the Throwable overload, so the observer picks the message itself; the list shows
        // finish following each error.
        dataObserver().onError(new ConnectException("refused"));
        pageObserver().onError(new IllegalStateException("bad json"));
        assertEquals(Arrays.asList("error:" + NETWORK, "finish", "error:" + NETWORK, "finish"), calls);
    }
}
