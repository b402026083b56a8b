/*
 * Bottom dialog showing a return request from an OrderBean and letting the user agree to it or
 * refuse it. initData builds a RefundPresenter over OrderModel, registers it through addPresenter,
 * and fills the amount, reason and apply time views from the "item" argument. Button clicks pass
 * the order code to the presenter. Its result callbacks post an EventBusMessage, show a toast and
 * close the dialog.
 */
package com.solmezo.daoshine.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseDialogFragment;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.mvp.contract.RefundContract;
import com.solmezo.daoshine.mvp.model.OrderModel;
import com.solmezo.daoshine.mvp.presenter.RefundPresenter;
import com.solmezo.daoshine.widget.ItemView;
import com.galverex.commonlibrary.utils.DensityUtils;
import com.galverex.commonlibrary.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退货
 */
public class RefundDialogFragment extends BaseDialogFragment implements RefundContract.View {


    TextView tvReason;
    ItemView itemMoney;
    ItemView itemTime;
    private RefundPresenter refundPresenter;
    private OrderBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_fefund, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Full width and a fixed height of 300 sp converted to pixels, over a transparent
        // background.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.sp2px(mContext, 300));
    }

    @Override
    protected void initData() {
        // The presenter is created before the views are filled, so it exists before any button
        // click can reach clickView.
        refundPresenter = new RefundPresenter(this, OrderModel.newInstance());
        addPresenter(refundPresenter);
        // The "item" argument must hold an OrderBean; both buttons later read orderCode from this
        // same field.
        bean = (OrderBean) getArguments().getSerializable("item");
        itemMoney.setContent(bean.totalPrice);
        tvReason.setText(bean.refuseReason);
        itemTime.setContent(TimeUtils.dateToString(bean.applyTime));
    }

    public void clickView(View view) {
        // Ids other than tv_refuse and tv_agree fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_refuse:
                refundPresenter.refuseRefund(bean.orderCode);
                break;
            case R.id.tv_agree:
                refundPresenter.agreeRefund(bean.orderCode);
                break;
        }
    }


    @Override
    public void showAgreeRefundResult(String s) {
        // The empty EventBusMessage lets any subscriber know the request finished; the dialog
        // closes only after the presenter reports a result.
        EventBus.getDefault().post(new EventBusMessage());
        showToast("已确认");
        dismiss();
    }

    @Override
    public void showRefuseRefundResult(String s) {
        EventBus.getDefault().post(new EventBusMessage());
        showToast("已驳回");
        dismiss();
    }
}
