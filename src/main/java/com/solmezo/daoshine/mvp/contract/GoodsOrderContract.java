/*
 * getOrderList asks OrderModel for the orders in the state given by GetOrderByTypeInput and passes
 * the rows to showGetOrderListResult. sendGoods ships an order described by SendGoodsInput and
 * passes the reply text to showSendGoodsResult. Both calls share one OrderModel.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.bean.SendGoodsInput;
import com.solmezo.daoshine.mvp.model.OrderModel;

import java.util.List;

/**
 * Goods orders: listing by state and shipping.
 */
public interface GoodsOrderContract {

    interface View extends BaseView {
        void showGetOrderListResult(List<GoodsOrderBean> list);
        void showSendGoodsResult(String result);
    }

    abstract class Presenter extends BasePresenter<View, OrderModel> {

        public Presenter(View v, OrderModel m) {
            super(v, m);
        }

        public abstract void getOrderList(GetOrderByTypeInput input);
        public abstract void sendGoods(SendGoodsInput input);
    }
}
