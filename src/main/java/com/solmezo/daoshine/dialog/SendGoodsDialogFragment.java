/*
 * Bottom dialog for marking an order as shipped. initData reads the order id from the "item"
 * argument and a courier string from "type", shows the courier name, and sets up a
 * GoodsOrderPresenter over OrderModel. Tapping tv_send checks that a courier and a waybill number
 * are present, then sends a SendGoodsInput through the presenter. On success, showSendGoodsResult
 * posts an EventBusMessage, shows a toast and dismisses.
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
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.bean.SendGoodsInput;
import com.solmezo.daoshine.mvp.contract.GoodsOrderContract;
import com.solmezo.daoshine.mvp.model.OrderModel;
import com.solmezo.daoshine.mvp.presenter.GoodsOrderPresenter;
import com.solmezo.daoshine.widget.ItemView;
import com.galverex.commonlibrary.utils.EmptyUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发货
 */
public class SendGoodsDialogFragment extends BaseDialogFragment implements GoodsOrderContract.View {


    ItemView itemName;
    TextView tvOrder;

    TextView tvSend;
    private List<String> list;
    private GoodsOrderPresenter goodsOrderPresenter;
    private String orderId;
    private String kuaiDi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_goods, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Unlike the fixed-height dialogs, the height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        goodsOrderPresenter = new GoodsOrderPresenter(this, OrderModel.newInstance());
        addPresenter(goodsOrderPresenter);
        orderId = getArguments().getString("item");
        kuaiDi = getArguments().getString("type");
        // The courier string may hold comma-separated parts, and only the first is displayed:
        // "X,Y" shows "X". The whole string is still what sendGoods submits.
        if (!EmptyUtils.isEmptyString(kuaiDi)) {
            itemName.setContent(kuaiDi.split(",")[0]);
        }
        list = Arrays.asList(getResources().getStringArray(R.array.kuaidi_name));
    }


    public void clickView(View view) {
        if (view.getId() == R.id.tv_send) {
            sendGoods();
        }
    }

    /**
     * The courier is checked before the waybill, so when both are missing only the courier toast
     * appears.
     */
    private void sendGoods() {
        String orderNo = tvOrder.getText().toString();
        if (EmptyUtils.isEmptyString(kuaiDi)) {
            showToast("请填写物流信息");
            return;
        }
        if (EmptyUtils.isEmptyString(orderNo)) {
            showToast("请填写运单号");
            return;
        }
        // The order id may be null if the "item" argument was not supplied; only the courier and
        // the waybill are checked.
        goodsOrderPresenter.sendGoods(new SendGoodsInput(orderId, orderNo, kuaiDi));
    }


    @Override
    public void showGetOrderListResult(List<GoodsOrderBean> list) {

    }

    @Override
    public void showSendGoodsResult(String result) {
        EventBus.getDefault().post(new EventBusMessage());
        showToast("已发货");
        dismiss();
    }

}
