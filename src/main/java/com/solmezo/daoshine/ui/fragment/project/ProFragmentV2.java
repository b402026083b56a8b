/*
 * Product management screen that lists either service projects or goods in one RecyclerView by
 * swapping adapters. A tab strip sets the status, and its index is the status sent with each page
 * request. isProject decides whether getListData calls ProjectPresenter or GoodsPresenter, and
 * both result callbacks end in showList, which drops pages meant for the adapter no longer on
 * screen. Tapping a project opens DealDialogFragment, and the list reloads when that dialog's view
 * is destroyed. Tapping a goods item opens a menu built from its review and publish flags. Reloads
 * also follow goods delete and publish results and any EventBusMessage received between initData
 * and onDestroy.
 */
package com.solmezo.daoshine.ui.fragment.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.dialog.DealDialogFragment;
import com.solmezo.daoshine.mvp.contract.GoodsContract;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.GoodsModel;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.GoodsPresenter;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.solmezo.daoshine.ui.activity.GoodsEditActivity;
import com.solmezo.daoshine.ui.activity.SelectGoodsActivity;
import com.solmezo.daoshine.uti.Conts;
import com.solmezo.daoshine.widget.ColorPagerIndicator;
import com.solmezo.daoshine.widget.GradientTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.bean.ProjectTypeBean;
import com.galverex.commonlibrary.glide.GlideHelper;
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
 * 产品页：服务项目和商品按状态分类。项目的上下架、编辑、删除在 DealDialogFragment 里，商品的在这里的
 * 操作菜单里；右上角“发布”进入 SelectGoodsActivity。
 */
