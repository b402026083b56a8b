/*
 * Shows the current year's income as a line chart with a total, an average per chart point and a
 * filtered product ranking. The label strip holds only the current year, which is also the
 * starting item, so initData can request chart data without selecting a position. showChartResult
 * fills the chart and figures, then requests the ranking for the same year. showRankResult then
 * builds a RankAdapter from it with the stored total. Pull-to-refresh and a tap on the label both
 * reissue the chart request for item.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.ChartAdapter;
import com.solmezo.daoshine.adapter.RankAdapter;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ChartBean;
import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceChartInputBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.solmezo.daoshine.bean.FinanceRankingInputBean;
import com.solmezo.daoshine.mvp.contract.FinanceContract;
import com.solmezo.daoshine.mvp.model.FinanceModel;
import com.solmezo.daoshine.mvp.presenter.FinancePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.utils.TimeUtils;

import im.dacer.androidcharts.LineView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FinanceChartYearFragment extends BaseFragment implements FinanceContract.View, OnRefreshLoadMoreListener {

    public static final String TAG = FinanceChartYearFragment.class.getName();
    LineView lineView;
    RecyclerView recyclerView_data;
    RecyclerView recyclerView;
    TextView tv_aver;
    TextView tv_total;
    RefreshLayout refreshLayout;

    private ChartAdapter mAdapter;
    private RankAdapter adapter;

    private FinancePresenter financePresenter;

    int randomint = 9;
    /**
     * Total from the last chart result; it starts at 0.0 and setRankData passes it to each new
     * RankAdapter.
     */
    private double totalReceive;
    /**
     * Read once when the fragment is constructed; it is both the only strip label and the first
     * item.
     */
    private String currentYear = String.valueOf(TimeUtils.getCurrentYear());
    private String item = currentYear;
    /**
     * Last unfiltered ranking; setRankData filters it again on each use.
     */
    private List<ChartRankBean> chartRankData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_chart_year, container, false);
    }

    public static FinanceChartYearFragment newInstance() {
        FinanceChartYearFragment fragment = new FinanceChartYearFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the bound views, since it uses lineView and refreshLayout at once; the presenter must
     * exist before the closing getChartData call.
     */
    @Override
    protected void initData() {
        lineView.setColorArray(new int[]{Color.YELLOW});
        lineView.setDrawDotLine(true);              // optional
        lineView.setShowPopup(3);  // optional
        lineView.setBottomTextColor(Color.WHITE);        // optional

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        addPresenter(financePresenter = new FinancePresenter(this, FinanceModel.newInstance()));

        LinearLayoutManager layoutManager_data = new LinearLayoutManager(mContext);
        layoutManager_data.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_data.setLayoutManager(layoutManager_data);
        recyclerView_data.setAdapter(mAdapter = new ChartAdapter(mContext, "年"));
        mAdapter.loadData(getYearData());
        // With one label, a tap reselects the current year and reloads its chart and then its
        // ranking.
        mAdapter.setOnItemViewClickListener((view, position) -> {
            mAdapter.setSelectPosition(position);
            item = mAdapter.getItem(position);
            getChartData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        getChartData();
    }

    private void getChartData() {
        // dateTime is the bare year here, with type 3.
        financePresenter.getChartData(new FinanceChartInputBean(item, 3));
    }

    private void getRankData() {
        // Reuses the chart request's dateTime and type so the ranking covers the same year.
        FinanceChartInputBean chartInputBean = new FinanceChartInputBean(item, 3);
        financePresenter.getRankData(new FinanceRankingInputBean(1, chartInputBean.dateTime, chartInputBean.type));
    }

    private List<String> getYearData() {
        List<String> data = new ArrayList<>();
        data.add(currentYear);
        return data;
    }

    @Override
    public void showChartResult(ChartData chartData) {
        // Ends the refresh animation first so it stops even when the result is null.
        refreshLayout.finishRefresh();

        // A null result skips the total, the chart and the ranking request.
        if (chartData == null) {
            return;
        }

        totalReceive = chartData.num;
        tv_total.setText("总收入： " + totalReceive);

        // Without a data list the total still updates, the chart and average keep their old
        // values, and the ranking is still requested.
        if (chartData.data != null) {
            ArrayList<Float> moneydata = new ArrayList<>();
            ArrayList<String> datedata = new ArrayList<>();

            for (ChartBean bean : chartData.data) {
                datedata.add(TimeUtils.getAppointmentTime(bean.endTime));
                // totalPrice is text, so a value that is not a number makes parseFloat throw out
                // of this callback.
                moneydata.add(Float.parseFloat(bean.totalPrice));
            }

            ArrayList<ArrayList<Float>> dataLists = new ArrayList<>();
            dataLists.add(moneydata);
            setLineViewData(datedata, dataLists);
            setAverData(totalReceive, chartData.data.size());
        }

        // Requested only after totalReceive is stored, so the ranking is built with this year's
        // total.
        getRankData();
    }

    @Override
    public void showDetailListResult(FinanceDataBean networkBean) {

    }

    @Override
    public void showRankResult(List<ChartRankBean> rankBeanList) {
        // A null list empties any shown ranking and keeps the previous chartRankData.
        if (rankBeanList == null) {
            if (adapter != null) {
                adapter.clearData();
            }
            return;
        }

        this.chartRankData = rankBeanList;
        refreshLayout.finishRefresh();

        // totalReceive starts at 0.0 and then takes chartData.num, so the ranking is built unless
        // the chart total is exactly -1.
        if (totalReceive != -1) {
            setRankData();
        }
    }

    private void setRankData() {
        List<ChartRankBean> rankBeans = getRankData(chartRankData);

        if (rankBeans.size() > 0) {
            // A new adapter is built per result because the total is given at construction; the
            // field keeps it so a later empty result can clear it.
            recyclerView.setAdapter(adapter = new RankAdapter(mContext, totalReceive));
            adapter.loadData(rankBeans);
        } else {
            if (adapter != null) {
                adapter.clearData();
            }
        }
    }

    private List<ChartRankBean> getRankData(List<ChartRankBean> rankList) {
        List<ChartRankBean> list = new ArrayList<>();
        for (ChartRankBean bean : rankList) {
            // Drops entries with a zero total or an empty or null product name; if every entry is
            // dropped, the ranking is cleared.
            if (bean.totalPrice != 0 && !TextUtils.isEmpty(bean.productName)) {
                list.add(bean);
            }
        }
        return list;
    }

    private void setLineViewData(ArrayList<String> date, ArrayList<ArrayList<Float>> data) {
        // An empty date list clears the chart's previous data.
        if (date != null) {
            // A null date list, or a view field already nulled by unbind, leaves the chart as it
            // was.
            LineView lineView = this.lineView;
            if (lineView == null) {
                return;
            }
            lineView.setBottomTextList(date);
            lineView.setFloatDataList(data);
        }
    }

    /**
     * months is the number of chart entries; with half-down rounding to two places, 1200 over 12
     * gives 100.00, 100 over 7 gives 14.29, and 0 entries give 0.00.
     */
    private void setAverData(double totalReceive, int months) {
        tv_total.setText("总收入：" + totalReceive);
        BigDecimal aver = months == 0 ? BigDecimal.ZERO.setScale(2) : new BigDecimal(totalReceive).
                divide(new BigDecimal(months), 2, BigDecimal.ROUND_HALF_DOWN);
        tv_aver.setText("平均值：" + aver);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getChartData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        refreshLayout.finishRefresh();
    }

    private void initLineView(LineView lineView) {
        ArrayList<String> arrayList = new ArrayList<String>();
        for (int i = 0; i < randomint; i++) {
            arrayList.add(String.valueOf(i + 1));
        }
        lineView.setBottomTextList(arrayList);
        lineView.setColorArray(new int[]{Color.YELLOW});

        //optional
        lineView.setDrawDotLine(true);

        //optional
        lineView.setShowPopup(3);

        //optional setBottomTextColor
        lineView.setBottomTextColor(Color.WHITE);
    }

    private void randomSet(LineView lineView) {
        ArrayList<Integer> dataList = new ArrayList<>();
        float random = (float) (Math.random() * 9 + 1);
        for (int i = 0; i < randomint; i++) {
            dataList.add((int) (Math.random() * random));
        }
        ArrayList<ArrayList<Integer>> data = new ArrayList<>();
        data.add(dataList);
        lineView.setDataList(data);
    }
}
