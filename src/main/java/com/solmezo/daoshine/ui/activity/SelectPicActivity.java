/*
 * Lets the user view, add, delete and upload images for one field, then returns them to the caller
 * as a comma-joined string under "item". Entries from the incoming "item" extra sit in lastPath
 * and new picks sit in addPaths; the adapter shows lastPath followed by addPaths. On upload,
 * setData re-splits the adapter's list, new local files are compressed and then uploaded through
 * the two presenters, and the returned URLs are appended after lastPath before the screen
 * finishes.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.mvp.contract.ImageCompressorContract;
import com.solmezo.daoshine.mvp.contract.UploadFileContract;
import com.solmezo.daoshine.mvp.model.FileModel;
import com.solmezo.daoshine.mvp.presenter.ImageCompressorPresenter;
import com.solmezo.daoshine.mvp.presenter.UploadFilePresenter;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.adapter.SelectImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectPicActivity extends BaseActivity implements ImageCompressorContract.View, UploadFileContract.View {


    private static final int PICK_PIC = 1;
    private static final int DETAIL = 2;
    RecyclerView recyclerView;
    TextView tv_upload;
    private SelectImageAdapter adapter;

    /**
     * lastPath holds entries that isLast counts as already stored (they contain "http"), and
     * addPaths holds local files still to upload; setData rebuilds both from the adapter.
     */
    private ArrayList<String> lastPath = new ArrayList<>();
    private ArrayList<String> addPaths = new ArrayList<>();

    private ImageCompressorPresenter imageCompressorPresenter;
    private UploadFilePresenter uploadFilePresenter;
    /**
     * Maximum number of images, from the "count" extra with 1 as the default; a value of 1
     * switches picking to a single image that is then square-cropped.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
    }

    @Override
    protected void initData() {
        count = getIntent().getIntExtra("count",1);
        setTitle(getIntent().getStringExtra("title"));
        String item = getIntent().getStringExtra("item");
        // When "delete" is false the screen only views images: the button just returns and the
        // title is replaced.
        boolean delete = getIntent().getBooleanExtra("delete",false);
        if(!delete){
            tv_upload.setText("返回");
            setTitle("查看相关照片");
        }

        // Presenters are registered with the base activity through addPresenter; compressor
        // results come back through showCompressFilePaths.
        imageCompressorPresenter = new ImageCompressorPresenter(this,null);
        addPresenter(imageCompressorPresenter);
        uploadFilePresenter = new UploadFilePresenter(this,FileModel.newInstance());
        addPresenter(uploadFilePresenter);



        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new SelectImageAdapter(new ArrayList<>(),delete,count);
        recyclerView.setAdapter(adapter);
        adapter.setUrlData(new ArrayList<>());
        if(item!=null){
            // A comma-joined "item" is split into separate entries, so "a,b" gives [a, b]; a value
            // without a comma is added as a single entry.
            if(item.contains(",")){
                lastPath = new ArrayList<>(Arrays.asList(item.split(",")));
                adapter.setUrlData(lastPath);
            }else{
                lastPath.add(item);
                adapter.setUrlData(lastPath);
            }
        }




        adapter.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int position) {
                List<String> list = adapter.getUrlData();
                // The preview gets a new list copied from the adapter's data, not the adapter's
                // own list.
                PhotoPickerHelper.startPreview(SelectPicActivity.this, DETAIL,new ArrayList<>(list),position,true);
            }

            @Override
            public void addImage(int position) {
                selectPic();
            }

            @Override
            public void delete(int position) {
                // After a deletion both lists are re-split from what the adapter still shows, so a
                // later pick or upload leaves out the removed image.
                setData();
                Logger.d("addPaths: "+addPaths.toString());
            }
        });

    }
    /**
     * Sorts each adapter entry into lastPath or addPaths using isLast; each list keeps the
     * adapter's order.
     */
    private void setData(){
        addPaths.clear();
        lastPath.clear();
        List<String> list = adapter.getUrlData();
        for(String s:list){
            if(!isLast(s))
                addPaths.add(s);
            else lastPath.add(s);
        }
        Logger.d("list: "+list.toString()+"\nlast: "+lastPath.toString()+"\nadd: "+addPaths.toString());
    }

    private void selectPic() {
        int total = adapter.getDataCount();
        Logger.d("count: "+total);
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_IMAGE)
                .onGranted(
                        permissions -> {
                            // The pick limit is count minus the adapter's total, with the current
                            // addPaths, which are handed to the picker, counted back in. For
                            // example, count 9 and total 5, of which 3 are in addPaths, gives
                            // 9+3-5 = 7. The flag count!=1 is true only for multi-image limits.
                            PhotoPickerHelper.startPicker(SelectPicActivity.this,PICK_PIC, addPaths,count+addPaths.size()-total,count!=1,true);
                        })
                .onDenied(
                        permissions -> showToast("用户已禁止访问图片权限"))
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PIC) {
                // With a limit of 1 only the first selected path is used, and it goes to cropping
                // instead of straight to the adapter.
                if(count==1){
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    beginCrop(paths.get(0));
                }else {
                    // The picker's selection replaces addPaths entirely, and the adapter is reset
                    // to lastPath followed by that selection.
                    addPaths = data.getStringArrayListExtra("select_result");
                    List<String> paths = new ArrayList<>();
                    paths.addAll(lastPath);
                    paths.addAll(addPaths);
                    adapter.setUrlData(paths);
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                final Uri resultUri = Crop.getOutput(data);
                // A crop result becomes the only new path, so the single-image case holds one
                // local file at most.
                addPaths = new ArrayList<>();
                addPaths.add(resultUri.getPath());
                Logger.d("out: "+resultUri.toString());
                //回显图片
                List<String> paths = new ArrayList<>();
                paths.addAll(lastPath);
                paths.addAll(addPaths);
                adapter.setUrlData(paths);
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            showToast(Crop.getError(data).getMessage());
        }
    }

    private void beginCrop(String s) {
        Logger.d("begin: "+s);
        // The timestamp in the cache file name gives each crop its own output file.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis()));
        Crop.of(Uri.fromFile(new File(s)), destination).asSquare().start(this);
    }


    @Override
    public void showCompressFilePaths(List<String> paths) {
        // Compressed paths go straight to upload, and the resulting URLs come back in
        // showUploadFilesResult.
        uploadFilePresenter.uploadPhotos(paths);
    }

    @Override
    public void showCompressFilePath(String path) {

    }

    @Override
    public void showUploadFileResult(String path) {

    }

    @Override
    public void showUploadPhotoResult(String url) {

    }

    @Override
    public void showUploadFilesResult(List<String> urls) {
        // Joins stored entries first and new URLs after them, each followed by a comma, then drops
        // the last comma. For example, lastPath [a] and urls [b, c] give "a,b,c".
        StringBuilder builder = new StringBuilder();
        if(!lastPath.isEmpty()){
            for(String s:lastPath){
                builder.append(s).append(",");
            }
        }
        for(String s:urls){
            builder.append(s).append(",");
        }

        result(builder.substring(0,builder.length()-1));
    }

    private void result(String str) {
        Intent intent = new Intent();
        Logger.d("data: "+str);
        intent.putExtra("item",str);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * setData runs first so that deletions in the adapter are reflected. New local files start the
     * asynchronous compress-then-upload chain. Otherwise the existing entries are joined and
     * returned at once, and an empty list only shows a toast.
     */
    public void uploadPic(View view) {
        setData();
        if(!addPaths.isEmpty()){
            imageCompressorPresenter.compressorImages(addPaths);
        }else {
            if(!lastPath.isEmpty()){
                StringBuilder builder = new StringBuilder();
                for(String s:lastPath){
                    builder.append(s).append(",");
                }
                result(builder.substring(0,builder.length()-1));
            }else {
                showToast("请选择图片");
            }
        }
    }
    /**
     * Any entry containing "http" counts as already uploaded; every other entry is treated as a
     * local file.
     */
    private boolean isLast(String url){
        return url.contains("http");
    }

}
