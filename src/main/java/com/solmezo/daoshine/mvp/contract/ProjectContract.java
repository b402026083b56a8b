/*
 * Mirrors GoodsContract for service projects and also loads project types. The Presenter, bound to
 * ProjectModel, handles the type lookup, delete, edit, putting on or off sale, add and paged
 * listing by status, and each action has a show callback on the View. Type results use
 * ProjectTypeBean from the shared common library rather than this app's bean package.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.galverex.commonlibrary.bean.ProjectTypeBean;

import java.util.List;

public interface ProjectContract {

        interface View extends BaseView {

            void showProjectTypesResult(List<ProjectTypeBean> projectTypes);
            void showDeleteProjectResult(String result);
            void showUpdateProjectResult(String result);
            void showDownProjectResult(String result);
            void showAddProjectResult(String result);
            void showGetProjectListByStatusResult(List<ProjectBean> projectList);
        }

        abstract class Presenter extends BasePresenter<View, ProjectModel> {

            public Presenter(View v, ProjectModel m) {
                super(v, m);
            }

            public abstract void getProjectType();///服务项目
            public abstract void deleteProject(String projectId);///删除项目
            public abstract void updateProject(ProjectBean projectBean);//修改项目
            /**
             * type selects putting the project on or off sale.
             */
            public abstract void upOrDownProject(String projectId,int type);//上架/下架项目
            public abstract void addProject(ProjectBean projectBean);//上传项目
            /**
             * Takes the same GetProjectInputBean that GoodsContract uses for its goods list.
             */
            public abstract void getProjectListByStatus(GetProjectInputBean getProjectByStatusInput);//获取服务项目列表
        }
}
