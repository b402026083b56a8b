/*
 * Drives the second step of editing a shop, where the user attaches images in six groups: business
 * license, ID card back, ID card front, a photo of the holder, other documents and, when the
 * fragment is built for food, food images. For an existing shop, initData splits the stored
 * comma-separated image strings into per-group lists of remote paths and shows them. Paths the
 * user picks go into separate per-group lists of local files. On submit, each group is re-sorted
 * from its adapter, then local files are compressed and uploaded one group at a time through the
 * two presenters. The resulting URLs are joined back into strings and written to the activity's
 * shopBean before moving to the next step.
 */
package com.solmezo.daoshine.ui.fragment.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.ImageCompressorContract;
import com.solmezo.daoshine.mvp.contract.UploadFileContract;
import com.solmezo.daoshine.mvp.model.FileModel;
import com.solmezo.daoshine.mvp.presenter.ImageCompressorPresenter;
import com.solmezo.daoshine.mvp.presenter.UploadFilePresenter;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.solmezo.daoshine.widget.SelectPicView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.adapter.SelectImageAdapter;
import com.galverex.commonlibrary.bean.SelectImageBean;
import com.galverex.commonlibrary.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Works as the view for both the image-compression and file-upload presenters, so their callbacks
 * come back into this class and continue the upload chain.
 */
