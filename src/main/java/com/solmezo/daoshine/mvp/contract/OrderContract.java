/*
 * Covers order handling: the Presenter, bound to OrderModel, pages orders by a type filter, counts
 * orders not yet confirmed and confirms one order by its id and code. The View receives the order
 * list, the unconfirmed count as an Integer and the confirmation message as a String.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.mvp.model.OrderModel;

import java.util.List;

public interface OrderContract {

    interface View extends BaseView {
        void showGetOrderListResult(List<OrderBean> listOrderBean);
        void showGetNotConfirmNumResult(Integer count);
        void showConfirmOrderResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, OrderModel> {

        public Presenter(View v, OrderModel m) {
            super(v, m);
        }

        public abstract void getOrderList(GetOrderByTypeInput getOrderByTypeInput);
        public abstract void getNotConfirmNum();
        public abstract void confirmOrder(String orderId,String orderCode);
    }
}
