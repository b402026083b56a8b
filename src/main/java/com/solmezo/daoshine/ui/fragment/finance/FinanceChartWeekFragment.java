/*
 * Shows one week's income as a line chart, a total, an average per chart point and a product
 * ranking, with a horizontal strip of week labels for picking the week. initData sets up the views
 * and presenter, selects the current week and requests chart data. showChartResult fills the
 * chart, total and average, then requests the ranking, which showRankResult filters into a new
 * RankAdapter. The two requests run in that order so the ranking is built with the same week's
 * total. The selected week lives in item, which every request reads, and pull-to-refresh reissues
 * the chart request for it.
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
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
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

public class FinanceChartWeekFragment extends BaseFragment implements FinanceContract.View, OnRefreshLoadMoreListener {

    public static final String TAG = FinanceChartWeekFragment.class.getName();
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
     * Total from the last chart result; setRankData passes it to each new RankAdapter.
     */
    private double totalReceive;
    /**
     * Two-digit week label such as "07", joined after the current year in every request and
     * replaced when a week label is tapped.
     */
    private String item = "01";
    /**
     * Last unfiltered ranking; setRankData filters it again on each use.
     */
    private List<ChartRankBean> chartRankData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_chart_week, container, false);
    }

    public static FinanceChartWeekFragment newInstance() {
        FinanceChartWeekFragment fragment = new FinanceChartWeekFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the bound views, since it uses lineView and refreshLayout at once; the presenter and
     * item must both be set before the closing getChartData call.
     */
    @Override
    protected void initData() {
        lineView.setColorArray(new int[]{Color.YELLOW});
        lineView.setDrawDotLine(true);              // optional
        lineView.setShowPopup(3);  // optional
        lineView.setBottomTextColor(Color.WHITE);        // optional

        int currentWeek = TimeUtils.getCurrentWeek();
        // Pads single digits to match the labels from getWeekData: week 7 becomes "07", week 23
        // stays "23".
        item = (currentWeek < 10 ? "0" : "") + currentWeek;

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        addPresenter(financePresenter = new FinancePresenter(this, FinanceModel.newInstance()));

        LinearLayoutManager layoutManager_data = new LinearLayoutManager(mContext);
        layoutManager_data.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_data.setLayoutManager(layoutManager_data);
        recyclerView_data.setAdapter(mAdapter = new ChartAdapter(mContext, "周"));
        mAdapter.loadData(getWeekData());
        // A tap marks the label, makes its text the selected week and reloads chart data, which in
        // turn reloads the ranking.
        mAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                mAdapter.setSelectPosition(position);
                item = mAdapter.getItem(position);
                getChartData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        //设置当前周的item
        mAdapter.setSelectPosition(currentWeek - 1);
        // Positions start at 0 and weeks at 1, so week 7 is position 6 for both the selection and
        // the scroll.
        layoutManager_data.scrollToPosition(currentWeek - 1);

        getChartData();
    }

    /**
     * Labels "01" to "52", so position p holds week p + 1.
     */
    private List<String> getWeekData() {
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 52; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add("" + i);
            }
        }
        return data;
    }

    /**
     * dateTime is the current year, a hyphen and item, such as year-07 for week 7, with type 1.
     */
    private void getChartData() {
        financePresenter.getChartData(new FinanceChartInputBean(TimeUtils.getCurrentYear() + "-" + item, 1));
    }

    /**
     * Reuses the chart request's dateTime and type so the ranking covers the same week.
     */
    private void getRankData() {
        FinanceChartInputBean chartInputBean = new FinanceChartInputBean(TimeUtils.getCurrentYear() + "-" + item, 1);
        financePresenter.getRankData(new FinanceRankingInputBean(1, chartInputBean.dateTime, chartInputBean.type));
    }

    private void setLineViewData(ArrayList<String> date, ArrayList<ArrayList<Float>> data) {
        // An empty date list clears the previous chart; a missing one leaves it in place.
        if (date != null) {
            // The binding nulls this field on unbind, so a result arriving after that leaves the
            // chart alone.
            LineView lineView = this.lineView;
            if (lineView == null) {
                return;
            }
            lineView.setBottomTextList(date);
            lineView.setFloatDataList(data);
        }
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
            // Averages over the number of entries and rewrites the total text, this time without
            // the space after the colon.
            setAverData(totalReceive, chartData.data.size());
        }

        // Requested only after totalReceive is stored, so setRankData hands RankAdapter this
        // week's total.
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

        setRankData();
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

    private void setAverData(double totalReceive, int days) {
        tv_total.setText("总收入：" + totalReceive);
        // Rounds to two places with half-down. For example, 100 over 7 days gives 14.29; no days
        // give 0.00.
        BigDecimal aver = days == 0 ? BigDecimal.ZERO.setScale(2) : new BigDecimal(totalReceive).
                divide(new BigDecimal(days), 2, BigDecimal.ROUND_HALF_DOWN);
        tv_aver.setText("平均值：" + aver);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getChartData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    private void initLineView(LineView lineView) {
        ArrayList<String> arrayList = new ArrayList<>();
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