public class ProFragmentV2 extends BaseImmersionFragment implements OnRefreshLoadMoreListener,
        ProjectContract.View, GoodsContract.View {

    public final static String TAG = ProFragmentV2.class.getName();

    TextView tv_project;
    TextView tv_goods;
    MagicIndicator tabLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;

    /**
     * Tab titles; the tab index is the list type the server filters by: 0 all, 1 on sale, 2 off
     * sale, 3 under review, 4 rejected.
     */
    private static final String[] FRAGMENT_TITLE = {"全部", "已上架", "已下架", "审核中", "未通过"};

    private ProjectPresenter projectPresenter;
    private GoodsPresenter goodsPresenter;
    private ProjectAdapter projectAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * true lists service projects, false lists goods.
     */
    private boolean isProject = true;
    /**
     * Status index of the selected tab; it starts at 0, the 全部 tab that setTabLayout selects.
     */
    private int type;
    /**
     * The page the next request asks for; onRefresh resets it to 1 and each accepted result moves
     * it on by one.
     */
    private int pageNum;
    /**
     * Conts.LOAD_TYPE.REFRESH marks a pull-to-refresh and LOAD_MORE a load-more, so hideProgress
     * finishes the right spinner.
     */
    private int loadType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pro_v2, container, false);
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
        // Both presenters must exist before showKind below, whose autoRefresh calls one of them.
        addPresenter(projectPresenter = new ProjectPresenter(this, ProjectModel.newInstance()));
        addPresenter(goodsPresenter = new GoodsPresenter(this, GoodsModel.newInstance()));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each adapter is created once; showKind only swaps which one the RecyclerView shows, so
        // the hidden kind keeps its old rows until it is loaded again.
        projectAdapter = new ProjectAdapter(mContext);
        projectAdapter.setOnItemViewClickListener((view, position) -> showDeal(projectAdapter.getItem(position)));
        goodsAdapter = new GoodsAdapter(mContext);
        goodsAdapter.setOnItemViewClickListener((view, position) -> showGoodsMenu(goodsAdapter.getItem(position)));

        // DealDialogFragment posts nothing after a publish change, so the list is reloaded
        // whenever the dialog goes away.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                // The null check skips the reload when the views are no longer bound.
                if (f instanceof DealDialogFragment && refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, false);

        setTabLayout();
        // showKind sets the adapter and starts the first refresh, so no separate autoRefresh is
        // needed here.
        showKind(true);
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
                // There is no pager: a tap moves the tab strip itself and reloads that status.
                titleView.setOnClickListener(v -> {
                    tabLayout.onPageSelected(index);
                    // The tab index is used as the status as it is; tapping 审核中, index 3, sends
                    // type 3.
                    type = index;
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
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        tabLayout.onPageSelected(0);
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_project:
                // Taps on the project and goods labels switch the kind, and the add label opens
                // SelectGoodsActivity.
                showKind(true);
                break;
            case R.id.tv_goods:
                showKind(false);
                break;
            case R.id.tv_add:
                //发布项目或商品
                startActivity(new Intent(mContext, SelectGoodsActivity.class));
                break;
        }
    }

    /**
     * Switches the list between projects and goods and loads the current status again.
     */
    private void showKind(boolean project) {
        // Set before autoRefresh so that getListData picks the presenter for the new kind.
        isProject = project;
        if (project) {
            ColorTextUtil.setColorText(mContext, tv_project);
            ColorTextUtil.setNormal(mContext, tv_goods, getResources().getColor(R.color.black));
            recyclerView.setAdapter(projectAdapter);
        } else {
            ColorTextUtil.setColorText(mContext, tv_goods);
            ColorTextUtil.setNormal(mContext, tv_project, getResources().getColor(R.color.black));
            recyclerView.setAdapter(goodsAdapter);
        }
        // type is kept across the switch, so the new kind is loaded for the same status tab from
        // page 1.
        refreshLayout.autoRefresh();
    }

    private void showDeal(ProjectBean bean) {
        DealDialogFragment fragment = new DealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", bean);
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), "");
    }

    /**
     * Same choices as DealDialogFragment gives a project: publish toggle only once reviewed, and
     * while under review only a read-only look without delete.
     */
    private void showGoodsMenu(GoodsBean bean) {
        final List<String> actions = new ArrayList<>();
        // Examples: review 1 and publish 0 gives 上架, 编辑, 删除; review 0 gives 详情 only; review 2
        // gives 编辑, 删除.
        if (bean.auditStatus == 1) {
            actions.add(bean.publishStatus == 0 ? "上架" : "下架");
        }
        actions.add(bean.auditStatus == 0 ? "详情" : "编辑");
        if (bean.auditStatus != 0) {
            actions.add("删除");
        }
        new AlertDialog.Builder(mContext)
                .setItems(actions.toArray(new String[0]), (dialog, which) -> {
                    String action = actions.get(which);
                    // The tapped action is matched by its text, because its position shifts with
                    // how many entries were added.
                    if (action.equals("上架") || action.equals("下架")) {
                        // The request sends the flipped flag: 1 when the item is off sale, 0 when
                        // it is on sale.
                        goodsPresenter.upOrDownGoods(bean.id, bean.publishStatus == 0 ? 1 : 0);
                    } else if (action.equals("删除")) {
                        deleteGoods(bean);
                    } else {
                        // 编辑 and 详情 both open GoodsEditActivity with the bean as the "item" extra.
                        Intent intent = new Intent(mContext, GoodsEditActivity.class);
                        intent.putExtra("item", bean);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void deleteGoods(GoodsBean bean) {
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除商品 " + bean.name + " 吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> goodsPresenter.deleteGoods(bean.id))
                .show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        pageNum = 1;
        getListData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        getListData();
    }

    private void getListData() {
        // Both kinds send the same page and status input; only the presenter differs.
        GetProjectInputBean input = new GetProjectInputBean(pageNum, type);
        if (isProject) {
            projectPresenter.getProjectListByStatus(input);
        } else {
            goodsPresenter.getGoodsListByStatus(input);
        }
    }

    /**
     * Loads a page into the adapter on screen; a page that comes back after the kind was switched
     * is dropped, since the switch asks again.
     */
    private <T> void showList(BaseRecyclerAdapter<T, ?> adapter, List<T> list) {
        // A page for the other kind arrives after a switch; it is dropped and pageNum is left
        // alone, since the switch has already started its own refresh.
        if (recyclerView.getAdapter() != adapter) {
            return;
        }
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            // A null or empty first page clears the rows; on load-more a null page adds nothing.
            adapter.loadData(EmptyUtils.isEmptyList(list) ? new ArrayList<>() : list);
        } else if (list != null) {
            adapter.insertData(list);
        }
        // The next load-more asks for the page after this one.
        pageNum++;
        // Example: page 1 returns rows, so pageNum becomes 2 and load-more is on; an empty page 2
        // turns load-more off until a refresh brings rows again.
        refreshLayout.setEnableLoadMore(!EmptyUtils.isEmptyList(list));
    }

    @Override
    public void showGetProjectListByStatusResult(List<ProjectBean> projectList) {
        showList(projectAdapter, projectList);
    }

    @Override
    public void showGetGoodsListByStatusResult(List<GoodsBean> listGoods) {
        showList(goodsAdapter, listGoods);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The empty view counts the rows of whichever adapter is on screen, so it follows the
        // current kind.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showDeleteGoodsResult(String result) {
        showToast("删除成功");
        // Deleting changes the list, so the current kind and status are reloaded from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showDownGoodsResult(String result) {
        showToast("处理成功");
        // The publish flag changed, so the item may now belong to a different status tab; the list
        // is reloaded.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showUpdateGoodsResult(String result) {

    }

    @Override
    public void showAddGoodsResult(String result) {

    }

    @Override
    public void showProjectTypesResult(List<ProjectTypeBean> projectTypes) {

    }

    @Override
    public void showDeleteProjectResult(String result) {

    }

    @Override
    public void showUpdateProjectResult(String result) {

    }

    @Override
    public void showDownProjectResult(String result) {

    }

    @Override
    public void showAddProjectResult(String result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted after a project or goods item is saved or deleted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headChange(EventBusMessage message) {
        // autoRefresh reloads the current kind and status from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * The first of several comma-joined picture urls.
     */
    private static String firstPic(String pics) {
        // Example: "a.jpg,b.jpg" gives "a.jpg"; null, an empty string or a single url without a
        // comma is returned unchanged.
        if (!TextUtils.isEmpty(pics) && pics.contains(",")) {
            return pics.split(",")[0];
        }
        return pics;
    }

    /**
     * Status label from the review and publish flags: review 0 is under review, 2 rejected, and a
     * reviewed item is on or off sale by its publish flag.
     */
    private static void setState(Context context, TextView tv_state, int auditStatus, int publishStatus) {
        int color;
        // Example: review 1 with publish 0 shows 已下架 in gray2; any review value other than 0 or 1
        // shows 未通过 in red.
        if (auditStatus == 0) {
            tv_state.setText("审核中");
            color = R.color.yellow;
        } else if (auditStatus == 1) {
            tv_state.setText(publishStatus == 1 ? "已上架" : "已下架");
            color = publishStatus == 1 ? R.color.green : R.color.gray2;
        } else {
            tv_state.setText("未通过");
            color = R.color.red;
        }
        tv_state.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Shared by both adapters, since both inflate item_pro and fill the same five views.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_des;
        GradientTextView tv_price;
        TextView tv_state;

        ItemHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * 服务项目：封面、名称、类型、价格、状态
     */
    private static class ProjectAdapter extends BaseRecyclerAdapter<ProjectBean, ItemHolder> {

        ProjectAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ProjectBean bean = getItem(position);
            // Only the first of the comma-joined image urls is loaded as the cover.
            GlideHelper.loadImage(mContext, holder.iv_pic, firstPic(bean.imageUrl));
            holder.tv_name.setText(bean.name);
            holder.tv_des.setText(bean.typeName);
            // The price is appended to the currency sign as it comes, with no formatting.
            holder.tv_price.setText("￥" + bean.price);
            setState(mContext, holder.tv_state, bean.auditStatus, bean.publishStatus);
        }

        @Override
        protected boolean useItemAnimation() {
            return true;
        }
    }

    /**
     * 商品：首图、名称、描述、第一个套餐的价格、状态
     */
    private static class GoodsAdapter extends BaseRecyclerAdapter<GoodsBean, ItemHolder> {

        GoodsAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            GoodsBean bean = getItem(position);
            GlideHelper.loadImage(mContext, holder.iv_pic, firstPic(bean.homeImg));
            holder.tv_name.setText(bean.name);
            holder.tv_des.setText(bean.describes);
            // A goods item with a null or empty combo list shows a blank price; otherwise the
            // first combo's price is shown.
            holder.tv_price.setText(EmptyUtils.isEmptyList(bean.realItemComboVos) ? "" : "￥" + bean.realItemComboVos.get(0).price);
            setState(mContext, holder.tv_state, bean.auditStatus, bean.publishStatus);
        }

        @Override
        protected boolean useItemAnimation() {
            return true;
        }
    }
}
