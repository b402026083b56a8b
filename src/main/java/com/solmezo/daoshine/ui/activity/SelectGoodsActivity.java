/*
 * Offers a choice between two item types: a click on sv_pro opens ProjectEditActivityV2, and a
 * click on sv_goods opens GoodsEditActivity.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;

public class SelectGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        // ButterKnife.bind locates SelectGoodsActivity_ViewBinding, which attaches the click
        // listeners that call onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitle("选择商品类型");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sv_pro:
                startActivity(new Intent(mContext, ProjectEditActivityV2.class));
                break;
            case R.id.sv_goods:
                startActivity(new Intent(mContext, GoodsEditActivity.class));
                break;
        }
    }
}
