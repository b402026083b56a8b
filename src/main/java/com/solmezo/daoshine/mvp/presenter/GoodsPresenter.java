/*
 * Manages goods for the view through GoodsModel: one list query and four writes (add, delete,
 * update, and up or down by status). Each write shows a progress message when subscribed and hides
 * it in onFinish. In between, it passes the String reply or the error message to the view. The
 * progress calls skip the isAttach check, while the result and error callbacks keep it. The list
 * query shows no progress but still hides it on finish, and it takes the same GetProjectInputBean
 * type that ProjectModel uses for project lists.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.mvp.contract.GoodsContract;
import com.solmezo.daoshine.mvp.model.GoodsModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsPresenter extends GoodsContract.Presenter {

    public GoodsPresenter(GoodsContract.View view, GoodsModel model) {
        super(view, model);
    }

    @Override
    public void getGoodsListByStatus(GetProjectInputBean getProjectInputBean) {
        // The result is delivered as a plain List of GoodsBean, not a paged wrapper.
        model.getGoodsListByStatus(getProjectInputBean, new DataObserver<List<GoodsBean>>() {
            @Override
            protected void onSuccess(List<GoodsBean> result) {
                if (isAttach) {
                    view.showGetGoodsListByStatusResult(result);
                }
            }

            @Override
            protected void onFinish() {
                // Called without an isAttach check, and this request never showed progress itself.
                view.hideProgress();
            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void addGoods(GoodsBean goodsBean) {
        // Progress appears at subscribe time, so the message is up before the server replies.
        model.addGoods(goodsBean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Not guarded by isAttach, unlike the result and error callbacks below.
                view.showProgress("正在提交....");
            }


            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showAddGoodsResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void deleteGoods(String id) {
        // Sends only the id; the String reply goes to showDeleteGoodsResult.
        model.deleteGoods(id, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在删除....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showDeleteGoodsResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void updateGoods(GoodsBean goodsBean) {
        // The whole GoodsBean is sent, and the reply goes to showUpdateGoodsResult.
        model.updateGoods(goodsBean, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在修改....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showUpdateGoodsResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void upOrDownGoods(String id, int status) {
        // status is passed through as an int untouched; whatever its value, the reply goes to
        // showDownGoodsResult.
        model.upOrDownGoods(id, status, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在处理....");
            }

            @Override
            protected void onSuccess(String result) {
                if (isAttach) {
                    view.showDownGoodsResult(result);
                }
            }

            @Override
            protected void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onError(String message) {
                if (isAttach) {
                    view.showToast(message);
                }
            }
        });
    }
}
