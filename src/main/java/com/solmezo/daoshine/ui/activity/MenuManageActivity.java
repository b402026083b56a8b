/*
 * Loads the project passed in, decides once in initData whether it may be changed, and keeps its
 * packages in the adapter while the user works. Adding and editing open MenuEditActivity under two
 * request codes, and onActivityResult writes the returned MenuBean back into the adapter.
 * Submitting copies the adapter's list into projectBean.mealVo and sends the whole project to be
 * added or updated; the presenter's success callback then closes this screen and the editor below
 * it. Deleting only calls the adapter; the presenter is called only from submit.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.MenuAdapter;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.galverex.commonlibrary.base.AppManager;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists a service project's packages, lets the user add, edit or delete them, and submits the whole
 * project through ProjectPresenter. The project arrives from ProjectEditActivityV2 under "item".
 */
public class MenuManageActivity extends BaseActivity implements ProjectContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fb_add_menu)
    FloatingActionButton fb_add_menu;
    @BindView(R.id.btn_submit)
    TextView tvSubmit;

    /**
     * Request codes told apart in onActivityResult: EDIT_MENU replaces a package, SELECT_MENU
     * appends one.
     */
    private static final int EDIT_MENU = 6;
    private static final int SELECT_MENU = 99;
    private ProjectPresenter projectPresenter;
    private ProjectBean projectBean;
    private boolean canEdit;
    /**
     * A project that needs reservation gives each package a per-day stock list, so MenuEditActivity
     * is opened with "type" true.
     */
    private boolean needAppointment;
    /**
     * Adapter position of the package sent to MenuEditActivity, read back when the EDIT_MENU
     * result arrives.
     */
    private int editMenuItem;
    private MenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_manage);
    }

    @Override
    protected void initData() {
        addPresenter(projectPresenter = new ProjectPresenter(this, ProjectModel.newInstance()));
        // Precondition: the intent must carry the project under "item", since its fields are read
        // at once.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("item");
        // Read-only when auditStatus is 0 or publishStatus is 1: auditStatus 2 with publishStatus
        // 0 gives true, while auditStatus 0 gives false whatever publishStatus is.
        canEdit = !(projectBean.auditStatus == 0 || projectBean.publishStatus == 1);
        needAppointment = projectBean.isReservation == 1;
        if (canEdit) {
            tvSubmit.setText("确认并提交");
            setTitle("修改套餐");
        } else {
            setTitle("查看套餐");
            tvSubmit.setText("返回");
            // In read-only mode there is no add button, and the submit button only closes the
            // screen.
            fb_add_menu.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new MenuAdapter(mContext, canEdit);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnSwipeChangeListener(new MenuAdapter.OnSwipeChangeListener() {
            @Override
            public void onEdit(int item) {
                editMenuItem = item;
                Intent intent = new Intent(mContext, MenuEditActivity.class);
                intent.putExtra("item", mAdapter.getItem(item));
                intent.putExtra("type", needAppointment);
                // The edited package comes back through onActivityResult under EDIT_MENU, where
                // editMenuItem picks the row to replace.
                startActivityForResult(intent, EDIT_MENU);
                closeSwipe();
            }

            @Override
            public void onDelete(int item) {
                // Removes the package from the adapter only; the server sees the change when the
                // project is submitted.
                mAdapter.deleteItem(item);
                closeSwipe();
            }

            @Override
            public void onItemClick(int item) {
            }
        });

        // Without mealVo the list starts empty, and submit refuses it until a package is added.
        if (projectBean.mealVo != null) {
            mAdapter.loadData(projectBean.mealVo);
        }
    }

    /**
     * Closes any package's open edit bar through the adapter.
     */
    private void closeSwipe() {
        mAdapter.notSelectItem();
    }

    @OnClick({R.id.recyclerView, R.id.fb_add_menu, R.id.btn_submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.recyclerView:
                // A tap on the list itself closes an open edit bar.
                closeSwipe();
                break;
            case R.id.fb_add_menu:
                // At most five packages; deleted items free a slot.
                if (mAdapter.getItemCount() < 5) {
                    Intent intent = new Intent(mContext, MenuEditActivity.class);
                    intent.putExtra("type", needAppointment);
                    startActivityForResult(intent, SELECT_MENU);
                } else {
                    showToast("最多只能添加5个套餐");
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (canEdit) {
            // The adapter's current list, with every add, edit and delete since the screen opened,
            // becomes the project's package list.
            List<MenuBean> data = mAdapter.getData();
            if (data.size() == 0) {
                showToast("请至少填写一个套餐");
                return;
            }
            // mealVo is set before the call so the project sent carries the edited packages.
            projectBean.mealVo = data;
            // A null id means the project is new, so it is added; otherwise it is updated.
            if (projectBean.id != null) {
                projectPresenter.updateProject(projectBean);
            } else {
                projectPresenter.addProject(projectBean);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as leaving the editor with back, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            MenuBean bean = null;
            if (data != null) {
                bean = (MenuBean) data.getSerializableExtra("item");
            }
            // Cancelled or empty results are ignored.
            if (bean == null) return;
            switch (requestCode) {
                case SELECT_MENU:
                    // A new package goes to the end; the count was checked when the editor was
                    // opened.
                    mAdapter.insertLast(bean);
                    break;
                case EDIT_MENU:
                    // Replaces the package at the position saved in onEdit, e.g. editing the
                    // second card stores 1 and the result overwrites item 1.
                    mAdapter.updateItem(editMenuItem, bean);
                    break;
            }
        }
    }

    @Override
    public void showAddProjectResult(String result) {
        // Also closes the project editor underneath, then posts an event so the lists refresh.
        AppManager.getAppManager().finishActivity(ProjectEditActivityV2.class);
        showToast("提交成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    /**
     * Same closing steps as showAddProjectResult, with the update message.
     */
    @Override
    public void showUpdateProjectResult(String result) {
        AppManager.getAppManager().finishActivity(ProjectEditActivityV2.class);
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
    public void showGetProjectListByStatusResult(List<ProjectBean> projectList) {

    }
}
