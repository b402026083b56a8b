/*
 * Orders screen with two halves, switched by tv_service and tv_goods: a service-order list handled
 * here and a goods-order list left to a child GoodsOrderFragment that is added the first time it
 * is needed. The service list is filtered by a tab strip whose index maps through ORDER_TYPE to
 * the state sent with each page request. Refresh and load-more go through OrderPresenter, and
 * showGetOrderListResult fills the adapter and advances pageNum. Row buttons either confirm an
 * order, which on success posts an EventBusCountMessage and reloads, or open RefundDialogFragment.
 * The fragment listens on EventBus from initData until onDestroy, and any EventBusMessage reloads
 * the list.
 */
package com.solmezo.daoshine.ui.fragment.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.OrderAdapter;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.solmezo.daoshine.bean.EventBusCountMessage;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.dialog.RefundDialogFragment;
import com.solmezo.daoshine.mvp.contract.OrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;
import com.solmezo.daoshine.mvp.presenter.OrderPresenter;
import com.solmezo.daoshine.ui.activity.OrderDetailActivity;
import com.solmezo.daoshine.uti.Conts;
import com.solmezo.daoshine.widget.ColorPagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.utils.ColorTextUtil;
import com.galverex.commonlibrary.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页：服务订单按状态分类（确认、处理退款、查看详情），商品订单交给 GoodsOrderFragment
 */
public class OrderFragmentV2 extends BaseImmersionFragment implements OrderContract.View, OnRefreshLoadMoreListener {

    public final static String TAG = OrderFragmentV2.class.getName();

    TextView tv_service;
    TextView tv_goods;
    LinearLayout ll_service;
    FrameLayout fl_goods;
    MagicIndicator tabLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;

    /**
     * Tab titles and the order state each one asks for, index for index: 0 is every order, the
     * others are the order state (2 to confirm, 3 confirmed, 4 refund, 6 done).
     */
    private static final String[] FRAGMENT_TITLE = {"全部", "待确认", "已确认", "退款", "已完成"};
    /**
     * Must stay as long as FRAGMENT_TITLE, because getCount counts titles and a tab tap indexes
     * this array with the title's index.
     */
    private static final int[] ORDER_TYPE = {0, 2, 3, 4, 6};

