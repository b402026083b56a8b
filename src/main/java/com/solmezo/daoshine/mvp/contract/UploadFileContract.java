/*
 * Covers uploads through FileModel. The Presenter uploads a single photo, a single file, or a list
 * of photos in two list variants. The View receives one String for each single upload and a list
 * of Strings for a batch.
 */
package com.solmezo.daoshine.mvp.contract;

import com.solmezo.daoshine.base.BasePresenter;
import com.solmezo.daoshine.base.BaseView;
import com.solmezo.daoshine.mvp.model.FileModel;

import java.util.List;

public interface UploadFileContract {
    interface View extends BaseView {

        void showUploadPhotoResult(String result);
        void showUploadFileResult(String result);
        void showUploadFilesResult(List<String> results);

    }

    abstract class Presenter extends BasePresenter<View, FileModel> {

        public Presenter(View v, FileModel m) {
            super(v, m);
        }

        public abstract void uploadPhoto(String photoPath);
        public abstract void uploadFile(String filePath);
        public abstract void uploadPhotos(List<String> imagePathList);
        public abstract void uploadPhotosNoProgress(List<String> imagePathList);
    }
}
