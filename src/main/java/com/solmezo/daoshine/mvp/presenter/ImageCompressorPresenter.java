/*
 * Compresses images with the Luban library into a compress_images folder under the SD card root,
 * for either a list of paths or one path. Both methods keep file names through getFileName, skip
 * empty and GIF paths with a filter, and apply the 50 K ignoreBy threshold. For a list, output
 * paths are gathered until their count equals the input count and are then passed once to
 * showCompressFilePaths. On a failure, the source path takes the place of the output. Nothing runs
 * if the view is detached at the time of the call.
 */
package com.solmezo.daoshine.mvp.presenter;

import android.text.TextUtils;

import com.solmezo.daoshine.App;
import com.solmezo.daoshine.base.BaseModel;
import com.solmezo.daoshine.mvp.contract.ImageCompressorContract;
import com.solmezo.daoshine.uti.Conts;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressorPresenter extends ImageCompressorContract.Presenter {

    public ImageCompressorPresenter(ImageCompressorContract.View view, BaseModel model) {
        super(view, model);
    }

    @Override
    public void compressorImages(final List<String> sourceFilePaths) {
        if (isAttach) {
            // Shared by all callbacks of this run; its size doubles as the count of images handled
            // so far.
            final List<String> compressFilePaths = new ArrayList<>();
            Luban.with(App.getApplication())
                    .load(sourceFilePaths)
                    .ignoreBy(50) //忽略小于50K的图片
                    .setTargetDir(getPath())
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            return getFileName(filePath);
                        }
                    })
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            //GIF不压缩
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressFilePaths.add(file.getAbsolutePath());

                            // The list is delivered once, on the callback that makes the sizes
                            // equal; with three sources, the view is called only after the third
                            // result. If fewer callbacks arrive than there are sources, the view
                            // is never called.
                            if (compressFilePaths.size() == sourceFilePaths.size()) {
                                if (isAttach) {
                                    view.showCompressFilePaths(compressFilePaths);
                                }
                            }
                        }

                        /**
                         * 如果压缩失败,则把源文件添加到压缩文件列表
                         */
                        @Override
                        public void onError(Throwable e) {
                            // Uses the current list size as the index of the failed source, which
                            // relies on callbacks arriving in input order: with sources a, b and
                            // c, if a succeeds and b fails, the size is 1 and b is added.
                            String sourcePath = sourceFilePaths.get(compressFilePaths.size());
                            compressFilePaths.add(sourcePath);

                            if (compressFilePaths.size() == sourceFilePaths.size()) {
                                if (isAttach) {
                                    view.showCompressFilePaths(compressFilePaths);
                                }
                            }

                            e.printStackTrace();
                        }
                    }).launch();

        }
    }

    @Override
    public void compressorImage(final String sourceFilePath) {
        if (isAttach) {
            Luban.with(App.getApplication())
                    .load(sourceFilePath)
                    .ignoreBy(50) //忽略小于50K的图片
                    .setTargetDir(getPath())
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            return getFileName(filePath);
                        }
                    })
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            //GIF不压缩
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Not checked against isAttach, unlike the list version.
                            view.showCompressFilePath(file.getAbsolutePath());
                        }

                        /**
                         * 如果压缩失败,则返回源文件路径
                         */
                        @Override
                        public void onError(Throwable e) {
                            // The source path is reported in place of a compressed one, so the
                            // view always gets a path back.
                            view.showCompressFilePath(sourceFilePath);
                            e.printStackTrace();
                        }
                    }).launch();

        }
    }


    /**
     * 图片重命名
     */
    private String getFileName(String filePath) {
        // Returns the name part of the path; a new name is built only when that part is empty.
        Logger.d("filePath: " + filePath);

        //图片名字
        String fileName = new File(filePath).getName();
        if (TextUtils.isEmpty(fileName)) {
            //获取文件后缀
            int fileBuffixStartIndex = filePath.lastIndexOf(".");
            String fileBuffix = filePath.substring(fileBuffixStartIndex, filePath.length());

            //重新命名
            fileName = (System.currentTimeMillis() + ((int) (Math.random() * 1000))) + (TextUtils.isEmpty(fileBuffix) ? ".jpg" : fileBuffix);
        }
        return fileName;
    }

    /**
     * 获取图片存储的本地路径
     */
    private String getPath() {
        String path = Conts.Cache.SDCardRoot + File.separator + "compress_images";
        File file = new File(path);
        // mkdirs creates any missing parent folders and returns false if the folder already
        // exists; the result is ignored, and the path is returned either way.
        if (file.mkdirs()) {

        }
        return path;
    }
}
