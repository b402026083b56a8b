/*
 * Drives the refund decision on an order through OrderModel. Agreeing and refusing follow the same
 * flow: a progress message when the subscription starts, the result string passed to a
 * decision-specific view method, any error shown as a toast, and progress hidden in onFinish. View
 * updates on success and error happen only while isAttach is true.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.mvp.contract.RefundContract;
import com.solmezo.daoshine.mvp.model.OrderModel;

import io.reactivex.disposables.Disposable;

public class RefundPresenter extends RefundContract.Presenter {

    public RefundPresenter(RefundContract.View view, OrderModel model) {
        super(view, model);
    }

    @Override
    public void agreeRefund(String id) {
        model.agreeRefund(id, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在加载....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showAgreeRefundResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void refuseRefund(String id) {
        model.refuseRefund(id, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showRefuseRefundResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }
}
