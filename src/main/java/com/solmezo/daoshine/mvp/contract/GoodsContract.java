/*
 * Pairs a goods View with an abstract Presenter bound to GoodsModel. Each presenter method takes
 * the input for one goods action: delete, edit, put on or off sale, add, or list by status. The
 * View has a matching show callback for each outcome.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.mvp.model.GoodsModel;

import java.util.List;

public interface GoodsContract {

    interface View extends BaseView {
        void showDeleteGoodsResult(String result);
        void showUpdateGoodsResult(String result);
        void showDownGoodsResult(String result);
        void showAddGoodsResult(String result);
        void showGetGoodsListByStatusResult(List<GoodsBean> listGoods);
    }

    abstract class Presenter extends BasePresenter<View, GoodsModel> {

        public Presenter(View v, GoodsModel m) {
            super(v, m);
        }

        public abstract void deleteGoods(String goodsId);///删除商品
        public abstract void updateGoods(GoodsBean goodsBean);//修改商品
        /**
         * The int type chooses between putting on and taking off sale; GoodsModel.upOrDownGoods
         * takes the same goodsId and type.
         */
        public abstract void upOrDownGoods(String goodsId,int type);//上架/下架商品
        public abstract void addGoods(GoodsBean goodsBean);//上传商品
        public abstract void getGoodsListByStatus(GetProjectInputBean getProjectInputBean);//获取商品列表
    }
}
