/*
 * Forwards project requests to ProjectModel and routes each outcome to its own view method, with
 * errors shown as toasts. The two read requests (project types and the list by status) show no
 * message when they start. The write requests (add, delete, update, up or down) show a message
 * naming the action. Every observer calls hideProgress in onFinish. Success and error reach the
 * view only while isAttach is true.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProjectPresenter extends ProjectContract.Presenter {
    public ProjectPresenter(ProjectContract.View view, ProjectModel model) {
        super(view, model);
    }

    @Override
    public void getProjectType() {
        model.getProjectType(new DataObserver<List<ProjectTypeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(List<ProjectTypeBean> projectTypeBeen) {
                if (isAttach) {
                    // The isAttach check keeps a late response from reaching a view that is no
                    // longer attached.
                    view.showProjectTypesResult(projectTypeBeen);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getProjectListByStatus(GetProjectInputBean bean) {
        model.getProjectListByStatus(bean, new DataObserver<List<ProjectBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            protected void onSuccess(List<ProjectBean> projectBeens) {
                if (isAttach) {
                    view.showGetProjectListByStatusResult(projectBeens);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void addProject(ProjectBean bean) {
        model.addProject(bean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在提交....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showAddProjectResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void deleteProject(String id) {
        model.deleteProject(id, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在删除....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showDeleteProjectResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void updateProject(ProjectBean bean) {
        model.updateProject(bean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在修改....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showUpdateProjectResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }

    @Override
    public void upOrDownProject(String id, int type) {
        model.upOrDownProject(id, type, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在处理....");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showDownProjectResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(String msg) {
                if (isAttach) {
                    view.showToast(msg);
                }
            }
        });
    }


}
