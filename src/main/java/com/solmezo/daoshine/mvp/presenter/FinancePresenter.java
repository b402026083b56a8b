/*
 * Feeds the finance screen three kinds of data: a detail list, chart data and a ranking list, each
 * fetched through FinanceModel with its own input bean. The three requests are independent of one
 * another. Successes go to a matching show method and failures to showToast, in both cases only
 * while isAttach is true. Only the chart request hides progress in its onFinish, and none of the
 * three shows progress when it starts.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceChartInputBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.solmezo.daoshine.bean.FinanceInputBean;
import com.solmezo.daoshine.bean.FinanceRankingInputBean;
import com.solmezo.daoshine.mvp.contract.FinanceContract;
import com.solmezo.daoshine.mvp.model.FinanceModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FinancePresenter extends FinanceContract.Presenter {

    public FinancePresenter(FinanceContract.View view, FinanceModel model) {
        super(view, model);
    }

    @Override
    public void getFinanceDetailList(FinanceInputBean financeInputBean) {
        // The result is a single FinanceDataBean, passed whole to showDetailListResult.
        model.getFinanceDetailList(financeInputBean, new DataObserver<FinanceDataBean>() {

            @Override
            protected void onSuccess(FinanceDataBean result) {
                if (isAttach) {
                    view.showDetailListResult(result);
                }
            }

            @Override
            protected void onFinish() {

            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void getChartData(FinanceChartInputBean financeChartInputBean) {
        model.getChartData(financeChartInputBean, new DataObserver<ChartData>() {

            @Override
            protected void onSuccess(ChartData result) {
                if (isAttach) {
                    view.showChartResult(result);
                }
            }

            // Unlike the other view calls in this class, hideProgress here is not guarded by
            // isAttach.
            @Override
            protected void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void getRankData(FinanceRankingInputBean financeRankingInputBean) {
        // The ranking arrives as a List of ChartRankBean and is passed on unchanged, empty lists
        // included.
        model.getRankData(financeRankingInputBean, new DataObserver<List<ChartRankBean>>() {

            @Override
            protected void onSuccess(List<ChartRankBean> result) {
                if (isAttach) {
                    view.showRankResult(result);
                }
            }

            @Override
            protected void onFinish() {

            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }
}