    private OrderPresenter orderPresenter;
    private OrderAdapter mAdapter;
    private GoodsOrderFragment goodsOrderFragment;
    /**
     * Starts on the first tab's state, in step with onPageSelected(0) in setTabLayout.
     */
    private int type = ORDER_TYPE[0];
    /**
     * The page the next request asks for; onRefresh resets it to 1 and each result moves it on by
     * one.
     */
    private int pageNum;
    /**
     * Conts.LOAD_TYPE.REFRESH marks a pull-to-refresh and LOAD_MORE a load-more, so hideProgress
     * finishes the right spinner.
     */
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_v2, container, false);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so the check lets initData run
        // again without an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before the refresh listener and autoRefresh below, since onRefresh calls
        // orderPresenter.
        addPresenter(orderPresenter = new OrderPresenter(this, OrderModel.newInstance()));

        // Load-more starts off and is turned on only after a page comes back with rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new OrderAdapter(mContext));
        mAdapter.setOnItemViewClickListener((view, position) -> {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("item", mAdapter.getItem(position));
            startActivity(intent);
        });
        // The adapter reports the row position; onClick asks to confirm that order and onRefund
        // opens the refund dialog for it.
        mAdapter.setOnButtonClickListener(new OrderAdapter.OnButtonClickListener() {
            @Override
            public void onClick(int pos) {
                confirmOrder(mAdapter.getItem(pos));
            }

            @Override
            public void onRefund(int pos) {
                showRefund(mAdapter.getItem(pos));
            }
        });

        // Order matters: the tab strip is built and the service half is shown before the first
        // refresh loads state 0 from page 1.
        setTabLayout();
        showService(true);
        refreshLayout.autoRefresh();
    }

    private void setTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FRAGMENT_TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                titleView.setContentView(R.layout.simple_pager_title_layout_3);
                final TextView titleText = titleView.findViewById(R.id.tv_title);
                titleText.setText(FRAGMENT_TITLE[index]);
                // The selected title gets the colored text style and every other title is reset to
                // black.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index1, int totalCount) {
                        ColorTextUtil.setColorText(mContext, titleText);
                    }

                    @Override
                    public void onDeselected(int index1, int totalCount) {
                        ColorTextUtil.setNormal(mContext, titleText, getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onLeave(int index1, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index1, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // There is no pager: a tap moves the tab strip itself and reloads that state.
                titleView.setOnClickListener(v -> {
                    // Example: tapping 退款, index 3, sets type to 4 and reloads page 1 of orders in
                    // state 4.
                    tabLayout.onPageSelected(index);
                    type = ORDER_TYPE[index];
                    refreshLayout.autoRefresh();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorPagerIndicator indicator = new ColorPagerIndicator(context);
                indicator.setMode(ColorPagerIndicator.MODE_FIXED);
                return indicator;
            }
        });
        // Adjust mode spreads the five titles across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        // Marks the first tab as selected at start so the strip matches type.
        tabLayout.onPageSelected(0);
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                showService(true);
                break;
            case R.id.tv_goods:
                showService(false);
                break;
        }
    }

    /**
     * Switches between service orders and goods orders; the goods page is added on its first
     * visit and kept afterwards.
     */
    private void showService(boolean service) {
        if (service) {
            ColorTextUtil.setColorText(mContext, tv_service);
            ColorTextUtil.setNormal(mContext, tv_goods, getResources().getColor(R.color.black));
        } else {
            ColorTextUtil.setColorText(mContext, tv_goods);
            ColorTextUtil.setNormal(mContext, tv_service, getResources().getColor(R.color.black));
            // After the first switch the fragment is cached, and later switches only change
            // visibility.
            if (goodsOrderFragment == null) {
                // After re-creation the child manager may already hold a GoodsOrderFragment under
                // this tag; reusing it keeps a second copy from being added.
                Fragment fragment = getChildFragmentManager().findFragmentByTag(GoodsOrderFragment.TAG);
                if (fragment instanceof GoodsOrderFragment) {
                    goodsOrderFragment = (GoodsOrderFragment) fragment;
                } else {
                    goodsOrderFragment = GoodsOrderFragment.newInstance();
                    // commitAllowingStateLoss does not throw when the state has already been
                    // saved, unlike commit.
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.fl_goods, goodsOrderFragment, GoodsOrderFragment.TAG)
                            .commitAllowingStateLoss();
                }
            }
        }
        // Only visibility changes, so the service list keeps its rows and scroll position while
        // the goods half is shown.
        ll_service.setVisibility(service ? View.VISIBLE : View.GONE);
        fl_goods.setVisibility(service ? View.GONE : View.VISIBLE);
    }

    private void confirmOrder(OrderBean bean) {
        new AlertDialog.Builder(mContext)
                .setTitle("确认订单")
                .setMessage("确认接受订单 " + bean.orderCode + " 吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the id and the order code go to the presenter; a success comes back
                        // in showConfirmOrderResult.
                        orderPresenter.confirmOrder(bean.id, bean.orderCode);
                    }
                })
                .show();
    }

    private void showRefund(OrderBean bean) {
        RefundDialogFragment fragment = new RefundDialogFragment();
        Bundle bundle = new Bundle();
        // The whole order travels to the dialog as the serializable "item" argument.
        bundle.putSerializable("item", bean);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        pageNum = 1;
        getOrderData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        getOrderData();
    }

    private void getOrderData() {
        // type is the state of the selected tab, and pageNum is the page to fetch.
        orderPresenter.getOrderList(new GetOrderByTypeInput(pageNum, type));
    }

    @Override
    public void showGetOrderListResult(List<OrderBean> list) {
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            // A null or empty first page clears the rows; on load-more a null page adds nothing.
            mAdapter.loadData(EmptyUtils.isEmptyList(list) ? new ArrayList<>() : list);
        } else if (list != null) {
            mAdapter.insertData(list);
        }
        // The next load-more asks for the page after this one.
        pageNum++;
        // Example: page 1 returns rows, so pageNum becomes 2 and load-more is on; an empty page 2
        // turns load-more off until a refresh brings rows again.
        refreshLayout.setEnableLoadMore(!EmptyUtils.isEmptyList(list));
        // The list request does not hide progress itself.
        hideProgress();
    }

    @Override
    public void showConfirmOrderResult(String result) {
        showToast("已确认");
        // One confirmed order lowers MainActivity's badge by one.
        EventBus.getDefault().post(new EventBusCountMessage());
        // The confirmed order has a new state, so the current tab is reloaded from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showGetNotConfirmNumResult(Integer count) {

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The empty view follows the row count after every result and every error.
        llNoData.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Errors of the list request arrive here only, so the spinner is ended too.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        hideProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refund handled in RefundDialogFragment (or any other order change) reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headChange(EventBusMessage message) {
        // autoRefresh reloads the current tab from page 1.
        refreshLayout.autoRefresh();
    }
}
