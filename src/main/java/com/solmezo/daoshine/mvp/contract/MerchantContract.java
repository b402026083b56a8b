/*
 * Covers the merchant and shop screens: the Presenter, bound to MerchantModel, adds and edits a
 * shop, sends a contract, resolves a scanned QR code and loads the merchant profile. Updating a
 * shop and fetching merchant info return a ShopBean to the View, while adding a shop and sending a
 * contract return a String.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.model.MerchantModel;

public interface MerchantContract {

    interface View extends BaseView {

        void showAddShopResult(String result);
        void showUpdateShopResult(ShopBean shopBean);
        void showSendContractResult(String result);
        void showScanCodeResult(ScanCodeResult scanCodeResult);
        void showGetMerchantInfoResult(ShopBean shopBean);
    }

    abstract class Presenter extends BasePresenter<View, MerchantModel> {

        public Presenter(View v, MerchantModel m) {
            super(v, m);
        }

        public abstract void addShop(ShopBean shopBean);//添加门店/信息
        public abstract void updateShop(ShopBean shopBean);//修改
        public abstract void sendContract(ShopBean shopBean);//发送合同
        public abstract void scanCode(String qrCode);//扫码
        public abstract void getMerChantInfo();//获取商户基本信息

    }
}
