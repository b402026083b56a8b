/*
 * Shows a scan result passed as the "item" intent extra, putting its phone, name, num and
 * orderCode into four ItemView rows; with no extra, the rows keep their layout content.
 */
package com.solmezo.daoshine.ui.activity;

import android.os.Bundle;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.widget.ItemView;

public class ScanCodeResultActivity extends BaseActivity {
    ItemView item_user_name;
    ItemView item_name;
    ItemView item_count;
    ItemView item_order;
    ItemView item_time;
    ItemView item_day;
    private ScanCodeResult scanCodeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_result);
    }

    @Override
    protected void initData() {
        // The item_time and item_day rows are bound to this activity but receive no content in
        // this method.
        scanCodeResult = (ScanCodeResult) getIntent().getSerializableExtra("item");
        if (scanCodeResult != null) {
            item_user_name.setContent(scanCodeResult.phone);
            item_name.setContent(scanCodeResult.name);
            item_count.setContent(scanCodeResult.num);
            item_order.setContent(scanCodeResult.orderCode);
        }
    }
}
