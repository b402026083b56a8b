/*
 * Edit screen for one combo entry (GoodMenuBean). initData fills the inputs from the bean passed
 * under the "item" extra, or starts a fresh bean, and keeps a live preview of the price after the
 * platform rate is deducted. save validates the inputs, writes them into that same bean and
 * returns it under "item" with RESULT_OK, which GoodsMenuManageActivity reads in onActivityResult.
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

import butterknife.BindView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.GoodMenuBean;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.widget.InputCardView;
import com.galverex.commonlibrary.utils.CashInputFilter;
import com.galverex.commonlibrary.utils.KeyboardUtil;

import fj.edittextcount.lib.FJEditTextCount;

import java.math.BigDecimal;

public class GoodsMenuEditActivity extends BaseActivity {

    private static final int EDIT_TIME_COUNT = 1;
    @BindView(R.id.ft_content)
    FJEditTextCount etContent;
    @BindView(R.id.item_count)
    InputCardView item_count;
    @BindView(R.id.item_name)
    InputCardView item_name;
    @BindView(R.id.item_shop_price)
    InputCardView item_shop_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_percent)
    TextView tv_percent;

    private GoodMenuBean bean;
    /**
     * Platform rate as a fraction, read from DataUtil.getRate in initData and shown as a
     * percentage: a rate of 0.1 shows as 10.0.
     */
    private double percent = 0;
    private String total;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_menu_edit);
    }

    @Override
    protected void initData() {
        setTitle("编辑套餐");
        percent = Double.valueOf(DataUtil.getRate());
        tv_percent.setText(String.valueOf(percent * 100));
        // When editing, the caller's bean is kept and its fields are overwritten in save; without
        // an extra a new bean is created, so save always has a bean to fill.
        bean = (GoodMenuBean) getIntent().getSerializableExtra("item");
        if (bean != null) {
            etContent.setText(bean.details);
            item_shop_price.setContent(bean.price);
            item_count.setContent(bean.num);
            item_name.setContent(bean.name);
        } else {
            bean = new GoodMenuBean();
        }

        item_shop_price.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Preview = entered price × (1 − rate), and only the rate is rounded to two
                // places: price 12.5 at rate 0.1 gives 12.5 × 0.90 = 11.250. An empty field leaves
                // the previous preview on screen.
                String price = item_shop_price.getContent();
                if (!TextUtils.isEmpty(price)) {
                    BigDecimal bigDecimal = new BigDecimal(price);
                    BigDecimal bigDecimal1 = new BigDecimal(1 - percent);
                    total = String.valueOf(bigDecimal.multiply(bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP)));
                    tv_price.setText(total);
                }
            }
        });
        InputFilter[] filters = {new CashInputFilter()};
        item_shop_price.setFilters(filters);

    }

    public void save(View view) {
        KeyboardUtil.closeKeyboard(this);
        String content = etContent.getText();
        String count = item_count.getContent();
        String name = item_name.getContent();

        String shop_price = item_shop_price.getContent();
        // Checks run in a fixed order and stop at the first failure: name, details, count, then
        // price.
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

        if (TextUtils.isEmpty(shop_price)) {
            showToast("请填写平台售价");
            return;
        }
        // The price bounds run in this order: below 8 fails first, then text longer than six
        // characters, so "10000.5" is caught by length, then values over 10000, such as "10001",
        // which is only five characters.
        Double price=Double.parseDouble(shop_price);
        if (price<8D) {
            showToast("平台售价不得小于8元");
            return;
        }
        if (shop_price.length()>6) {
            showToast("土豪快来投资我们吧~");
            return;
        }
        if (price>10000) {
            showToast("平台售价不得大于10000元");
            return;
        }

        // The result goes back under the same "item" key that initData reads, so the manage screen
        // can pass an entry back in for the next edit.
        bean.name = name;
        bean.details = content;
        bean.price = shop_price;
        bean.num = count;
        Intent data = new Intent();
        data.putExtra("item", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
