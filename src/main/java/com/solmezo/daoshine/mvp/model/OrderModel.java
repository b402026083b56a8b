/*
 * Sends order requests: paged lists of service orders and goods orders filtered by type, the
 * unconfirmed count, confirmation, refund decisions and shipping. Every method calls
 * OrderApiService through the shared ShopApiManager, applies RxjavaHelper's schedulers and
 * delivers the result to the caller's DataObserver. The refund, goods-list and shipping methods
 * have no matching presenter method in OrderContract.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.OrderApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.SendGoodsInput;

public class OrderModel extends BaseModel {

    private static OrderModel model;

    private OrderModel() {
    }

    public synchronized static OrderModel newInstance() {
        if (model == null) {
            model = new OrderModel();
        }
        return model;
    }


    /**
     * pageNum, pageSize and type are read from the public fields of GetOrderByTypeInput.
     */
    public void getOrderList(GetOrderByTypeInput orderInput, DataObserver o) {
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .getOrderList(orderInput.pageNum,orderInput.pageSize,orderInput.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    public void getNotConfirmNum(DataObserver o) {
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .getNotConfirmNum()
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Sends both the id and the code, matching the parameters of OrderContract.confirmOrder.
     */
    public void confirmOrder(String orderId,String orderCode,DataObserver o) {
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .confirmOrder(orderId,orderCode)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 同意退款
     * @param orderId
     * @param o
     */
    public void agreeRefund(String orderId, DataObserver o) {
        // Agreeing and refusing share the refund call, and the second argument picks the decision:
        // 1 here and -1 in refuseRefund.
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .refund(orderId, 1)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * 拒绝退款
     * @param orderId
     * @param o
     */
    public void refuseRefund(String orderId, DataObserver o) {
        // Passes -1 to mark the refusal; otherwise the call is identical to agreeRefund.
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .refund(orderId, -1)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Uses the same paging input as getOrderList but calls the goods order list.
     */
    public void getGoodsOrderList(GetOrderByTypeInput input, DataObserver o){
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .getGoodsOrderList(input.pageNum,input.pageSize,input.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Unpacks id, orderCode and orderName from SendGoodsInput in that order.
     */
    public void sendGoods(SendGoodsInput input, DataObserver o) {
        ShopApiManager.getInstance()
                .create(OrderApiService.class)
                .sendGoods(input.id,input.orderCode,input.orderName)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }
}
