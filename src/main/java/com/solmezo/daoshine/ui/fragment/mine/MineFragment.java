/*
 * Shows the merchant's personal-center screen: a header with the avatar, shop name and shop ID
 * read from DataUtil, and a four-column grid of function entries built by getData. initData
 * registers the fragment on the default EventBus, fills the header, and wires the grid to a
 * MineFucAdapter with a click handler and a span lookup. A tap opens a web page when the entry has
 * a url, otherwise the activity class it holds, and also posts an EventBusMineMessage when its
 * type is non-zero. Each EventBusMessage reloads the avatar, and onDestroy unregisters from the
 * bus.
 */
package com.solmezo.daoshine.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.MineFucAdapter;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.EventBusMineMessage;
import com.solmezo.daoshine.bean.MineFucBean;
import com.solmezo.daoshine.ui.activity.AboutActivity;
import com.solmezo.daoshine.ui.activity.MerchantInfoActivity;
import com.solmezo.daoshine.ui.activity.ServiceActivity;
import com.solmezo.daoshine.ui.activity.SettingActivity;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseImmersionFragment {

    /**
     * These view fields are assigned by MineFragment_ViewBinding and set back to null by its
     * unbind, so they are null outside that window.
     */
    ImageView iv_icon;
    TextView tvName;
    TextView tvId;
    RecyclerView recyclerView;
    public final static String TAG = MineFragment.class.getName();
    /**
     * Created in initData from getData's list; the click handler and the span lookup both read
     * rows from it by adapter position.
     */
    private MineFucAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Fragment实例获取
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text and dark navigation icons are drawn over a navigation bar tinted
        // with color_main.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_main)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so initData must run at most
        // once per instance before onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setHeadIcon();

        String shopName = DataUtil.getShopName();
        // The name and ID are written only when a shop name is stored; with none, the layout's own
        // text stays, and an empty string is still written.
        if (shopName != null) {
            tvName.setText(shopName);
            tvId.setText("ID:" + DataUtil.getShopIdStr());
        }

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);

        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MineFucAdapter(getData());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The url is checked first, so an entry holding both a url and an activity class
                // opens only the web page.
                MineFucBean item = mAdapter.getItem(position);
                String url = item.url;
                if (url != null) {
                    Intent intent = new Intent(mContext, MyAgentWebActivity.class);
                    intent.putExtra("title", "链接");
                    intent.putExtra("web_view_url", url);
                    startActivity(intent);
                } else if (item.intent != null) {
                    startActivity(new Intent(mContext, item.intent));
                }
                // The event is posted whichever branch ran above; getData gives the finance entry
                // type 1 and the order entry type 2, so a tap on finance posts
                // EventBusMineMessage(1).
                if (item.type != 0) {
                    EventBus.getDefault().post(new EventBusMineMessage(item.type));
                }
            }
        });
        // 标题项占满整行，其余每项占一格
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows whose item type is TITLE (the section titles) take all 4 spans; every other
                // row takes 1. The span count must stay in step with the GridLayoutManager width.
                return mAdapter.getItem(position).getItemType() == MineFucBean.TITLE ? 4 : 1;
            }
        });
    }

    /**
     * Loads the stored avatar URL as a circle, or the bundled dianpu drawable when the URL is null
     * or empty; runs from initData and again on every EventBusMessage.
     */
    private void setHeadIcon() {
        String headUrl = DataUtil.getHeadUrl();
        if (!TextUtils.isEmpty(headUrl)) {
            GlideHelper.loadCircleImage(mContext, iv_icon, headUrl);
        } else {
            GlideHelper.loadResCircleImage(mContext, iv_icon, R.mipmap.dianpu);
        }
    }

    private View getLayout(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_fuc_title, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return view;
    }

    //功能列表数据
    private List<MineFucBean> getData() {
        // List order sets the grid layout: each TITLE row takes a full row, so the first section
        // (title plus 4 entries) fills exactly one row, and the second (title plus 5 entries)
        // wraps to a row of 4 and a row of 1.
        List<MineFucBean> list = new ArrayList<>();

        list.add(new MineFucBean("常用功能", MineFucBean.TITLE));
        list.add(new MineFucBean(R.drawable.ic_mine_shop, "门店信息", ShopEditActivityV2.class));

        MineFucBean financeBean = new MineFucBean(R.drawable.ic_mine_finance, "财务信息");
        // Type is set after construction; only these two entries get a non-zero type, so only they
        // post an EventBusMineMessage when tapped.
        financeBean.type = 1;
        list.add(financeBean);

        MineFucBean orderBean = new MineFucBean(R.drawable.ic_mine_order, "订单管理");
        orderBean.type = 2;
        list.add(orderBean);
        list.add(new MineFucBean(R.drawable.ic_mine_setting, "系统设置", SettingActivity.class));

        list.add(new MineFucBean("其他", MineFucBean.TITLE));
        list.add(new MineFucBean(R.drawable.ic_mine_qa, "QA帮助"));
        list.add(new MineFucBean(R.drawable.ic_mine_service, "客服中心", ServiceActivity.class));
        // This entry has a url, so a tap opens MyAgentWebActivity with that address.
        list.add(new MineFucBean(R.drawable.ic_mine_question, "反馈问题", "http://forms.example/feedback"));
        list.add(new MineFucBean(R.drawable.ic_mine_about, "关于稻趣", AboutActivity.class));
        list.add(new MineFucBean(R.drawable.ic_mine_good, "给个好评"));

        return list;
    }

    /**
     * Delivered on the main thread, which lets it touch iv_icon; the message's content is ignored,
     * and any EventBusMessage reloads the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void starChange(EventBusMessage message) {
        setHeadIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through the binding when shadow_view is clicked; it opens MerchantInfoActivity.
     */
    public void onViewClicked() {
        startActivity(new Intent(mContext, MerchantInfoActivity.class));
    }
}
