/*
 * System settings: shows the installed version, opens the app store page to rate the app, lets the
 * user read the user agreement or the privacy policy, and opens the about page.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.widget.ItemView;

/**
 * Taps on the setting rows arrive in onClick, which routes each row to the store page, the
 * agreement choice dialog or the about page; itemVersion must be bound before initData writes the
 * version into it.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Assigned by SettingActivity_ViewBinding.
     */
    ItemView itemVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        setTitle("系统设置");
        // The version name gets a V prefix; when the package lookup fails, getVersionName returns
        // an empty string and the row shows V alone.
        itemVersion.setContent("V" + getVersionName());
    }

    /**
     * 当前安装的版本名
     */
    private String getVersionName() {
        try {
            // Flags 0 asks for the basic package info only, which is enough to read versionName
            // for this app's own package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void onClick(View view) {
        // Only these three row ids do anything; a click from any other view falls through the
        // switch and is ignored.
        switch (view.getId()) {
            case R.id.item_encourage:
                goMarket();
                break;
            case R.id.item_law:
                showLaw();
                break;
            case R.id.item_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }

    /**
     * 打开应用市场评分，没有应用市场时提示
     */
    private void goMarket() {
        // The market scheme goes to whichever installed store app handles it, on the details page
        // of this package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // NEW_TASK opens the store in its own task rather than on top of this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未找到应用市场");
        }
    }

    /**
     * 选择查看用户协议或隐私政策
     */
    private void showLaw() {
        String[] items = new String[]{"用户协议", "隐私政策"};
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index in items: 0 opens AgreementActivity, and
                        // 1, or any other index, opens PolicyActivity.
                        startActivity(new Intent(mContext, which == 0 ? AgreementActivity.class : PolicyActivity.class));
                    }
                })
                .show();
    }
}
