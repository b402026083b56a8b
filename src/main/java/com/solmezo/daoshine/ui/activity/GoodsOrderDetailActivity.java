/*
 * Shows one order from the GoodsOrderBean passed under the "item" extra as labelled text rows, and
 * offers two dial buttons. Both buttons go through callPhone, which asks for the call permission
 * first and opens the dialer only when it is granted; a denial shows a toast instead.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.utils.TimeUtils;

public class GoodsOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_is_use)
    TextView tv_is_use;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_buy_time)
    TextView tv_buy_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.tv_done_time)
    TextView tv_done_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    private GoodsOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initData() {
        setTitle("订单详情");
        orderBean = (GoodsOrderBean) getIntent().getSerializableExtra("item");
        // Without an order bean, every row keeps its layout text.
        if (orderBean != null) {
            tv_name.setText("项目名称： " + orderBean.itemName);
            tv_menu.setText("套餐名称:  " + orderBean.iteminfoName);
            tv_count.setText("购买数量： " + orderBean.num);
            StringBuilder builder = new StringBuilder();
            tv_use.setText(builder);

            // Status codes 1 to 5 map to labels; any other code leaves tv_is_use as the layout set
            // it.
            switch (orderBean.orderStatus) {
                case 1:
                    tv_is_use.setText("待付款");
                    break;
                case 2:
                    tv_is_use.setText("已付款");
                    break;

                case 3:
                    tv_is_use.setText("待发货");
                    break;
                case 4:
                    tv_is_use.setText("已发货");
                    break;
                case 5:
                    tv_is_use.setText("交易成功");
                    break;
            }

            // The price is the raw totalFee after a currency sign, with no number formatting.
            tv_price.setText("￥" + orderBean.totalFee);
            tv_user_name.setText("用户手机号： " + orderBean.userPhone);
            tv_order.setText("订单号： " + orderBean.orderCode);
            tv_buy_time.setText("下单时间： " + TimeUtils.dateToString(orderBean.createTime));
            // An endTime of 0 counts as not paid yet, so the payment row is neither filled nor
            // made visible.
            if (orderBean.endTime != 0) {
                tv_pay_time.setText("支付时间： " + TimeUtils.dateToString(orderBean.endTime));
                tv_pay_time.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Dialling waits for the permission result. ACTION_DIAL opens the dialer with the number
     * filled in; it does not place the call.
     */
    public void callPhone(final String number) {
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_CALL)
                .onGranted(data -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number));
                    startActivity(intent);
                })
                .onDenied(data -> showToast("用户已禁止拨号权限"))
                .start();
    }


    /**
     * The service button dials a fixed number; the seller button dials the order's userPhone and
     * does nothing when it is null.
     */
    @OnClick({R.id.tv_service, R.id.tv_seller})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                callPhone("4000000000");
                break;
            case R.id.tv_seller:
                if (orderBean.userPhone != null)
                    callPhone(orderBean.userPhone);
                break;
        }
    }


}
