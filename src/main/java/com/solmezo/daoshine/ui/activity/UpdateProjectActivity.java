/*
 * Shows a project list loaded through ProjectPresenter in a pull-to-refresh view. Tapping an item
 * whose isReservation is 1 opens MenuManageUpdateActivity. The list callback loads the adapter
 * (a load-more appends the next page),
 * then hideProgress switches the empty view and stops either the refresh or the load-more
 * indicator, chosen by loadType. EventBus links the screens: a delete posts an EventBusMessage,
 * and any such message refreshes the list. For this reason the activity registers in initData and
 * unregisters in onDestroy.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.ProjectUpdateAdapter;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.solmezo.daoshine.uti.Conts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galverex.commonlibrary.bean.ProjectTypeBean;
import com.galverex.commonlibrary.utils.MyLayoutAnimationHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateProjectActivity extends BaseActivity implements OnRefreshLoadMoreListener, ProjectContract.View {
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llNoData;
    private ProjectUpdateAdapter mAdapter;
    private ProjectPresenter projectPresenter;
    /**
     * Reset to 1 on every refresh before fetching.
     */
    private int pageNum;
    /**
     * onRefresh sets Conts.LOAD_TYPE.REFRESH and onLoadMore sets LOAD_MORE. hideProgress reads it
     * to decide which indicator to stop.
     */
    private int loadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_project);
    }

    @Override
    protected void initData() {
        setTitle("选择项目");
        EventBus.getDefault().register(this);
        projectPresenter = new ProjectPresenter(this, ProjectModel.newInstance());
        addPresenter(projectPresenter);
        // Load-more stays off until a result arrives. showGetProjectListByStatusResult then turns
        // it on only for a non-empty list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new ProjectUpdateAdapter(mContext));
        //列表项的点击事件
        mAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                ProjectBean item = mAdapter.getItem(position);
                goDetail(item);

            }
        });
        // Starts the refresh, which calls onRefresh and performs the first fetch.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showAddProjectResult(String s) {

    }

    @Override
    public void showUpdateProjectResult(String s) {
    }

    @Override
    public void showDeleteProjectResult(String s) {
        showToast("删除成功");
        // This post also reaches this activity's own headChange, so the list reloads after a
        // delete.
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showProjectTypesResult(List<ProjectTypeBean> list) {

    }

    @Override
    public void showGetProjectListByStatusResult(List<ProjectBean> projectBeans) {
        if (loadType == Conts.LOAD_TYPE.LOAD_MORE) {
            mAdapter.insertData(projectBeans);
        } else {
            mAdapter.loadData(projectBeans);
        }
        hideProgress();
        // An empty result turns load-more off, and a non-empty one turns it on.
        refreshLayout.setEnableLoadMore(!projectBeans.isEmpty());
        //布局动画
        MyLayoutAnimationHelper.applyAnimation(recyclerView);
    }

    /**
     * 跳转到预约管理详情页面
     */
    private void goDetail(ProjectBean item) {
        //只有isReservation为1的项目才能进行跳转
        if (item.isReservation == 1) {
            Intent intent = new Intent(mContext, MenuManageUpdateActivity.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }
    }

    @Override
    public void showDownProjectResult(String s) {
        showToast("处理成功");
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        // The count is read after loadData. An adapter with no items shows llNoData; otherwise
        // llNoData is hidden.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Any other loadType, including the starting 0, stops the load-more indicator instead.
        if (loadType == Conts.LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.LOAD_MORE;
        pageNum++;
        getProData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = Conts.LOAD_TYPE.REFRESH;
        pageNum = 1;
        getProData();
    }

    private void getProData() {
        // Requests page pageNum with 1 as the second argument.
        GetProjectInputBean getProjectInputBean = new GetProjectInputBean(pageNum, 1);
        projectPresenter.getProjectListByStatus(getProjectInputBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus drops its reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because it drives the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headChange(EventBusMessage msg) {
        refreshLayout.autoRefresh();
    }
}
