/*
 * Shows finance figures for one month: a horizontal strip of twelve month labels, a line chart,
 * total and average texts, and a ranking list. initData sets up the chart, the refresh layout, the
 * presenter and the strip, selects the current month, and asks the presenter for chart data for
 * the current year and the selected month. The presenter answers through showChartResult, which
 * fills the chart, total and average and then asks for ranking data. showRankResult stores the
 * ranking, which is then filtered and shown. Tapping the strip or pulling to refresh repeats the
 * chart request, so a ranking request follows each chart answer.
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

/**
 * @Description:月Fragment
 */
public class FinanceChartMonthFragment extends BaseFragment implements FinanceContract.View, OnRefreshLoadMoreListener {
    public static  final String TAG =FinanceChartMonthFragment.class.getName();
    /**
     * The view fields are filled by FinanceChartMonthFragment_ViewBinding and set to null again by
     * its unbind.
     */
    LineView lineView;

    RecyclerView recyclerView_data;

    RecyclerView recyclerView;

    TextView tv_aver;

    TextView tv_total;

    RefreshLayout refreshLayout;

    /**
     * Replaced with a new instance each time a non-empty ranking is shown.
     */
    private RankAdapter adapter;
    private FinancePresenter financePresenter;
    private ChartAdapter mAdapter;

