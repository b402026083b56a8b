/*
 * Defines the finance screen's MVP pair. A Presenter receives a request bean for the detail list,
 * the chart or the ranking, and each request has its own show callback on the View. The
 * constructor binds the Presenter to a FinanceModel through BasePresenter, so implementations
 * fetch their data through that model.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceChartInputBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.solmezo.daoshine.bean.FinanceInputBean;
import com.solmezo.daoshine.bean.FinanceRankingInputBean;
import com.solmezo.daoshine.mvp.model.FinanceModel;

import java.util.List;

public interface FinanceContract {
    interface View extends BaseView {

        void showDetailListResult(FinanceDataBean financeDataBean);
        void showChartResult(ChartData chartData);
        void showRankResult(List<ChartRankBean> listRankBean);
    }

    /**
     * The class is abstract so each screen supplies its own request handling; the constructor only
     * forwards the view and model to BasePresenter.
     */
    abstract class Presenter extends BasePresenter<View, FinanceModel> {

        public Presenter(View v, FinanceModel m) {
            super(v, m);
        }

        public abstract void getFinanceDetailList(FinanceInputBean inputBean);
        public abstract void getChartData(FinanceChartInputBean inputBean);
        public abstract void getRankData(FinanceRankingInputBean inputBean);

    }
}
