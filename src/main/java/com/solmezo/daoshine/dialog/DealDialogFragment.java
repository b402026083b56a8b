/*
 * Shows a bottom-sheet action menu for one ProjectBean passed in the arguments under "item":
 * toggle its publish state, open the edit screen, delete it, or cancel. Which actions appear
 * depends on auditStatus. Delete and the publish toggle go through ProjectPresenter, and the
 * dialog closes only when the presenter reports success through the matching show*Result callback.
 * The other ProjectContract callbacks do nothing here.
 */
package com.solmezo.daoshine.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseDialogFragment;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.solmezo.daoshine.ui.activity.ProjectEditActivityV2;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DealDialogFragment extends BaseDialogFragment implements ProjectContract.View {
    LinearLayout ll_update;
    TextView tv_update;
    TextView tv_edit;
    TextView tv_delete;

    private ProjectPresenter projectPresenter;
    private ProjectBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_deal, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void initData() {
        // The arguments must carry a ProjectBean under "item"; a missing bundle or key fails here.
        bean = (ProjectBean) getArguments().getSerializable("item");

        projectPresenter = new ProjectPresenter(DealDialogFragment.this, ProjectModel.newInstance());
        addPresenter(projectPresenter);

        // Status 1 reveals the publish-toggle row. Status 0 relabels the edit action and hides
        // delete. Any other value leaves the layout defaults.
        int state = bean.auditStatus;
        Logger.d("state: " + state);
        if (state == 1) {//已审核
            ll_update.setVisibility(View.VISIBLE);
        } else if (state == 0) {//未审核
            tv_edit.setText("详情");
            tv_delete.setVisibility(View.GONE);
        }

    }


    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                //切换发布状态
                projectPresenter.upOrDownProject(bean.id, bean.publishStatus == 0 ? 1 : 0);
                break;
            case R.id.tv_edit:
                // Starts the edit screen before dismissing, while the fragment is still attached
                // and can call startActivity.
                goDetail();
                dismiss();
                break;
            case R.id.tv_delete:
                // The dialog stays open until showDeleteProjectResult confirms the deletion.
                projectPresenter.deleteProject(bean.id);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;

        }

    }

    private void goDetail() {
        Intent intent = new Intent(mContext, ProjectEditActivityV2.class);
        // The ProjectBean goes as a Serializable extra under the same key this dialog reads it
        // from.
        intent.putExtra("item", bean);
        startActivity(intent);
    }


    @Override
    public void showAddProjectResult(String s) {

    }

    @Override
    public void showGetProjectListByStatusResult(List<ProjectBean> list) {

    }

    @Override
    public void showProjectTypesResult(List<ProjectTypeBean> list) {

    }

    @Override
    public void showDeleteProjectResult(String s) {
        showToast("删除成功");
        dismiss();
        // Posts a bare EventBusMessage so subscribers elsewhere can refresh after the deletion.
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showDownProjectResult(String s) {
        // Unlike delete, no event is posted after a publish change.
        showToast("处理成功");
        dismiss();
    }

    @Override
    public void showUpdateProjectResult(String s) {

    }
}
