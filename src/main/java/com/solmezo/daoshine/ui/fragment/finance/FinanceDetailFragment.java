/*
 * Shows one day's finance entries as a paged list, with that day's total animated above it.
 * initData builds the presenter, sets today's date and wires the refresh layout and adapter, then
 * lazyLoad starts a refresh. onRefresh and onLoadMore set loadType and pageNum and call getData,
 * which sends pageNum and time to the presenter. The presenter answers through
 * showDetailListResult, which replaces or appends rows, then calls hideProgress to end whichever
 * gesture is running. Picking a date through clickView changes time and starts a new refresh.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.FinanceDetailAdapter;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.solmezo.daoshine.bean.FinanceInputBean;
import com.solmezo.daoshine.mvp.contract.FinanceContract;
import com.solmezo.daoshine.mvp.model.FinanceModel;
import com.solmezo.daoshine.mvp.presenter.FinancePresenter;
import com.solmezo.daoshine.uti.Conts;
import com.solmezo.daoshine.uti.PickerDialogHelper;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.trojx.dancingnumber.DancingNumberView;

public class FinanceDetailFragment extends BaseFragment implements OnRefreshLoadMoreListener, FinanceContract.View {
    public static final String TAG = FinanceDetailFragment.class.getName();


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;
    DancingNumberView tvText;
    TextView tv_year;
    TextView tv_time;

    private FinanceDetailAdapter mAdapter;


    /**
     * Conts.LOAD_TYPE.REFRESH means a refresh is in flight and LOAD_MORE a load-more;
     * hideProgress and showDetailListResult branch on this value.
     */
    private int loadType;
    /**
     * Page index sent with each request: onRefresh resets it to 1 and each onLoadMore adds one, so
     * the third page is requested after two load-mores.
     */
    private int pageNum;
    /**
     * Selected day as yyyy-MM-dd, set in initData and by the picker, and passed to every request.
     */
    private String time;
    private FinancePresenter financePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance_detail, container, false);
    }

    public static FinanceDetailFragment newInstance() {
        FinanceDetailFragment fragment = new FinanceDetailFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * Animates the total over 1000 ms, with the format %.2f set before dance() starts.
     */
    private void setTextNum(DancingNumberView textView, String num) {
        Logger.d("num: " + num);
        textView.setText(num);
        textView.setDuration(1000);
        textView.setFormat("%.2f");
        textView.dance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData() {
        // The presenter must exist before lazyLoad, because the refresh it starts reaches getData,
        // which uses financePresenter.
        financePresenter = new FinancePresenter(this, FinanceModel.newInstance());
        addPresenter(financePresenter);
        time = TimeUtils.formatTime("yyyy-MM-dd");
        setTime(time);
        // Load-more stays off until a page has arrived, and showDetailListResult turns it on
        // again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is kept in mAdapter so showDetailListResult can replace or append rows.
        recyclerView.setAdapter(mAdapter = new FinanceDetailAdapter(mContext));
        lazyLoad();
    }

    /**
     * Splits the day on '-' and shows the year with 年 in tv_year, and the month and day with 月 and
     * 日 in tv_time.
     */
    private void setTime(String time) {
        String[] times=time.split("-");
        if (times.length>0){
            tv_year.setText(times[0]+"年");
            tv_time.setText(times[1]+"月"+times[2]+"日");
        }
    }

    /**
     * Builds a list of ten default-constructed FinanceBean objects.
     */
    private List<FinanceBean> getTime() {
        List<FinanceBean> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new FinanceBean());
        }
        return data;
    }

    /**
     * autoRefresh shows the refresh header and calls onRefresh, so the first load is page 1.
     */
    protected void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        //判断是否隐藏无数据提示
        int dataSize = recyclerView.getAdapter().getItemCount();
        // This runs after showDetailListResult has updated the adapter, so the count includes the
        // page just received.
        llNoData.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);
        //判断结束刷新还是结束加载更多
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks this as an append, so showDetailListResult inserts the rows rather than replacing
        // the list.
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        pageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        // A refresh always starts again from page 1, and its result replaces the whole list.
        pageNum = 1;
        getData();
    }

    public void clickView(View view) {
        selectData();
    }

    /**
     * The picker opens on the current moment, which is also its upper bound. Choosing a day
     * updates the header and starts a refresh, so paging restarts at page 1 for that day.
     */
    private void selectData() {
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(2019, 1, 1);
        Calendar maxCalendar = Calendar.getInstance();

        PickerDialogHelper.showYMDTimePicker(mContext, minCalendar, maxCalendar, maxCalendar, "选择时间", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = TimeUtils.formatTime(date, "yyyy-MM-dd");
                setTime(time);
                refreshLayout.autoRefresh();
            }
        });
    }

    private void getData() {
        // loadType must already be set, because it decides how the result is merged when it comes
        // back.
        financePresenter.getFinanceDetailList(new FinanceInputBean(pageNum, time));
    }

    @Override
    public void showDetailListResult(FinanceDataBean bean) {
        // The total is updated even when the entry list is null.
        setTextNum(tvText, bean.getTotalPrice());
        List<FinanceBean> list = bean.getFinancial();
        // A null list leaves the adapter as it is, but hideProgress still runs so the spinner
        // stops.
        if (list != null) {
            if (loadType == Conts.LOAD_TYPE.REFRESH) {
                mAdapter.loadData(list);
            } else {
                mAdapter.insertData(list);
            }
        }
        hideProgress();
        // Load-more stays on only while pages return rows, so an empty page, from refresh or
        // load-more, turns it off.
        refreshLayout.setEnableLoadMore(list != null && !list.isEmpty());
    }

    /**
     * This screen ignores chart results, so the method is empty.
     */
    @Override
    public void showChartResult(ChartData bean) {

    }

    /**
     * Rank results are also ignored here.
     */
    @Override
    public void showRankResult(List<ChartRankBean> list) {

    }
}
