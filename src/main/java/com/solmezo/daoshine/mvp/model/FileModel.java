/*
 * Uploads files to the host given by BaseUrl.getOssUrl(). One method sends a single multipart part
 * and the other sends a map of request bodies. Both apply RxjavaHelper's schedulers and report to
 * the caller's DataObserver. Instances come from the synchronized newInstance singleton.
 */
package com.solmezo.daoshine.mvp.model;

import com.solmezo.daoshine.api.ShopApiManager;
import com.solmezo.daoshine.api.service.CommonApiService;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.base.RxjavaHelper;
import com.galverex.commonlibrary.base.BaseUrl;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileModel extends BaseModel {
    private static FileModel model;

    private FileModel() {
    }

    public synchronized static FileModel newInstance() {
        if (model == null)
            model = new FileModel();
        return model;
    }


    /**
     * 上传单个图片
     * @param imagePath
     * @param o
     */
    public void uploadFile(MultipartBody.Part imagePath, DataObserver o) {
        ShopApiManager.getInstance()
                .create(CommonApiService.class,BaseUrl.getOssUrl())
                .uploadImage(imagePath)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

    /**
     * The caller builds the whole map of RequestBody entries; this method sends it as given, with
     * no handling per file.
     */
    public void uploadFiles(Map<String, RequestBody> map, DataObserver o) {
        ShopApiManager.getInstance()
                .create(CommonApiService.class,BaseUrl.getOssUrl())
                .uploadImages(map)
                .compose(RxjavaHelper.applySchedulers())
                .subscribe(o);
    }

}
