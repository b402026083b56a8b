/*
 * Shows the orders for one status, loaded page by page through GoodsOrderPresenter. The status
 * type comes in through the arguments from newInstance and is read in onCreate. initData builds
 * the presenter, the adapter and the refresh listeners, then calls lazyLoad, which starts an
 * automatic refresh once the page is visible. A refresh sets pageNum to 1 and replaces the rows,
 * and a load-more appends. showGetOrderListResult advances pageNum, and hideProgress closes the
 * spinner that loadType names and toggles the empty view. The send button lets the user pick a
 * courier from the kuaidi_name array and opens SendGoodsDialogFragment, and any EventBusMessage
 * starts a new refresh.
 */
package com.solmezo.daoshine.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.GoodsOrderAdapter;
import com.solmezo.daoshine.base.BaseLazyFragment;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GetOrderByTypeInput;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.dialog.SendGoodsDialogFragment;
import com.solmezo.daoshine.mvp.contract.GoodsOrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;
import com.solmezo.daoshine.mvp.presenter.GoodsOrderPresenter;
import com.solmezo.daoshine.ui.activity.GoodsOrderDetailActivity;
import com.solmezo.daoshine.uti.Conts;
import com.solmezo.daoshine.uti.PickerDialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.utils.EmptyUtils;
import com.galverex.commonlibrary.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 某一状态下的商品订单列表
 */
public class GoodsOrderItemFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener, GoodsOrderContract.View {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;
    /**
     * Status type taken from the arguments; it is sent with every request, and type 4 alone makes
     * the adapter's boolean flag true.
     */
    private int type;

    public final static String TAG = GoodsOrderItemFragment.class.getName();
    private GoodsOrderPresenter orderPresenter;
    private int position;
    /**
     * Number of the next page to request; onRefresh sets it to 1 before the first request, and
     * each result advances it by one.
     */
    private int pageNum;
    /**
     * Records whether the pending request came from a refresh or a load-more;
     * showGetOrderListResult and hideProgress branch on it.
     */
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_item, container, false);
    }

    /**
     * Fragment实例获取
     */
    public static GoodsOrderItemFragment newInstance(int type) {
        GoodsOrderItemFragment fragment = new GoodsOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must not be null, so the fragment has to be created through newInstance.
        type = arguments.getInt("type");
    }

    private GoodsOrderAdapter mAdapter;

    /**
     * Raw kuaidi_name entries; the picker shows the text before the first comma, and the whole
     * entry is passed on to the send dialog.
     */
    private List<String> list;

    @Override
    protected void initData() {
        // The pager destroys and re-creates this page's view, and each new view runs initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String[] array = this.getResources().getStringArray(R.array.kuaidi_name);
        list = Arrays.asList(array);

        orderPresenter = new GoodsOrderPresenter(this, OrderModel.newInstance());
        addPresenter(orderPresenter);
        // Load-more stays off until a non-empty page arrives; showGetOrderListResult turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The flag is true only for the fourth tab's type.
        recyclerView.setAdapter(mAdapter = new GoodsOrderAdapter(mContext, type == 4));

        // isPrepared must be set before lazyLoad, or the first auto refresh never starts. A new
        // view has a new, empty adapter, so it loads once more.
        isPrepared = true;
        mHasLoadedOnce = false;
        lazyLoad();

        mAdapter.setOnItemViewClickListener((view, position) -> {
            gotoDetail(mAdapter.getItem(position));
        });
        mAdapter.setOnButtonClickListener(new GoodsOrderAdapter.OnButtonClickListener() {
            @Override
            public void onSend(int position) {
                // The tapped row's realOrderId becomes the id handed to the send dialog.
                selectKuaiDi(mAdapter.getItem(position).realOrderId);
            }
        });
    }

    /**
     * Returns early while list is null, before initData has filled it. The picker opens on option
     * 0, and the chosen index maps back into list because getName keeps entry order.
     */
    private void selectKuaiDi(String id) {
        if (list == null)
            return;

        KeyboardUtil.closeKeyboard(getActivity());
        PickerDialogHelper.showPickerOption(mContext, "选择物流", getName(), 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                showDia(id, list.get(options1));
            }
        });
    }

    /**
     * Keeps the text before the first comma of each entry: "A,b" gives "A", and an entry with no
     * comma is kept whole.
     */
    private List<String> getName() {
        List<String> datas = new ArrayList<>();
        for (String entry : list) {
            String[] parts = entry.split(",");
            datas.add(parts[0]);
        }
        return datas;
    }

    /**
     * Passes the order id as "item" and the full courier entry as "type", and shows the dialog on
     * the host's fragment manager with an empty tag.
     */
    private void showDia(String id, String kuaiDi) {
        SendGoodsDialogFragment fragment = new SendGoodsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item", id);
        bundle.putString("type", kuaiDi);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "");
    }

    private void gotoDetail(GoodsOrderBean item) {
        Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();

        // The empty view is shown whenever the adapter ends a load with zero rows, whether after a
        // refresh or a load-more.
        int itemCount = recyclerView.getAdapter().getItemCount();
        llNoData.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        // Conts.LOAD_TYPE.REFRESH marks a pull-to-refresh and LOAD_MORE a load-more, so that the
        // matching spinner is finished.
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is left as it is, so the request asks for the page after the last one received.
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        getOrderData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        // Example: a refresh requests page 1 and the result sets pageNum to 2; the next load-more
        // requests page 2, then page 3.
        pageNum = 1;
        getOrderData();
    }

    private void getOrderData() {
        // Each request carries the current page number and this page's status type.
        orderPresenter.getOrderList(new GetOrderByTypeInput(pageNum, type));
    }

    @Override
    public void showGetOrderListResult(List<GoodsOrderBean> list) {
        // Marks this view as loaded, so lazyLoad will not start another automatic refresh.
        mHasLoadedOnce = true;
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            // A null or empty refresh result replaces the rows with an empty list so old rows
            // disappear; on load-more a null result leaves the rows unchanged.
            if (EmptyUtils.isEmptyList(list)) {
                mAdapter.loadData(new ArrayList<>());
            } else {
                mAdapter.loadData(list);
            }
        } else if (list != null) {
            mAdapter.insertData(list);
        }
        // The page number advances even after an empty page, but load-more is then turned off and
        // the next refresh resets it to 1.
        pageNum++;

        // An empty or null page disables load-more.
        refreshLayout.setEnableLoadMore(!EmptyUtils.isEmptyList(list));
        hideProgress();
    }

    @Override
    protected void lazyLoad() {
        // Auto-loads once per view, only after the views are ready and the page is visible; later
        // visits rely on pull-to-refresh or events.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // The refresh animation leads into onRefresh through the listener set in initData.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showSendGoodsResult(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headChange(EventBusMessage message) {
        // Any EventBusMessage reloads this page from page 1 on the main thread; MineFragment
        // receives the same event type.
        refreshLayout.autoRefresh();
    }
}
