/*
 * The picker calls getProvinces first, then getCitybyPid with the chosen province's areaId in a
 * PidInput. Both go through CommonModel and answer with a PageResult of ProvinceBean rows. Each
 * answer goes to its own view method, so the province list and the city list are kept apart.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.base.PageResult;
import com.solmezo.daoshine.bean.PidInput;
import com.solmezo.daoshine.bean.ProvinceBean;
import com.solmezo.daoshine.bean.TypeInput;
import com.solmezo.daoshine.mvp.model.CommonModel;

/**
 * Area picker: the provinces, then the cities under a chosen province.
 */
public interface CityContract {

    interface View extends BaseView {
        void showGetProvincesResult(PageResult<ProvinceBean> pageResult);
        void showGetCitybyPidResult(PageResult<ProvinceBean> pageResult);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View v, CommonModel m) {
            super(v, m);
        }

        public abstract void getProvinces(TypeInput typeInput);
        public abstract void getCitybyPid(PidInput pidInput);
    }
}