    /**
     * The selected two-digit month label; it is joined to the current year to form each request's
     * date.
     */
    private String item;
    /**
     * The total from the latest chart answer; it is shown as text and passed to each new
     * RankAdapter.
     */
    private double totalReceive;
    /**
     * The latest ranking list from the presenter, kept so setRankData can filter it.
     */
    private List<ChartRankBean> chartRankData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_finance_chart_month, container, false);
    }

    /**
     * 创建Fragment
     */
    public static FinanceChartMonthFragment newInstance() {
        FinanceChartMonthFragment fragment = new FinanceChartMonthFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // One series is drawn, so one color is enough.
        lineView.setColorArray(new int[]{Color.YELLOW});
        lineView.setDrawDotLine(true);//optional
        lineView.setShowPopup(3);  //optional
        lineView.setBottomTextColor(Color.WHITE);

        //获取当前月份
        int currentMonth = TimeUtils.getCurrentMonth();
        // The selected month is held zero-padded like the adapter's values, e.g. "03".
        item = (currentMonth<10 ? "0" : "")+currentMonth;

        // Only pull-to-refresh is used; onLoadMore is never triggered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        financePresenter = new FinancePresenter(this,FinanceModel.newInstance());
        addPresenter(financePresenter);

        final LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_data.setLayoutManager(llm);
        recyclerView_data.setAdapter(mAdapter = new ChartAdapter(mContext,"月"));
        // The strip holds the labels "01" to "12", matching the format of item.
        mAdapter.loadData(getMonthData());
        mAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int i) {
                // A tap moves the highlight, makes the tapped label the selected month and
                // reloads; the year always stays the current year.
                mAdapter.setSelectPosition(i);
                item = mAdapter.getItem(i);
                getChartData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        // Label index is month minus one, e.g. month 3 selects index 2, which is "03", the same
        // value put in item above.
        mAdapter.setSelectPosition((currentMonth - 1));
        llm.scrollToPosition((currentMonth - 1));

        //获取图表数据
        getChartData();
    }

    private void getChartData() {
        // The date sent is the current year, a hyphen and item, e.g. the current year followed by
        // "-03".
        financePresenter.getChartData(new FinanceChartInputBean(TimeUtils.getCurrentYear()+"-"+item,2));
    }

    private void getRankData() {
        // The ranking request uses the same date and type as the chart request, so it matches the
        // month on screen.
        FinanceChartInputBean chartInputBean = new FinanceChartInputBean(TimeUtils.getCurrentYear()+"-"+item,2);
        financePresenter.getRankData(new FinanceRankingInputBean(1,chartInputBean.dateTime,chartInputBean.type));
    }

    /**
     * The loop runs i from 1 to 12 and pads single digits, e.g. 7 becomes "07".
     */
    private List<String> getMonthData(){
        List<String> mData = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i<10){
                mData.add("0"+i);
            }else {
                mData.add(""+i);
            }
        }
        return mData;
    }

    @Override
    public void showChartResult(ChartData bean) {
        // Refreshing stops before the null check, so the indicator ends even when no data arrives.
        refreshLayout.finishRefresh();
        if (bean==null){
            return;
        }

        totalReceive = bean.num;

        // When data is present, setAverData replaces this text right away.
        tv_total.setText("总收入： "+totalReceive );

        if (bean.data!=null){
            ArrayList<Float> yValues = new ArrayList<>();
            ArrayList<String> bottomTextList = new ArrayList<>();
            // Each entry gives one chart point: a label from its endTime and a value parsed from
            // its totalPrice string; a non-numeric price throws NumberFormatException.
            for (ChartBean downBean : bean.data) {
                bottomTextList.add(TimeUtils.getAppointmentTime(downBean.endTime));
                yValues.add(Float.parseFloat(downBean.totalPrice));
            }

            ArrayList<ArrayList<Float>> dataList = new ArrayList<>();
            dataList.add(yValues);
            setLineViewData(bottomTextList,dataList);
            // The average divides the total by the number of entries, e.g. 300 over 4 entries
            // gives 75.00.
            setAverData(totalReceive,bean.data.size());
        }

        // Ranking is requested after every non-null chart answer, including ones without data.
        getRankData();
    }

    @Override
    public void showRankResult(List<ChartRankBean> bean) {
        // A null ranking clears the list and returns before finishing the refresh.
        if (bean == null){
            if (adapter!=null){
                adapter.clearData();
            }
            return;
        }
        this.chartRankData = bean;

        refreshLayout.finishRefresh();

        if (totalReceive==-1){
            return;
        }
        setRankData();
    }

    /**
     * A non-empty filtered list gets a fresh adapter built with the current total; an empty one
     * clears any list already shown.
     */
    private void setRankData() {
        List<ChartRankBean> rankData = getRankData(chartRankData);
        if (rankData.size()>0){
            recyclerView.setAdapter(adapter = new RankAdapter(mContext,totalReceive));
            adapter.loadData(rankData);
        }else {
            if (adapter!=null){
                adapter.clearData();
            }
        }
    }

    private List<ChartRankBean> getRankData(List<ChartRankBean> rankBean) {
        List<ChartRankBean> rankData = new ArrayList<>();

        for (ChartRankBean bean : rankBean) {
            // Keeps only entries with a non-zero price and a non-empty product name; e.g. an entry
            // priced 0 is dropped.
            if (bean.totalPrice!=0&&!TextUtils.isEmpty(bean.productName)){
                rankData.add(bean);
            }
        }

        return rankData;
    }

    private void setAverData(double totalIncome,int num){
        tv_total.setText("总收入："+totalIncome);
        // A month with no entries averages 0; the result is rounded to two decimals with
        // half-down rounding.
        BigDecimal aver = num==0 ? BigDecimal.ZERO.setScale(2) : (new BigDecimal(totalIncome)).divide(new BigDecimal(num),2,BigDecimal.ROUND_HALF_DOWN);
        // Example: a total of 100.0 over 3 entries shows 33.33.
        tv_aver.setText("平均值："+aver);
    }

    private void setLineViewData(ArrayList<String>bottomTextList,ArrayList<ArrayList<Float>> dataList){
        // An empty label list clears the previous chart.
        if (bottomTextList!=null){
            // lineView is null once the bindings are cleared, so a late result does not touch the
            // chart.
            if (lineView==null){
                return;
            }
            lineView.setBottomTextList(bottomTextList);
            lineView.setFloatDataList(dataList);
        }
    }

    /**
     * Number of points used by initLineView and randomSet.
     */
    int randomint = 9;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getChartData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void showDetailListResult(FinanceDataBean data) {

    }

    /**
     * Gives the chart labels "1" to randomint, a red line and white bottom text.
     */
    private void initLineView(LineView mCustomLineView) {
        ArrayList<String> bootomTextList = new ArrayList<>();
        for (int i = 0; i < randomint; i++) {
            bootomTextList.add(String.valueOf(i+1));
        }
        mCustomLineView.setBottomTextList(bootomTextList);
        mCustomLineView.setColorArray(new int[]{Color.RED});
        mCustomLineView.setDrawDotLine(true);//optional
        mCustomLineView.setShowPopup(3);  //optional
        mCustomLineView.setBottomTextColor(Color.WHITE);
    }

    /**
     * Sets one integer series of randomint points: the ceiling max lies in [1, 10), and each value
     * is the integer part of a random fraction of max, so it lies from 0 to 9.
     */
    private void randomSet(LineView mCustomLineView) {
        ArrayList<Integer> arr = new ArrayList();
        float max = (float) (Math.random() * 9 + 1);
        for (int i = 0; i < randomint; i++) {
            int value = (int) (Math.random() * max);
            arr.add(value);
        }
        ArrayList<ArrayList<Integer>> dataLists = new ArrayList<>();
        dataLists.add(arr);
        mCustomLineView.setDataList(dataLists);

    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);

        refreshLayout.finishRefresh();
    }
}
