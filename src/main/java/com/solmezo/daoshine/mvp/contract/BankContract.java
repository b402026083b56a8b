/*
 * showBankDetailResult receives the whole BankCardDetailResult, so checking retCode is left to the
 * view. The presenter works through CommonModel, which CityContract also uses.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.BankCardDetailResult;
import com.solmezo.daoshine.mvp.model.CommonModel;

/**
 * Bank card lookup by card number.
 */
public interface BankContract {

    interface View extends BaseView {
        void showBankDetailResult(BankCardDetailResult result);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View v, CommonModel m) {
            super(v, m);
        }

        public abstract void getBankDetail(String card);
    }
}
