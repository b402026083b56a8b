/*
 * Shows a support screen whose call action asks for the call permission and, once it is granted,
 * opens the phone dialer with a fixed number filled in.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class ServiceAlertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_alert);
    }

    @Override
    protected void initData() {

    }

    public void callPhone(View view) {
        // The View-taking entry point passes the fixed support number to the overload below.
        callPhone("4000000000");
    }

    /**
     * The dialer is opened with ACTION_DIAL and a "tel:" URI, which fills in the number without
     * placing the call; a denied permission only shows a toast.
     */
    public void callPhone(String phoneNum){
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_CALL)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("用户已禁止拨号权限");
                    }
                })
                .start();
    }
}
