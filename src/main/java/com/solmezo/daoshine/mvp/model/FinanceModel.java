/*
 * Fetches finance data, namely paged detail records, chart figures and a paged ranking, through
 * FinanceApiService. Each method unpacks public fields of its input bean into call arguments,
 * applies RxjavaHelper's schedulers and subscribes the given DataObserver. FinanceContract's
 * Presenter is bound to this model, which is a lazily built singleton.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.FinanceApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.FinanceChartInputBean;
import com.solmezo.daoshine.bean.FinanceInputBean;
import com.solmezo.daoshine.bean.FinanceRankingInputBean;

public class FinanceModel extends BaseModel {

    private static FinanceModel model;

    private FinanceModel() {
    }

    public synchronized static FinanceModel newInstance() {
        if (model == null) {
            model = new FinanceModel();
        }
        return model;
    }


    /**
     * pageNum, pageSize and dateTime are read straight from the bean, so a null bean throws here
     * before any request is made.
     */
    public void getFinanceDetailList(FinanceInputBean inputBean, DataObserver o) {
        ShopApiManager.getInstance()
                .create(FinanceApiService.class)
                .getFinanceDetailList(inputBean.pageNum,inputBean.pageSize,inputBean.dateTime)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * Chart data needs only dateTime and type, with no paging.
     */
    public void getChartData(FinanceChartInputBean inputBean, DataObserver o) {
        ShopApiManager.getInstance()
                .create(FinanceApiService.class)
                .getChartData(inputBean.dateTime,inputBean.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * The ranking combines paging with the chart's dateTime and type, passed in the order pageNum,
     * pageSize, dateTime, type.
     */
    public void getRankData(FinanceRankingInputBean inputBean, DataObserver o) {
        ShopApiManager.getInstance()
                .create(FinanceApiService.class)
                .getRankData(inputBean.pageNum,inputBean.pageSize,inputBean.dateTime,inputBean.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

}
