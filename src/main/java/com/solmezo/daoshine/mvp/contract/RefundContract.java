/*
 * Both calls take the order code as a string and go through OrderModel. Each answer has its own
 * view method, so a screen that offers both buttons can tell which request succeeded.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.mvp.model.OrderModel;

/**
 * Answering a refund request: agree or refuse, by order code.
 */
public interface RefundContract {

    interface View extends BaseView {
        void showAgreeRefundResult(String result);
        void showRefuseRefundResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, OrderModel> {

        public Presenter(View v, OrderModel m) {
            super(v, m);
        }

        public abstract void agreeRefund(String id);
        public abstract void refuseRefund(String id);
    }
}
