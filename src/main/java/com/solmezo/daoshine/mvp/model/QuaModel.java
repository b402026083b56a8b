/*
 * Sends Qua list and addAuth requests. Each method unpacks fields of an input bean, calls the
 * matching QuaApiService method, applies RxjavaHelper's schedulers and subscribes the caller's
 * DataObserver. A single lazily created instance is shared through newInstance.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.QuaApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.QuaInputBean;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.solmezo.daoshine.bean.AddQuaInputBean;

public class QuaModel extends BaseModel {
    private static QuaModel model;

    private QuaModel() {
    }

    public synchronized static QuaModel newInstance() {
        if (model == null) {
            model = new QuaModel();
        }
        return model;
    }


    /**
     * Only pageNum, pageSize and type go to the server, in that order.
     */
    public void getQuaList(QuaInputBean quaInputBean,DataObserver dataObserver) {
        ShopApiManager.getInstance().create(QuaApiService.class).getQuaList(quaInputBean.pageNum,quaInputBean.pageSize,quaInputBean.type)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);

    }

    /**
     * Sends authName, authid and content, in that order, as separate arguments.
     */
    public void addAuth(AddQuaInputBean addQuaInputBean,DataObserver dataObserver) {
        ShopApiManager.getInstance().create(QuaApiService.class).addAuth(addQuaInputBean.authName,addQuaInputBean.authid,addQuaInputBean.content)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(dataObserver);
    }
}
