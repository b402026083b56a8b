/*
 * Shows one order, read from the intent extra "item" as an OrderBean, in the text views that
 * OrderDetailActivity_ViewBinding assigns. initData writes straight into those fields, so the
 * views must be bound before it runs. The same order is read again in clickView to dial the
 * seller, and callPhone requests the call permission before it opens the dialer.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {


    /**
     * Package-private so the binding class can assign them. They stay null until it does.
     */
    TextView tv_name;
    TextView tv_menu;
    TextView tv_count;
    TextView tv_use;
    TextView tv_is_use;
    TextView tv_price;
    TextView tv_user_name;
    TextView tv_order;
    TextView tv_buy_time;
    TextView tv_pay_time;
    TextView tv_done_time;
    TextView tv_use_time;
    /**
     * Set in initData and read by clickView. It is null when the intent carries no "item" extra.
     */
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initData() {
        setTitle("订单详情");
        // If the extra is missing, the null check below skips all filling and the layout's own
        // text stays.
        orderBean = (OrderBean) getIntent().getSerializableExtra("item");
        if (orderBean != null) {

            tv_name.setText("项目名称： " + orderBean.productName);
            tv_menu.setText("套餐名称:  " + orderBean.specsName);
            tv_count.setText("购买数量： " + orderBean.num);
            StringBuilder use = new StringBuilder();

            tv_use.setText(use);
            // Turns the state code into a label: -1 expired, 1 awaiting payment, 2 paid, 3
            // awaiting use, 4 refund, 5 refunded, 6 success, 7 closed. An unlisted code leaves the
            // label as it was.
            switch (orderBean.state) {
                case -1:
                    tv_is_use.setText("已过期");
                    break;
                case 1:
                    tv_is_use.setText("待付款");
                    break;
                case 2:
                    tv_is_use.setText("已付款");
                    break;
                case 3:
                    tv_is_use.setText("待使用");

                    break;
                case 4:
                    // Inside state 4, an applyState of -1 shows "rejected". Any other value shows
                    // "refund in progress".
                    if (orderBean.applyState == -1) {
                        tv_is_use.setText("已驳回");
                    } else {

                        tv_is_use.setText("退款中");
                    }
                    break;
                case 5:
                    tv_is_use.setText("已退款");
                    break;
                case 6:
                    tv_is_use.setText("交易成功");
                    // Only state 6 fills the completion time, and it takes it from endTime.
                    tv_done_time.setText("完成时间：" + TimeUtils.dateToString(orderBean.endTime));
                    break;
                case 7:
                    tv_is_use.setText("交易关闭");
                    break;
                default:
                    break;
            }
            // The price is appended as stored, so a totalPrice of 12.5 shows "￥12.5".
            tv_price.setText("￥" + orderBean.totalPrice);
            tv_user_name.setText("用户手机号： " + orderBean.userPhone);
            tv_order.setText("订单号： " + orderBean.orderCode);
            tv_buy_time.setText("下单时间： " + TimeUtils.dateToString(orderBean.createTime));
            long payTime = orderBean.endTime;
            // A zero endTime leaves the pay-time row at whatever visibility the layout sets.
            if (payTime != 0) {
                tv_pay_time.setText("支付时间： " + TimeUtils.dateToString(payTime));
                tv_pay_time.setVisibility(View.VISIBLE);
            }
            // When the appointment list is present, it takes precedence over orderUseTime.
            List<OrderBean.MenuBean> menuBeans = orderBean.makeAppointmentList;
            if (menuBeans != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the contents with commas. For example, ["A","B"] builds "A,B,", and the
                // trim below turns it into "A,B". An empty list yields "".
                for (OrderBean.MenuBean menuBean : menuBeans){
                    stringBuilder.append(menuBean.content);
                    stringBuilder.append(",");
                }
                // drop the trailing separator
                String str = stringBuilder.length() > 0 ? stringBuilder.substring(0,stringBuilder.length()-1) : "";
                tv_use_time.setText("有效时间： "+ str);
            }else {
                if (orderBean.orderUseTime != null) {
                    // Comma form: drops the first character of the first part and joins it to the
                    // second part with "至". For example, "#A,B" shows "A至B". Any parts after the
                    // second are ignored.
                    if (orderBean.orderUseTime.contains(",")) {
                        String s = orderBean.orderUseTime.split(",")[0];
                        tv_use_time.setText("有效时间： " + s.substring(1) + "至" + orderBean.orderUseTime.split(",")[1]);
                    } else if (orderBean.orderUseTime.contains("*")) {

                        // Star form: drops the first character and adds "天内有效". For example, "*30"
                        // shows "30天内有效". A value with neither mark leaves the row unchanged.
                        tv_use_time.setText("有效时间： " + orderBean.orderUseTime.substring(1) + "天内有效");
                    }
                }
            }
        }
    }


    /**
     * Asks AndPermission for the call permissions at runtime. When they are granted, ACTION_DIAL
     * opens the dialer with the number filled in but does not place the call. When they are
     * denied, a toast is shown instead.
     */
    public void callPhone(String phone) {
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_CALL)
                .onGranted(permissions -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                })
                .onDenied(permissions -> showToast("用户已禁止拨号权限"))
                .start();
    }

    /**
     * Receives clicks from both views wired by the binding class and tells them apart by id.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_seller:
                //联系卖家
                if (orderBean.userPhone != null) {
                    // The seller button does nothing when the order has no phone number.
                    callPhone(orderBean.userPhone);
                }
                break;

            case R.id.tv_service:
                //客户服务
                callPhone("4000000000");
                break;
        }
    }
}
