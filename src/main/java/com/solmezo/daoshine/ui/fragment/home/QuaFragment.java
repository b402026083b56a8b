/*
 * Lists the platform's tasks of one type with pull-to-refresh and load-more, and reloads after a
 * successful return from QuaDetailActivity. newInstance stores the type in the arguments and
 * onCreate reads it back; every request then pairs it with pageNum through QuaPresenter. Results
 * land in showQuaListResult, which replaces or appends rows by loadType, advances pageNum and
 * turns load-more on or off. hideProgress then closes the matching spinner and shows the empty
 * view when there are no rows. The first load starts from lazyLoad, and only once the view is
 * prepared and visible.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseLazyFragment;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.base.QuaInputBean;
import com.solmezo.daoshine.bean.QuaBean;
import com.solmezo.daoshine.mvp.contract.QuaContract;
import com.solmezo.daoshine.mvp.model.QuaModel;
import com.solmezo.daoshine.mvp.presenter.QuaPresenter;
import com.solmezo.daoshine.ui.activity.QuaDetailActivity;
import com.solmezo.daoshine.uti.Conts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.glide.GlideHelper;
import com.galverex.commonlibrary.utils.EmptyUtils;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质认证的一个标签页：平台发布的某一类资质任务（1 活动，2 资质），点击进入 QuaDetailActivity 提交
 */
public class QuaFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener, QuaContract.View {

    public final static String TAG = QuaFragment.class.getName();
    /**
     * Lets onActivityResult tell the detail screen's result apart from any other request.
     */
    private static final int REQUEST_DETAIL = 1;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;

    /**
     * Task kind read from the arguments and sent with every page request, so one fragment instance
     * always shows one kind.
     */
    private int type;
    private QuaPresenter quaPresenter;
    private QuaAdapter mAdapter;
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
        return inflater.inflate(R.layout.fragment_qua, container, false);
    }

    /**
     * Fragment实例获取
     */
    public static QuaFragment newInstance(int type) {
        QuaFragment fragment = new QuaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; with no arguments set,
        // getArguments returns null and this line throws.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {
        // The presenter is created before the refresh listener is wired, since any refresh,
        // including the first auto refresh, calls quaPresenter.
        addPresenter(quaPresenter = new QuaPresenter(this, QuaModel.newInstance()));
        // Load-more stays off until a page comes back non-empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new QuaAdapter(mContext));
        // The whole QuaBean at the tapped position travels to the detail screen as the "item"
        // extra.
        mAdapter.setOnItemViewClickListener((view, position) -> {
            Intent intent = new Intent(mContext, QuaDetailActivity.class);
            intent.putExtra("item", mAdapter.getItem(position));
            startActivityForResult(intent, REQUEST_DETAIL);
        });

        // isPrepared must be set before lazyLoad, or the first auto refresh never starts.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the views are set up, the page is visible, and no result
        // has arrived yet, so switching back to a loaded tab does not reload it.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        // A refresh always starts over at page 1, whatever was loaded before.
        pageNum = 1;
        getQuaData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is not touched here, because the last result already moved it past the page it
        // received.
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        getQuaData();
    }

    private void getQuaData() {
        quaPresenter.getQuaList(new QuaInputBean(pageNum, type));
    }

    @Override
    public void showQuaListResult(List<QuaBean> list) {
        // Set even when the page is empty, so a tab without tasks is not fetched again on every
        // visit.
        mHasLoadedOnce = true;
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            // A null or empty first page clears the rows by loading an empty list; on load-more a
            // null page adds nothing.
            mAdapter.loadData(EmptyUtils.isEmptyList(list) ? new ArrayList<>() : list);
        } else if (list != null) {
            mAdapter.insertData(list);
        }
        // The next load-more asks for the page after this one.
        pageNum++;
        // Example: the refresh returns page 1 with rows, pageNum becomes 2 and load-more stays on;
        // if page 2 comes back empty, load-more is turned off until the next refresh brings rows
        // again.
        refreshLayout.setEnableLoadMore(!EmptyUtils.isEmptyList(list));
        hideProgress();
    }

    @Override
    public void showAddAuthResult(String data) {

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // The empty view follows the row count after every result and every error, not only after
        // a refresh.
        llNoData.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The list request does not hide progress itself, so an error also ends the spinner here.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        hideProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A submitted qualification changes the task's state, so the list is reloaded.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            // autoRefresh goes through the refresh listener into onRefresh, so the list is rebuilt
            // from page 1.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 资质任务：图片、名称、说明、有效期、比例和本店的提交状态
     */
    private static class QuaAdapter extends BaseRecyclerAdapter<QuaBean, QuaAdapter.ViewHolder> {

        QuaAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qua, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            QuaBean bean = getItem(position);
            GlideHelper.loadImage(mContext, holder.iv_pic, bean.img);
            holder.tv_title.setText(bean.name);
            holder.tv_des.setText(bean.introduction);
            // Both ends are converted from unix timestamps and joined into one range.
            holder.tv_time.setText(TimeUtils.unixTimestampToDate(bean.begin_time) + " 至 " + TimeUtils.unixTimestampToDate(bean.end_time));
            holder.tv_percent.setText(bean.rate);
            // No state means this shop has not submitted the task yet.
            String state = bean.state;
            // Comparing from the literal side lets a null state fall through to the last branch
            // without a NullPointerException.
            if ("0".equals(state)) {
                holder.tv_state.setText("审核中");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.yellow));
            } else if ("1".equals(state)) {
                holder.tv_state.setText("已通过");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.green));
            } else if ("2".equals(state)) {
                holder.tv_state.setText("被驳回");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.tv_state.setText("去认证");
                holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }
        }

        @Override
        protected boolean useItemAnimation() {
            return true;
        }

        /**
         * The six views of a row are found once, when the row is inflated, so binding does not
         * search the tree again.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_pic;
            TextView tv_title;
            TextView tv_des;
            TextView tv_time;
            TextView tv_percent;
            TextView tv_state;

            ViewHolder(View itemView) {
                super(itemView);
                iv_pic = itemView.findViewById(R.id.iv_pic);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_des = itemView.findViewById(R.id.tv_des);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_percent = itemView.findViewById(R.id.tv_percent);
                tv_state = itemView.findViewById(R.id.tv_state);
            }
        }
    }
}
