/*
 * Merchant profile, opened from Mine's header and from Home's avatar (for a result). Tapping the
 * avatar picks one picture, compresses it, uploads it and saves the returned URL as the head image;
 * then the avatar is redrawn here, RESULT_OK is set for Home and an EventBusMessage lets Mine
 * redraw. The rows open the shop detail, the password change, customer service and the feedback
 * page; btn_exit ends the session and goes back to the login screen.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.mvp.contract.ImageCompressorContract;
import com.solmezo.daoshine.mvp.contract.UploadFileContract;
import com.solmezo.daoshine.mvp.contract.UserInfoContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.model.FileModel;
import com.solmezo.daoshine.mvp.presenter.ImageCompressorPresenter;
import com.solmezo.daoshine.mvp.presenter.UploadFilePresenter;
import com.solmezo.daoshine.mvp.presenter.UserInfoPresenter;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.solmezo.daoshine.widget.GradientTextView;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.base.AppManager;
import com.galverex.commonlibrary.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MerchantInfoActivity extends BaseActivity implements UserInfoContract.View,
        ImageCompressorContract.View, UploadFileContract.View {

    private static final int PICK_ICON = 1;

    /**
     * Assigned by MerchantInfoActivity_ViewBinding.
     */
    TextView tv_merchant_info;
    ImageView iv_icon;
    GradientTextView gt_service;
    GradientTextView gt_feed_back;

    private UserInfoPresenter userInfoPresenter;
    private ImageCompressorPresenter imageCompressorPresenter;
    private UploadFilePresenter uploadFilePresenter;
    /**
     * The uploaded URL, kept until the profile update succeeds and it is stored.
     */
    private String headUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_info);
    }

    @Override
    protected void initData() {
        setTitle("商家信息");
        userInfoPresenter = new UserInfoPresenter(this, AccountModel.newInstance());
        addPresenter(userInfoPresenter);
        imageCompressorPresenter = new ImageCompressorPresenter(this, null);
        addPresenter(imageCompressorPresenter);
        uploadFilePresenter = new UploadFilePresenter(this, FileModel.newInstance());
        addPresenter(uploadFilePresenter);

        setHeadIcon();
        // Shop name and ID only once a shop is stored (getShopIdStr needs the id); otherwise the
        // phone the merchant logged in with.
        String shopName = DataUtil.getShopName();
        if (shopName != null) {
            tv_merchant_info.setText(shopName + "\nID:" + DataUtil.getShopIdStr());
        } else {
            tv_merchant_info.setText(DataUtil.getPhone());
        }
    }

    private void setHeadIcon() {
        String url = DataUtil.getHeadUrl();
        if (!TextUtils.isEmpty(url)) {
            GlideHelper.loadCircleImage(mContext, iv_icon, url);
        } else {
            GlideHelper.loadResCircleImage(mContext, iv_icon, R.mipmap.dianpu);
        }
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                selectPic();
                break;
            case R.id.gt_service:
                startActivity(new Intent(mContext, ServiceActivity.class));
                break;
            case R.id.gt_feed_back:
                Intent intent = new Intent(mContext, MyAgentWebActivity.class);
                intent.putExtra("title", "反馈问题");
                intent.putExtra("web_view_url", "http://forms.example/feedback");
                startActivity(intent);
                break;
            case R.id.btn_exit:
                logout();
                break;
            case R.id.item_update:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            case R.id.item_shop:
                startActivity(new Intent(mContext, ShopDetailActivity.class));
                break;
        }
    }

    /**
     * 退出登录：清空账号数据（首次启动标记保留），关闭主界面，回到登录界面
     */
    private void logout() {
        DataUtil.clearData();
        DataUtil.setIsFirstOpen(false);
        DataUtil.setLogin(false);
        AppManager.getAppManager().finishActivity(MainActivity.class);
        startActivity(new Intent(mContext, LoginV2Activity.class));
        finish();
    }

    /**
     * 选择头像，单选
     */
    private void selectPic() {
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_IMAGE)
                .onGranted(permissions ->
                        PhotoPickerHelper.startPicker(MerchantInfoActivity.this, PICK_ICON, null, 1, false, true))
                .onDenied(permissions -> showToast("用户已禁止访问图片权限"))
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PICK_ICON && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                imageCompressorPresenter.compressorImage(paths.get(0));
            }
        }
    }

    /**
     * 压缩完成后上传
     */
    @Override
    public void showCompressFilePath(String path) {
        uploadFilePresenter.uploadPhoto(path);
    }

    @Override
    public void showCompressFilePaths(List<String> results) {

    }

    /**
     * uploadPhoto answers here with the image URL, which becomes the new head image.
     */
    @Override
    public void showUploadFileResult(String url) {
        headUrl = url;
        userInfoPresenter.updateUserInfo(url);
    }

    @Override
    public void showUploadPhotoResult(String result) {

    }

    @Override
    public void showUploadFilesResult(List<String> results) {

    }

    @Override
    public void showUpdateUserInfoResult(String s) {
        DataUtil.setHeadUrl(headUrl);
        setHeadIcon();
        showToast("修改成功");
        // Home redraws its header on RESULT_OK, Mine on the event.
        setResult(RESULT_OK);
        EventBus.getDefault().post(new EventBusMessage());
    }

    /**
     * Required by the contract; passwords are changed in UpdatePasswordActivity.
     */
    @Override
    public void showUpdatePasswordResult(String s) {

    }
}
