/*
 * Lists goods orders and marks goods as sent, both through OrderModel. getOrderList passes the
 * order list to the view, and sendGoods passes the server's String reply. Errors from either
 * become a toast. All view calls wait on isAttach, and neither request shows or hides progress.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.bean.SendGoodsInput;
import com.solmezo.daoshine.mvp.contract.GoodsOrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsOrderPresenter extends GoodsOrderContract.Presenter {

    public GoodsOrderPresenter(GoodsOrderContract.View view, OrderModel model) {
        super(view, model);
    }

    @Override
    public void getOrderList(GetOrderByTypeInput input) {
        // The whole result comes as one List of GoodsOrderBean rather than a PageResult like the
        // city lists.
        model.getGoodsOrderList(input, new DataObserver<List<GoodsOrderBean>>() {

            @Override
            protected void onSuccess(List<GoodsOrderBean> result) {
                if (isAttach) {
                    view.showGetOrderListResult(result);
                }
            }

            @Override
            protected void onFinish() {
            }


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void sendGoods(SendGoodsInput input) {
        // The String reply is handed to showSendGoodsResult as it is; the presenter does not
        // inspect it.
        model.sendGoods(input, new DataObserver<String>() {

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showSendGoodsResult(result);
                }
            }

            @Override
            protected void onFinish() {
            }


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }
}
