/*
 * Turns local file paths into OkHttp multipart bodies, hands them to the file model for upload,
 * and sends the outcome back to the view through DataObserver callbacks. Every upload method
 * follows the same pattern: build the request bodies, call the model, optionally show progress on
 * subscribe, report the result on success, and hide progress on finish or error. The success,
 * finish and error callbacks touch the view only while isAttach is set. The image uploads also
 * remove the compress_images folder under the SD card root from those callbacks, using the
 * recursive deleteDirectory helper.
 */
package com.solmezo.daoshine.mvp.presenter;

import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.mvp.contract.UploadFileContract;
import com.solmezo.daoshine.mvp.model.FileModel;
import com.solmezo.daoshine.uti.Conts;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.utils.FileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenter extends UploadFileContract.Presenter {

    public UploadFilePresenter(UploadFileContract.View view, FileModel model) {
        super(view, model);
    }

    @Override
    public void uploadPhoto(String photoPath) {

        File file =new File(photoPath);
        // The media type is fixed to image/jpeg for whatever path is passed in; the OkHttp file
        // body reads the file when the request is written, not at this point.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
        Logger.d(file.getName());
        // The form field is "file", and the file name sent is the fixed "lgh." prefix plus
        // whatever FileUtils.getExtensionName returns for the original name, so an extension of
        // jpg goes out as lgh.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "file","lgh."+ FileUtils.getExtensionName(file.getName()),photoRequestBody
        );
        model.uploadFile(part, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Unlike the other callbacks here, this one shows progress without checking
                // isAttach.
                view.showProgress("正在上传。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showUploadFileResult(result);
                    // The compressed copies are cleared once the server has accepted them;
                    // deleteDirectory returns false if the folder is already gone, and that result
                    // is ignored.
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            protected void onFinish() {
                if(isAttach){
                    view.hideProgress();
                    // This clears the folder again after success or failure, so a repeat call
                    // finds nothing and does nothing.
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    // The error path clears the cache, hides progress, logs the message and shows
                    // it as a toast, in that order.
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                    view.hideProgress();
                    Logger.d(error);
                    view.showToast(error);
                }

            }

        });
    }

    @Override
    public void uploadPhotos(List<String> photoPaths) {
        // Each entry maps header text to a file body; the model decides how the map becomes
        // multipart parts.
        Map<String, RequestBody> filesMap = new HashMap<>();
        for(int i = 0 ; i <photoPaths.size() ; i++){
            File file =new File(photoPaths.get(i));
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
            // The key is the field name multipartFiles, followed by quote characters and filename
            // text. When the key is quoted into a part header, it closes the name and adds
            // filename="<index>lgh.<ext>", so index 2 with extension jpg yields 2lgh.jpg. The
            // index makes every key distinct, so photos that share an extension do not overwrite
            // each other in the map.
            String fileName = "multipartFiles\"; filename=\""+i+"lgh."+ FileUtils.getExtensionName(file.getName());
            // A HashMap does not keep insertion order, so parts may be sent in any order. An empty
            // list still produces an empty map that is passed to the model.
            filesMap.put(fileName,photoRequestBody);
        }

        model.uploadFiles(filesMap, new DataObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // This onSubscribe, unlike the one in uploadPhoto, checks isAttach before showing
                // progress.
                if(isAttach){
                    view.showProgress("正在上传...");
                }

            }

            @Override
            protected void onSuccess(List<String> result) {
                if(isAttach){
                    view.showUploadFilesResult(result);
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            protected void onFinish() {
                if(isAttach){
                    view.hideProgress();
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                    view.hideProgress();
                    Logger.d(error);
                    view.showToast(error);
                }

            }
        });
    }

    @Override
    public void uploadPhotosNoProgress(List<String> photoPaths) {
        // The bodies are built exactly as in uploadPhotos; only the callbacks differ.
        Map<String, RequestBody> filesMap = new HashMap<>();
        for(int i = 0 ; i <photoPaths.size() ; i++){
            File file =new File(photoPaths.get(i));
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"),file);
            String fileName = "multipartFiles\"; filename=\""+i+"lgh."+ FileUtils.getExtensionName(file.getName());
            filesMap.put(fileName,photoRequestBody);
        }

        model.uploadFiles(filesMap, new DataObserver<List<String>>() {
            // Left empty on purpose for this variant, so no progress dialog is opened and none has
            // to be hidden.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            protected void onSuccess(List<String> result) {
                if(isAttach){
                    view.showUploadFilesResult(result);
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            protected void onFinish() {
                if(isAttach){
                    // onFinish here only clears the compressed-image folder.
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                }

            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    deleteDirectory(Conts.Cache.SDCardRoot + File.separator+"compress_images");
                    // Errors are still shown as a toast, but nothing is logged, unlike
                    // uploadPhotos.
                    view.showToast(error);
                }

            }
        });
    }

    @Override
    public void uploadFile(String filePath) {
        File file =new File(filePath);
        // Document upload: the body is typed application/pdf and sent under the field uploadFile,
        // with the same "lgh." name pattern.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/pdf"),file);
        Logger.d(file.getName());
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "uploadFile","lgh."+ FileUtils.getExtensionName(file.getName()),photoRequestBody
        );
        model.uploadFile(part, new DataObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showProgress("正在上传。。。");
            }

            @Override
            protected void onSuccess(String result) {
                if(isAttach){
                    view.showUploadFileResult(result);
                    // deleteOnExit only schedules removal for when the JVM exits, so the file
                    // stays on disk while the app process runs.
                    file.deleteOnExit();
                }

            }

            @Override
            protected void onFinish() {
                if(isAttach){
                    view.hideProgress();
                    file.deleteOnExit();
                }

            }

            @Override
            public void onError(String error) {
                if(isAttach){
                    file.deleteOnExit();
                    view.hideProgress();
                    view.showToast(error);
                }

            }

        });
    }

    /**
     * 删除指定文件夹及其下所有文件
     * @param path 文件夹完整绝对路径
     */
    private  boolean deleteDirectory(String path) {
        // A trailing separator is appended if missing; java.io.File drops it again, so both forms
        // name the same directory.
        if (!path.endsWith(File.separator))
            path = path + File.separator;

        File dirFile = new File(path);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion is depth-first. Files are deleted directly and subfolders are emptied
        // recursively; the first failure stops the loop, leaving the remaining entries and this
        // directory in place.
        for (File file : files) {
            //删除子文件
            if (file.isFile()) {

                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag)
                    break;
            }
            //删除子目录
            else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag)
                    break;
            }
        }

        if (!flag)
            return false;

        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除指定路径的单个文件
     */
    private boolean deleteSingleFile(String filePath) {
        // Returns true only when the path exists, is a regular file and File.delete succeeds; a
        // missing path or a directory returns false.
        File file = new File(filePath);
        //如果文件路径所对应的文件存在,并且是一个文件,则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