public class ShopEditStep2Fragment
        extends BaseFragment
        implements ImageCompressorContract.View, UploadFileContract.View {

    /**
     * Request codes for the full-screen preview; onActivityResult handles only the PIC_ codes, so
     * results for these fall to its default branch and are ignored.
     */
    private static final int DETAIL_LICENSE = 1;
    private static final int DETAIL_BACK = 2;
    private static final int DETAIL_FRONT = 3;
    private static final int DETAIL_USER = 4;
    private static final int DETAIL_OTHER = 5;
    private static final int DETAIL_FOOD = 6;
    /**
     * One picker widget per image group; each owns a SelectImageAdapter whose contents are the
     * source of truth at submit and delete time.
     */
    NestedScrollView scroll_view;
    SelectPicView item_license;
    SelectPicView item_id_card_pic_back;
    SelectPicView item_id_card_pic_front;
    SelectPicView item_id_card_pic_user;
    SelectPicView item_other_card;
    SelectPicView item_food;

    /**
     * Request codes for the photo picker, reused as the group key in the selectPic switch and in
     * onActivityResult.
     */
    private static final int PIC_LICENSE = 11;
    private static final int PIC_BACK = 12;
    private static final int PIC_FRONT = 13;
    private static final int PIC_USER = 14;
    private static final int PIC_OTHER = 15;
    private static final int PIC_FOOD = 16;

    private ShopEditActivityV2 activity;
    private UploadFilePresenter uploadFilePresenter;

    private ImageCompressorPresenter imageCompressorPresenter;

    private SelectImageAdapter adapterBack;
    private SelectImageAdapter adapterFront;
    private SelectImageAdapter adapterLicense;
    private SelectImageAdapter adapterOther;
    private SelectImageAdapter adapterUser;
    private SelectImageAdapter adapterFood;

    /**
     * Local file paths chosen for each group that still need uploading; setData rebuilds these
     * from the adapters, and showUploadFilesResult empties each one after its upload.
     */
    private ArrayList<String> addLicensePaths = new ArrayList<>();
    private ArrayList<String> addBackPaths = new ArrayList<>();
    private ArrayList<String> addFrontPaths = new ArrayList<>();
    private ArrayList<String> addUserPaths = new ArrayList<>();
    private ArrayList<String> addOtherPaths = new ArrayList<>();
    private ArrayList<String> addFoodPaths = new ArrayList<>();

    /**
     * Paths already on the server for each group (those containing "http"); getString appends them
     * after the newly uploaded URLs.
     */
    private ArrayList<String> lastLicensePaths = new ArrayList<>();
    private ArrayList<String> lastBackPaths = new ArrayList<>();
    private ArrayList<String> lastFrontPaths = new ArrayList<>();
    private ArrayList<String> lastUserPaths = new ArrayList<>();
    private ArrayList<String> lastOtherPaths = new ArrayList<>();
    private ArrayList<String> lastFoodPaths = new ArrayList<>();
    /**
     * Comma-joined image strings per group, loaded from shopBean, rewritten on delete and after
     * upload, and copied back to shopBean in nextStep.
     */
    private String licensePic;
    private String idCardBackPic;
    private String idCardFrontPic;
    private String idCardUserPic;
    private String otherPic;
    private String foodPic;


    /**
     * Which group the upload in flight belongs to; uploadPic sets it and showUploadFilesResult
     * reads it, from 1 (back) to 6 (food), with 7 meaning all done.
     */
    private int step = 1;
    private ShopBean shopBean;
    /**
     * Used only to delay the scroll in toBottom; created at field initialisation, so it posts to
     * the thread that constructed the fragment.
     */
    Handler handler = new Handler();
    private boolean isFood;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_edit_step2, container, false);
    }

    /**
     * Stores the food flag under the "type" key, which initData reads back; without these
     * arguments, getArguments() in initData would return null.
     */
    public static ShopEditStep2Fragment newInstance(boolean isFood) {
        ShopEditStep2Fragment fragment = new ShopEditStep2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isFood);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Defaults to false, so the food group stays hidden unless the caller passed true.
        isFood = getArguments().getBoolean("type", false);
        addPresenter(imageCompressorPresenter = new ImageCompressorPresenter(this, null));
        addPresenter(uploadFilePresenter = new UploadFilePresenter(this, FileModel.newInstance()));
        // If the fragment is not attached, it returns before listeners are set or data is loaded,
        // so every group view stays empty and inert.
        activity = (ShopEditActivityV2) getActivity();
        if (activity==null){
            return;
        }
        // Runs before any data is set, so the adapter fields used by the listeners and by submit
        // are cached first.
        setListener();
        if (isFood) {
            item_food.setVisibility(View.VISIBLE);
        }
        shopBean = activity.shopBean;
        // A non-null id marks an existing shop whose saved images must be preloaded; for a new
        // shop all lists stay empty.
        if (shopBean.id!=null){
            if (shopBean.idCardImg!=null){
                // The ID card string holds front then back, separated by a comma, matching how
                // nextStep writes it. For example "f.jpg,b.jpg" gives front f.jpg and back b.jpg.
                // Only the first two pieces are used, and with no comma one image fills both
                // sides.
                if (shopBean.idCardImg.contains(",")){
                    idCardFrontPic=shopBean.idCardImg.split(",")[0];
                    idCardBackPic=shopBean.idCardImg.split(",")[1];
                }else {
                    idCardBackPic=idCardFrontPic=shopBean.idCardImg;
                }
            }
            idCardUserPic=shopBean.myIdCardImg;
            licensePic=shopBean.businessImg;
            otherPic=shopBean.otherImg;
            foodPic=shopBean.foodImg;
            // Unlike the groups below, which check only for null, this check also skips an empty
            // string.
            if (!EmptyUtils.isEmptyString(idCardUserPic)){
                if (idCardUserPic.contains(",")){
                    // A new list replaces the field here, so later setData calls clear and refill
                    // this new list.
                    lastUserPaths=new ArrayList<>(Arrays.asList(idCardUserPic.split(",")));
                    item_id_card_pic_user.setData(lastUserPaths);
                }else {
                    lastUserPaths.add(idCardUserPic);
                    item_id_card_pic_user.setData(lastUserPaths);
                }
            }
            // Front and back come from split pieces or the whole string, so they only carry a
            // comma when the whole idCardImg had none.
            if (idCardFrontPic!=null){
                if (idCardFrontPic.contains(",")){
                    lastFrontPaths=new ArrayList<>(Arrays.asList(idCardFrontPic.split(",")));
                    item_id_card_pic_front.setData(lastFrontPaths);
                }else {
                    lastFrontPaths.add(idCardFrontPic);
                    item_id_card_pic_front.setData(lastFrontPaths);
                }
            }
            if (idCardBackPic!=null){
                if (idCardBackPic.contains(",")){
                    lastBackPaths=new ArrayList<>(Arrays.asList(idCardBackPic.split(",")));
                    item_id_card_pic_back.setData(lastBackPaths);
                }else {
                    lastBackPaths.add(idCardBackPic);
                    item_id_card_pic_back.setData(lastBackPaths);
                }
            }
            if (licensePic!=null){
                if (licensePic.contains(",")){
                    lastLicensePaths=new ArrayList<>(Arrays.asList(licensePic.split(",")));
                    item_license.setData(lastLicensePaths);
                }else {
                    lastLicensePaths.add(licensePic);
                    item_license.setData(lastLicensePaths);
                }
            }
            if (otherPic!=null){
                if (otherPic.contains(",")){
                    lastOtherPaths=new ArrayList<>(Arrays.asList(otherPic.split(",")));
                    item_other_card.setData(lastOtherPaths);
                }else {
                    lastOtherPaths.add(otherPic);
                    item_other_card.setData(lastOtherPaths);
                }
            }
            if (foodPic!=null){
                if (foodPic.contains(",")){
                    lastFoodPaths=new ArrayList<>(Arrays.asList(foodPic.split(",")));
                    item_food.setData(lastFoodPaths);
                }else {
                    lastFoodPaths.add(foodPic);
                    item_food.setData(lastFoodPaths);
                }
            }
        }

        // Deletion is turned on only in edit mode; the addImage handlers below check the same flag
        // before opening the picker.
        if (activity.canEdit){
            item_other_card.setCanDelete(true);
            item_id_card_pic_user.setCanDelete(true);
            item_id_card_pic_back.setCanDelete(true);
            item_license.setCanDelete(true);
            item_id_card_pic_front.setCanDelete(true);
            item_food.setCanDelete(true);
        }
    }

    private void setListener() {
        // Adapters are cached once so the listeners, submit and setData all use the same objects
        // the views display.
        adapterBack = item_id_card_pic_back.getAdapter();
        adapterFront = item_id_card_pic_front.getAdapter();
        adapterLicense = item_license.getAdapter();
        adapterOther = item_other_card.getAdapter();
        adapterUser = item_id_card_pic_user.getAdapter();
        adapterFood = item_food.getAdapter();
        item_license.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_license.getData();
                // Passes a copy of the view's data, so the preview cannot change the list the
                // widget holds.
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_LICENSE,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                // The current item count and the view's maximum feed the selection limit worked
                // out in selectPic.
                if (activity.canEdit){
                    selectPic(adapterLicense.getItemCount(), PIC_LICENSE,item_license.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterLicense, lastLicensePaths, addLicensePaths);
                licensePic = TextUtils.join(",", lastLicensePaths);
            }
        });
        item_id_card_pic_back.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_id_card_pic_back.getData();
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_BACK,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                if (activity.canEdit){
                    selectPic(adapterBack.getItemCount(), PIC_BACK,item_id_card_pic_back.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterBack, lastBackPaths, addBackPaths);
                idCardBackPic = TextUtils.join(",", lastBackPaths);
            }
        });
        item_id_card_pic_front.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_id_card_pic_front.getData();
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_FRONT,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                if (activity.canEdit){
                    selectPic(adapterFront.getItemCount(), PIC_FRONT,item_id_card_pic_front.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterFront, lastFrontPaths, addFrontPaths);
                idCardFrontPic = TextUtils.join(",", lastFrontPaths);
            }
        });
        item_id_card_pic_user.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_id_card_pic_user.getData();
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_USER,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                if (activity.canEdit){
                    selectPic(adapterUser.getItemCount(), PIC_USER,item_id_card_pic_user.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterUser, lastUserPaths, addUserPaths);
                idCardUserPic = TextUtils.join(",", lastUserPaths);
            }
        });
        item_other_card.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_other_card.getData();
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_OTHER,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                if (activity.canEdit){
                    selectPic(adapterOther.getItemCount(), PIC_OTHER,item_other_card.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterOther, lastOtherPaths, addOtherPaths);
                otherPic = TextUtils.join(",", lastOtherPaths);
            }
        });
        // The food group follows the same pattern as the other five, with its own adapter, lists
        // and PIC_FOOD code.
        item_food.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void showDetail(int pos) {
                List<String> data = item_food.getData();
                PhotoPickerHelper.startPreview(ShopEditStep2Fragment.this, DETAIL_OTHER,
                        new ArrayList<>(data),
                        pos, true);
            }

            @Override
            public void addImage(int count) {
                if (activity.canEdit){
                    selectPic(adapterFood.getItemCount(), PIC_FOOD,item_food.getMaxCount());
                }
            }

            @Override
            public void delete(int position) {
                setData(adapterFood, lastFoodPaths, addFoodPaths);
                foodPic = TextUtils.join(",", lastFoodPaths);
            }
        });
    }

    /**
     * 选择相册
     */
    private void selectPic(int count, int pic_type, int picMax) {
        Logger.d("count: " + count);
        // Runtime permission for image access is requested every time; the picker opens only in
        // the granted callback, keyed by pic_type.
        AndPermission.with(mContext).runtime().permission(PermissionConstant.PERMISSIONS_OF_IMAGE)
                .onGranted(permissions -> {
                    switch (pic_type) {
                        case PIC_LICENSE:
                            // In multi-select mode the limit is 3 minus the current item count
                            // plus the files already chosen, because those are passed back in as
                            // the preselection and the result replaces them. For example, count 2
                            // with one chosen file allows 3 - 2 + 1 = 2. A single-image view
                            // (picMax 1) always allows exactly one, with multi-select off.
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addLicensePaths,
                                    picMax != 1 ? 3 - count + addLicensePaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        case PIC_BACK:
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addBackPaths,
                                    picMax != 1 ? 3 - count + addBackPaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        case PIC_FRONT:
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addFrontPaths,
                                    picMax != 1 ? 3 - count + addFrontPaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        case PIC_USER:
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addUserPaths,
                                    picMax != 1 ? 3 - count + addUserPaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        case PIC_OTHER:
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addOtherPaths,
                                    picMax != 1 ? 3 - count + addOtherPaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        case PIC_FOOD:
                            PhotoPickerHelper.startPicker(ShopEditStep2Fragment.this,
                                    pic_type,
                                    addFoodPaths,
                                    picMax != 1 ? 3 - count + addFoodPaths.size() : 1,
                                    picMax != 1,true);
                            break;
                        default:
                            break;
                    }

                }).onDenied(permissions -> {
            // On denial the user only sees a toast that image access was refused; nothing else
            // changes.
            showToast("用户已禁止访问图片权限");
        }).start();
    }

    /**
     * Scrolls the whole scroll view to the bottom 500 ms after being called, through the handler
     * rather than at once.
     */
    private void toBottom(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(View.FOCUS_DOWN);
            }
        },500);
    }


    /**
     * Back returns the activity to step 0; next runs validation and, if it passes, the upload
     * chain.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_last:
                activity.toStep(0);
                break;
            case R.id.btn_next:
                //提交
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the lists and views untouched.
        if (resultCode == Activity.RESULT_OK) {
            List<String> photos;
            switch (requestCode) {
                case PIC_LICENSE:
                    // The picker result is the full new selection for the group, so it replaces
                    // the local list instead of being appended to it.
                    addLicensePaths = data.getStringArrayListExtra("select_result");
                    // The view gets its own copy, so it does not share the list object that
                    // setData later clears and refills.
                    photos = new ArrayList<>();
                    photos.addAll(addLicensePaths);
                    item_license.setData(photos);
                    break;
                case PIC_BACK:
                    addBackPaths = data.getStringArrayListExtra("select_result");
                    photos = new ArrayList<>();
                    photos.addAll(addBackPaths);
                    item_id_card_pic_back.setData(photos);
                    break;
                case PIC_FRONT:
                    addFrontPaths = data.getStringArrayListExtra("select_result");
                    photos = new ArrayList<>();
                    photos.addAll(addFrontPaths);
                    item_id_card_pic_front.setData(photos);
                    break;
                case PIC_USER:
                    addUserPaths = data.getStringArrayListExtra("select_result");
                    photos = new ArrayList<>();
                    photos.addAll(addUserPaths);
                    item_id_card_pic_user.setData(photos);
                    break;
                case PIC_OTHER:
                    addOtherPaths = data.getStringArrayListExtra("select_result");
                    photos = new ArrayList<>();
                    photos.addAll(addOtherPaths);
                    item_other_card.setData(photos);
                    break;
                case PIC_FOOD:
                    addFoodPaths = data.getStringArrayListExtra("select_result");
                    photos = new ArrayList<>();
                    photos.addAll(addFoodPaths);
                    item_food.setData(photos);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 提交验证
     */
    private void submit() {
        // License, ID front and ID back are required: a group whose first adapter item is the ADD
        // placeholder counts as empty. All three checks run, so every missing group is marked at
        // once. The user, other and food groups are optional.
        boolean pass = true;
        //营业执照
        if (adapterLicense.getItem(0).getItemType() == SelectImageBean.ADD) {
            item_license.setInputError();
            pass = false;
        } else {
            item_license.setInputTrue();
        }

        //身份证
        if (adapterFront.getItem(0).getItemType() == SelectImageBean.ADD) {
            item_id_card_pic_front.setInputError();
            pass = false;
        } else {
            item_id_card_pic_front.setInputTrue();
        }

        if (adapterBack.getItem(0).getItemType() == SelectImageBean.ADD) {
            item_id_card_pic_back.setInputError();
            pass = false;
        } else {
            item_id_card_pic_back.setInputTrue();
        }
        // Before uploading, every group is re-sorted from its adapter, so deletions and picks made
        // since loading are reflected in the local and remote lists.
        if (pass) {
            setData(adapterBack, lastBackPaths, addBackPaths);
            setData(adapterFront, lastFrontPaths, addFrontPaths);
            setData(adapterUser, lastUserPaths, addUserPaths);
            setData(adapterLicense, lastLicensePaths, addLicensePaths);
            setData(adapterOther, lastOtherPaths, addOtherPaths);
            setData(adapterFood, lastFoodPaths, addFoodPaths);
            uploadPic();
        }

    }

    /**
     * 上传图片
     */
    public void uploadPic() {
        // Uploads run one group per round trip: each branch compresses a single group and returns,
        // and showUploadFilesResult calls uploadPic again. Every call walks the groups from the
        // first, and the step value set before each check must match the case used there to know
        // which group the URLs belong to, so the order back, front, license, user, other, food has
        // to stay the same in both methods.
        step = 1;
        if (!addBackPaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addBackPaths);
            return;
        }
        step = 2;

        if (!addFrontPaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addFrontPaths);
            return;
        }
        step = 3;

        if (!addLicensePaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addLicensePaths);
            return;
        }
        step = 4;
        if (!addUserPaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addUserPaths);
            return;
        }
        step = 5;
        if (!addOtherPaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addOtherPaths);
            return;
        }
        step=6;
        if (!addFoodPaths.isEmpty()) {
            imageCompressorPresenter.compressorImages(addFoodPaths);
            return;
        }
        // Reached only after all six local lists are empty; the switch in showUploadFilesResult
        // has no case for 7.
        step=7;
        nextStep();
    }

    @Override
    public void showCompressFilePath(String path) {

    }

    @Override
    public void showCompressFilePaths(List<String> paths) {
        // The compressed files for the current group are uploaded together, and progress stays
        // shown until nextStep hides it.
        showProgress("正在上传图片...");
        uploadFilePresenter.uploadPhotosNoProgress(paths);
    }

    @Override
    public void showUploadFileResult(String url) {

    }

    @Override
    public void showUploadFilesResult(List<String> urls) {
        // Uses the step that uploadPic set just before starting this group's compression, so the
        // URLs are credited to the right group.
        switch (step) {
            case 1:
                // Emptying the list is what makes the next uploadPic call skip this group; if it
                // stayed filled, the same group would be uploaded again.
                addBackPaths.clear();
                idCardBackPic = getString(urls, lastBackPaths);
                break;
            case 2:
                addFrontPaths.clear();
                idCardFrontPic = getString(urls, lastFrontPaths);
                break;
            case 3:
                addLicensePaths.clear();
                licensePic = getString(urls, lastLicensePaths);
                break;
            case 4:
                addUserPaths.clear();
                idCardUserPic = getString(urls, lastUserPaths);
                break;
            case 5:
                addOtherPaths.clear();
                otherPic = getString(urls, lastOtherPaths);
                break;
            case 6:
                addFoodPaths.clear();
                foodPic = getString(urls, lastFoodPaths);
                break;
            default:
                break;
        }
        // Continues the chain with the next group that still has local files, or finishes through
        // nextStep.
        uploadPic();
    }

    @Override
    public void showUploadPhotoResult(String path) {

    }
    private void nextStep() {
        hideProgress();
        // In view-only mode nothing is written back, and the flow just advances.
        if (!activity.canEdit){
            activity.toStep(2);
            return;
        }
        activity.shopBean.businessImg=licensePic;
        // Front and back are joined in the order initData splits them, so a saved "f,b" reloads as
        // the same front and back.
        activity.shopBean.idCardImg=idCardFrontPic+","+idCardBackPic;
        activity.shopBean.myIdCardImg=idCardUserPic;
        activity.shopBean.otherImg=otherPic;
        activity.shopBean.foodImg=foodPic;
        activity.toStep(2);
    }
    public String getString(List<String> list, List<String> Paths) {
        StringBuilder path = new StringBuilder();
        for (String str : list) {
            path.append(str);
            path.append(",");
        }
        if (!Paths.isEmpty()) {
            for (String str : Paths) {
                path.append(str);
                path.append(",");
            }
        }
        // Drops the single trailing comma left by the loops.
        return path.substring(0, path.length() - 1);
    }

    /**
     * Both lists are cleared first, so the result reflects only what the adapter holds now. Each
     * URL goes to the remote list if isLast accepts it, and to the local list if not.
     */
    private void setData(SelectImageAdapter adapter, List<String> lastPaths, List<String> addPaths) {
        addPaths.clear();
        lastPaths.clear();
        List<String> list = adapter.getUrlData();
        for (String basePhoto : list) {
            if (isLast(basePhoto)) {
                lastPaths.add(basePhoto);
            } else {
                addPaths.add(basePhoto);
            }
        }
        Logger.d("list: " + list.toString() + "\nlast: " + lastPaths.toString() + "\nadd: " + addPaths.toString());
    }

    private boolean isLast(String photo) {
        // Any path containing "http" is treated as already uploaded, and everything else as a
        // local file to upload.
        return photo.contains("http");
    }
}
