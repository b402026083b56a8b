/*
 * Shows the text of the asset file "policy.txt", loaded through AssetsStringUtil, in tv_content
 * under the title "隐私政策".
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.galverex.commonlibrary.utils.AssetsStringUtil;

public class PolicyActivity extends BaseActivity {


    /**
     * Assigned by PolicyActivity_ViewBinding. initData writes to it directly.
     */
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }

    @Override
    protected void initData() {
        setTitle("隐私政策");
        tv_content.setText(AssetsStringUtil.getTermsString(mContext,"policy.txt"));
    }
}
