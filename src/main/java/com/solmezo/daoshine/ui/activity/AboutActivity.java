/*
 * About page: what the app is (text in the layout) and the installed version.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Filled by AboutActivity_ViewBinding when the activity is bound.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initData() {
        setTitle("关于稻趣");
        try {
            // The lookup is for this app's own package, so NameNotFoundException is not expected;
            // if it were thrown, the version line would keep its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Example: a versionName of 1.2.0 shows as 版本 V1.2.0.
            tvVersion.setText("版本 V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
