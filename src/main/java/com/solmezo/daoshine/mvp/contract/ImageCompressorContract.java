/*
 * Defines image compression: the Presenter takes one path or a list of paths and reports the
 * output through the View's single-path or list callback. It binds only the plain BaseModel, with
 * no dedicated model class.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;

import java.util.List;

public interface ImageCompressorContract {

    interface View extends BaseView {

        void showCompressFilePath(String result);
        void showCompressFilePaths(List<String> results);
    }

    abstract class Presenter extends BasePresenter<View, BaseModel> {

        public Presenter(View v, BaseModel m) {
            super(v, m);
        }

        public abstract void compressorImage(String imgPath);//压缩单张图片
        public abstract void compressorImages(List<String> imgPaths);//压缩多张图片
    }
}
