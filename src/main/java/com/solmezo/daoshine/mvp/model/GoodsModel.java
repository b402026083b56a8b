/*
 * Serves the GoodsContract presenter: delete, put on or off sale, edit, add, paged listing by
 * status and the goods type list. Each method passes ids or the whole GoodsBean, applies
 * RxjavaHelper's schedulers and subscribes the caller's DataObserver, which alone receives the
 * result. newInstance returns one lazily created instance.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.GoodsApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodsBean;

/**
 * Goods requests; every call goes to GoodsApiService.
 */
public class GoodsModel extends BaseModel {

    private static GoodsModel model;

    private GoodsModel() {
    }

    /**
     * Being synchronized stops concurrent first calls from creating two models.
     */
    public synchronized static GoodsModel newInstance() {
        if (model == null) {
            model = new GoodsModel();
        }
        return model;
    }


    public void deleteGoods(String goodsId,DataObserver  o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .deleteGoods(goodsId)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * type is forwarded unchanged; the contract marks it as the switch between putting on and
     * taking off sale.
     */
    public void upOrDownGoods(String goodsId,int type,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .upOrDownGoods(goodsId,type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * The whole bean is sent, whereas delete and the sale switch send only the id.
     */
    public void updateGoods(GoodsBean goodsBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .updateGoods(goodsBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    /**
     * Takes the same bean as updateGoods; the two differ only in the service method they call.
     */
    public void addGoods(GoodsBean goodsBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .addGoods(goodsBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Reads pageNum, pageSize and type from the input bean.
     */
    public void getGoodsListByStatus(GetProjectInputBean inputBean,DataObserver observer) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .getGoodsListByStatus(inputBean.pageNum,inputBean.pageSize,inputBean.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * This method takes no input and has no counterpart in GoodsContract.
     */
    public void getGoodsType(DataObserver observer) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .getGoodsType()
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(observer);
    }

}
