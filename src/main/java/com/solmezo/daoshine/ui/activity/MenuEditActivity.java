/*
 * Lets the user create or edit a MenuBean: name, description, stock count, platform price and,
 * when the "type" extra is true, an appointment list. initData fills the form from the "item"
 * extra, or starts a new bean. It also shows the price net of the rate as the user types.
 * onViewClicked opens TimeAppointmentActivity, and onActivityResult stores the returned list on
 * the bean. save checks the fields in order and returns the same bean with RESULT_OK.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.widget.InputCardView;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.utils.CashInputFilter;
import com.galverex.commonlibrary.utils.KeyboardUtil;
import com.galverex.commonlibrary.utils.TimeUtils;

import fj.edittextcount.lib.FJEditTextCount;

import java.math.BigDecimal;
import java.util.List;

public class MenuEditActivity extends BaseActivity {

    /**
     * Request code for TimeAppointmentActivity, matched in onActivityResult.
     */
    private static final int EDIT_TIME_COUNT = 1;
    /**
     * Edited in place; the object received or created in initData is the one returned by save.
     */
    private MenuBean bean;
    FJEditTextCount etContent;
    InputCardView item_appointment;
    InputCardView item_count;
    InputCardView item_name;
    InputCardView item_shop_price;
    /**
     * Rate as a fraction; tv_percent shows it times 100, so 0.05 displays as "5.0".
     */
    private double percent = 0;

    private String total;
    TextView tv_price;
    TextView tv_percent;
    private boolean showTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_edit);
    }

    @Override
    protected void initData() {

        showTime = getIntent().getBooleanExtra("type" ,false);
        // The appointment row appears only when the caller passes "type" as true, and save
        // requires an appointment list only in that same case.
        item_appointment.setVisibility(showTime ? View.VISIBLE : View.GONE);
        item_appointment.setEnabled(false);

        setTitle("编辑套餐");
        percent = Double.valueOf(DataUtil.getRate());
        tv_percent.setText(String.valueOf(percent * 100));

        // Without an "item" extra a new MenuBean is created, so the rest of the class never sees a
        // null bean.
        bean = (MenuBean) getIntent().getSerializableExtra("item");

        if (null != bean) {
            etContent.setText(bean.normsDescription);
            item_shop_price.setContent(bean.platPrice);
            item_count.setContent(bean.num);
            item_name.setContent(bean.normsName);
        }else {
            bean = new MenuBean();
        }

        item_shop_price.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: price "100" and percent 0.05 give 1.0 - 0.05 rounded half-up to 0.95,
                // then 100 × 0.95 = 95.00 shown in tv_price.
                String shopPrice = item_shop_price.getContent();
                // An empty field returns early and leaves the last computed total on screen.
                if (TextUtils.isEmpty(shopPrice)) return;

                BigDecimal price = new BigDecimal(shopPrice);
                BigDecimal result = new BigDecimal(1.0 - percent);
                total = String.valueOf(price.multiply(result.setScale(2, BigDecimal.ROUND_HALF_UP)));
                tv_price.setText(total);
            }
        });

        InputFilter[] filters = {new CashInputFilter()};
        item_shop_price.setFilters(filters);
    }

    /**
     * Checks run in this order and stop at the first failure: name, description, count and price
     * present; price at least 8; price text at most 6 characters; price at most 10000; appointment
     * list present when showTime.
     */
    public void save(View view) {

        KeyboardUtil.closeKeyboard(this);
        String content = etContent.getText();
        String shopPrice = item_shop_price.getContent();
        String count = item_count.getContent();
        String name = item_name.getContent() ;

        if (TextUtils.isEmpty(name)) {
            showToast("请填写套餐名称");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("请填写套餐详情");
            return;
        }

        if (TextUtils.isEmpty(count)) {
            showToast("请填写套餐数量");
            return;
        }

        if (TextUtils.isEmpty(shopPrice)) {
            showToast("请填写平台售价");
            return;
        }

        double price = Double.parseDouble(shopPrice);
        if (price < 8) {
            showToast("平台售价不得小于8元");
            return;
        }
        // Example: "10000.5" parses to a value that passes the minimum check, but its seven
        // characters stop it here before the 10000 check.
        if(shopPrice.length() > 6){
            showToast("土豪快来投资我们吧~");
            return;
        }
        if (price > 10000) {
            showToast("平台售价不得大于10000元");
            return;
        }
        if (showTime && bean.makeAppointmentList == null) {
            showToast("请填写预约信息");
            return;
        }
        // Only these fields are overwritten, so an appointment list stored earlier by
        // onActivityResult stays on the bean.
        bean.normsName = name;
        bean.normsDescription = content;
        bean.platPrice = shopPrice;
        bean.num = count;
        // createTime is the day the stock list counts from (TimeAppointmentActivity keys entry i to
        // createTime + i - 1), so a package that has one keeps it.
        if (bean.getCreateTime() == null) {
            bean.setCreateTime(TimeUtils.getCurrentDate());
        }
        Intent data = new Intent();
        data.putExtra("item", bean);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Requires a stock count first, because TimeAppointmentActivity receives it as the "count"
     * extra.
     */
    public void onViewClicked() {
        String count = item_count.getContent();

        if (TextUtils.isEmpty(count)) {
            showToast("请先输入库存");
            return;
        }
        Intent intent = new Intent(mContext, TimeAppointmentActivity.class);
        intent.putExtra("count",count);
        // The bean is passed only once it holds an appointment list, so the next screen can start
        // from the earlier selection.
        if (bean.makeAppointmentList != null){
            intent.putExtra("item",bean);
        }
        startActivityForResult(intent, EDIT_TIME_COUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; a RESULT_OK reply is expected to
        // carry the "item" list.
        if (resultCode == RESULT_OK && requestCode == EDIT_TIME_COUNT){
            List beans = (List) data.getSerializableExtra("item");
            // A new list starts the day before today; an edited one keeps the day it was built on.
            if (bean.makeAppointmentList == null) {
                bean.setCreateTime(TimeUtils.getCurrentDate());
            }
            bean.makeAppointmentList = beans;
            Logger.d(beans.toString());
        }
    }

}
