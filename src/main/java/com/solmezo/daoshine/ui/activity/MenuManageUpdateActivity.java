/*
 * Reservation stock of one project, opened from UpdateProjectActivity with the project under
 * "item". Its packages are listed read-only; tapping one opens TimeAppointmentActivity ("type"
 * true) on that package's per-day stock, and the returned list replaces the package's
 * makeAppointmentList. btn_submit sends the whole project back through updateProject, and the
 * EventBusMessage that follows refreshes the project list.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.MenuUpdateAdapter;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.bean.TimeCountBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.galverex.commonlibrary.bean.ProjectTypeBean;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuManageUpdateActivity extends BaseActivity implements ProjectContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    TextView tvSubmit;

    /**
     * Request code for TimeAppointmentActivity, matched in onActivityResult.
     */
    private static final int EDIT_TIME_COUNT = 1;
    private ProjectPresenter projectPresenter;
    private ProjectBean projectBean;
    private MenuUpdateAdapter mAdapter;
    /**
     * Adapter position of the package whose stock is being edited.
     */
    private int editMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage_update);
    }

    @Override
    protected void initData() {
        setTitle("修改库存");
        addPresenter(projectPresenter = new ProjectPresenter(this, ProjectModel.newInstance()));
        projectBean = (ProjectBean) getIntent().getSerializableExtra("item");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new MenuUpdateAdapter(mContext));
        mAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                editTimeCount(position);
            }
        });
        if (projectBean.mealVo != null) {
            mAdapter.loadData(projectBean.mealVo);
        }
    }

    /**
     * 修改某个套餐每天的库存
     */
    private void editTimeCount(int position) {
        editMenuItem = position;
        MenuBean bean = mAdapter.getItem(position);
        Intent intent = new Intent(mContext, TimeAppointmentActivity.class);
        intent.putExtra("type", true);
        intent.putExtra("count", bean.num);
        // Without a stored list the calendar starts from yesterday with the package's count on
        // every day.
        if (bean.makeAppointmentList != null && !bean.makeAppointmentList.isEmpty()) {
            intent.putExtra("item", bean);
        }
        startActivityForResult(intent, EDIT_TIME_COUNT);
    }

    @OnClick(R.id.btn_submit)
    public void clickView(View view) {
        if (mAdapter.getItemCount() == 0) {
            finish();
            return;
        }
        projectBean.mealVo = mAdapter.getData();
        projectPresenter.updateProject(projectBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == EDIT_TIME_COUNT && data != null) {
            List<TimeCountBean> list = (List<TimeCountBean>) data.getSerializableExtra("item");
            MenuBean bean = mAdapter.getItem(editMenuItem);
            // A new list starts the day before today, as TimeAppointmentActivity keys it from
            // createTime; an edited one keeps the createTime it was built on.
            if (bean.makeAppointmentList == null || bean.makeAppointmentList.isEmpty()) {
                bean.setCreateTime(TimeUtils.getCurrentDate());
            }
            bean.makeAppointmentList = list;
            mAdapter.updateItem(editMenuItem, bean);
        }
    }

    @Override
    public void showUpdateProjectResult(String result) {
        showToast("修改成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showProjectTypesResult(List<ProjectTypeBean> projectTypes) {

    }

    @Override
    public void showDeleteProjectResult(String result) {

    }

    @Override
    public void showDownProjectResult(String result) {

    }

    @Override
    public void showAddProjectResult(String result) {

    }

    @Override
    public void showGetProjectListByStatusResult(List<ProjectBean> projectList) {

    }
}
