/*
 * Connects order screens to OrderModel. Each request uses a DataObserver that forwards success to
 * a view method and errors to a toast, and both callbacks are guarded by isAttach. Confirming an
 * order and fetching the unconfirmed count show and hide a loading message. Fetching the list
 * leaves both lifecycle hooks empty.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.mvp.contract.OrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderPresenter extends OrderContract.Presenter {
    public OrderPresenter(OrderContract.View view, OrderModel model) {
        super(view, model);
    }

    @Override
    public void getOrderList(GetOrderByTypeInput input) {
        model.getOrderList(input, new DataObserver<List<OrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(List<OrderBean> orderBeans) {
                if (isAttach) {
                    view.showGetOrderListResult(orderBeans);
                }
            }

            @Override
            protected void onFinish() {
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
    public void confirmOrder(String orderId, String orderCode) {
        model.confirmOrder(orderId, orderCode, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showConfirmOrderResult(result);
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
    public void getNotConfirmNum() {
        model.getNotConfirmNum(new DataObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(Integer num) {
                if (isAttach) {
                    view.showGetNotConfirmNumResult(num);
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
