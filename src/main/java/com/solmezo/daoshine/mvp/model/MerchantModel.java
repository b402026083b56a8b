/*
 * Serves MerchantContract's presenter. Add, update and send-contract each pass the whole ShopBean,
 * scanCode passes the raw QR string and getMerChantInfo sends nothing. Every call runs through
 * MerchantApiService with RxjavaHelper's schedulers and ends at the caller's DataObserver. The
 * model is a lazily created singleton.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.MerchantApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.ShopBean;

public class MerchantModel extends BaseModel {

    private static MerchantModel model;

    private MerchantModel() {
    }

    public synchronized static MerchantModel newInstance() {
        if (model == null) {
            model = new MerchantModel();
        }
        return model;
    }


    public void addShop(ShopBean shopBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(MerchantApiService.class)
                .addShop(shopBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    public void updateShop(ShopBean shopBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(MerchantApiService.class)
                .updateShop(shopBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Takes the same ShopBean as add and update rather than an input specific to contracts.
     */
    public void sendContract(ShopBean shopBean,DataObserver o) {
        ShopApiManager.getInstance()
                .create(MerchantApiService.class)
                .sendContract(shopBean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * qrCode is forwarded as given, with no parsing here.
     */
    public void scanCode(String qrCode,DataObserver o) {
        ShopApiManager.getInstance()
                .create(MerchantApiService.class)
                .scanCode(qrCode)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Calls the service's getShopInfo; the contract hands the result to the View as a ShopBean.
     */
    public void getMerChantInfo(DataObserver o) {
        ShopApiManager.getInstance()
                .create(MerchantApiService.class)
                .getShopInfo()
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }




}
