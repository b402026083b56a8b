/*
 * Sends project requests to the server. Each method gets the project API service from the shared
 * API manager, runs the call through RxjavaHelper's scheduler transformer and subscribes the
 * caller's DataObserver. Results and errors arrive only through that observer, and nothing is
 * returned to the caller. One instance is created lazily and reused by every caller of
 * newInstance.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.ProjectApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.ProjectBean;

public class ProjectModel extends BaseModel{
    /**
     * Shared instance; it stays null until the first newInstance call creates it.
     */
    private static ProjectModel model;


    private ProjectModel() {
    }

    /**
     * Synchronized so that two threads calling on first use cannot both see null and each build an
     * instance.
     */
    public synchronized static ProjectModel newInstance() {
        if (model == null) {
            model = new ProjectModel();
        }

        return model;
    }



    /**
     * Subscribing starts the request, and the disposable goes to the observer's onSubscribe, so
     * cancelling is up to the observer.
     */
    public void deleteProject(String id ,DataObserver dataObserver) {
        ShopApiManager.getInstance().create(ProjectApiService.class).deleteProject(id)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }


    public void upOrDownProject(String id, int status ,DataObserver dataObserver) {
        ShopApiManager.getInstance().create(ProjectApiService.class).upOrDownProject(id,status)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }

    public void updateProject(ProjectBean bean , DataObserver dataObserver) {
        ShopApiManager.getInstance().create(ProjectApiService.class).updateProject(bean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }
    public void addProject(ProjectBean bean ,DataObserver dataObserver){
        ShopApiManager.getInstance().create(ProjectApiService.class).addProject(bean)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }

    /**
     * Reads only pageNum, pageSize and type from the input bean and passes them as separate
     * arguments; a null bean throws before any request is made.
     */
    public void getProjectListByStatus(GetProjectInputBean getProjectInputBean,DataObserver dataObserver){
        ShopApiManager.getInstance().create(ProjectApiService.class).getProjectListByStatus(getProjectInputBean.pageNum,getProjectInputBean.pageSize,getProjectInputBean.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }

    public void getProjectType(DataObserver dataObserver) {
        ShopApiManager.getInstance().create(ProjectApiService.class).getProjectType()
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }

}
