/*
 * Pairs a View with an abstract Presenter bound to QuaModel. getQuaList takes a QuaInputBean from
 * the base package, and its result is delivered to showQuaListResult as a list of QuaBean. addAuth
 * takes an AddQuaInputBean, and its result goes to showAddAuthResult as a String.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.base.QuaInputBean;
import com.solmezo.daoshine.bean.AddQuaInputBean;
import com.solmezo.daoshine.bean.QuaBean;
import com.solmezo.daoshine.mvp.model.QuaModel;

import java.util.List;

public interface QuaContract {

    interface View extends BaseView {

        void showQuaListResult(List<QuaBean> quaList);
        void showAddAuthResult(String data);
    }

    abstract class Presenter extends BasePresenter<View, QuaModel> {

        public Presenter(View v, QuaModel m) {
            super(v, m);
        }

        public abstract void getQuaList(QuaInputBean quaInputBean);
        public abstract void addAuth(AddQuaInputBean addQuaInputBean);
    }
}
