package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.GoodsApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodsBean;

/**
 * Goods requests; the parameter names say project, but every call goes to GoodsApiService.
 */
public class GoodsModel extends BaseModel {

    private static GoodsModel model;

    private GoodsModel() {
    }

    public synchronized static GoodsModel newInstance() {
        if (model == null) {
            model = new GoodsModel();
        }
        return model;
    }


    public void deleteGoods(String projectId,DataObserver  o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .deleteGoods(projectId)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * type is forwarded unchanged and decides on sale or off sale.
     */
    public void upOrDownGoods(String projectId,int type,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .upOrDownGoods(projectId,type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    public void updateGoods(GoodsBean projectBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .updateGoods(projectBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }


    public void addGoods(GoodsBean projectBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .addGoods(projectBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Here the parameter named o is the input bean, and observer is the receiver.
     */
    public void getGoodsListByStatus(GetProjectInputBean o,DataObserver observer) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .getGoodsListByStatus(o.pageNum,o.pageSize,o.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Not declared in GoodsContract, so a presenter built only on that contract never calls it.
     */
    public void getGoodsType(DataObserver observer) {
        ShopApiManager.getInstance()
                .create(GoodsApiService.class)
                .getGoodsType()
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(observer);
    }

}
