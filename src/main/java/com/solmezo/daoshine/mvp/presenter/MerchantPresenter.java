/*
 * Sends shop operations to MerchantModel, each through an anonymous DataObserver with the same
 * shape. A loading message is shown when the subscription starts. On success the typed result goes
 * to the matching view method, and an error message is shown as a toast. The progress is hidden in
 * onFinish. Only the success and error callbacks check isAttach, while the progress calls reach
 * the view without that check. The presenter keeps no state of its own beyond the view, model and
 * isAttach it inherits.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.MerchantModel;

import io.reactivex.disposables.Disposable;

public class MerchantPresenter extends MerchantContract.Presenter {
    public MerchantPresenter(MerchantContract.View view, MerchantModel model) {
        super(view, model);
    }

    @Override
    public void addShop(ShopBean bean) {
        model.addShop(bean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(String result) {
                // Results that arrive while isAttach is false are dropped instead of being pushed
                // to the view.
                if (isAttach) {
                    view.showAddShopResult(result);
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
    public void updateShop(ShopBean bean) {
        model.updateShop(bean, new DataObserver<ShopBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(ShopBean bean) {
               if(isAttach){
                   view.showUpdateShopResult(bean);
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
    public void scanCode(String code) {
        model.scanCode(code, new DataObserver<ScanCodeResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(ScanCodeResult result) {
               if(isAttach){
                   view.showScanCodeResult(result);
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
    public void sendContract(ShopBean bean) {
        model.sendContract(bean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showSendContractResult(result);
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
    public void getMerChantInfo() {
        model.getMerChantInfo(new DataObserver<ShopBean>() {
            @Override
            public void onSubscribe(Disposable d) {
               view.showProgress("加载中。。。");
            }

            @Override
            protected void onSuccess(ShopBean bean) {
                if(isAttach){
                    view.showGetMerchantInfoResult(bean);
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
