/*
 * Displays the agreement layout and sets the screen title in the initData override.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initData() {
       setTitle("禾悦在线用户协议");
    }
}
