package com.solmezo.daoshine.ui.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.MerchantModel;
import com.solmezo.daoshine.mvp.presenter.MerchantPresenter;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.web.MyAgentWebActivity;

/**
 * Last step of the shop edit flow: submits the ShopBean filled by steps 1 and 2 (insert for a new
 * shop, update for a rejected one), then, once the shop is approved, signs the contract and opens
 * the signed contract page. The shop state after each call comes from the merchant info request
 * and is cached as HomeSecondFragment does.
 */
public class ShopEditStep3Fragment extends BaseFragment implements MerchantContract.View {

    TextView tv_state;
    TextView btn_last;
    TextView btn_submit;

    private ShopEditActivityV2 activity;
    private MerchantPresenter merchantPresenter;
    /**
     * Set once the contract call succeeded, so a shop that still has no contract page afterwards
     * is not signed again in a loop.
     */
    private boolean signed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_edit_step3, container, false);
    }

    public static ShopEditStep3Fragment newInstance() {
        return new ShopEditStep3Fragment();
    }

    @Override
    protected void initData() {
        addPresenter(merchantPresenter = new MerchantPresenter(this, MerchantModel.newInstance()));
        activity = (ShopEditActivityV2) getActivity();
        if (activity == null) {
            return;
        }
        setView();
    }

    /**
     * The fragment is kept and shown again when the user comes back from an earlier step, so the
     * text follows the host's current state each time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activity != null) {
            setView();
        }
    }

    /**
     * Editable (new or rejected): submit for review. State 0: under review, nothing to do. State
     * 1: sign the contract, or look at it once signed.
     */
    private void setView() {
        ShopBean shopBean = activity.shopBean;
        btn_last.setVisibility(activity.canEdit ? View.VISIBLE : View.GONE);
        if (activity.canEdit) {
            tv_state.setText(activity.state == 2 ? "门店信息未通过审核，请修改后重新提交" : "请确认门店信息无误后提交审核");
            btn_submit.setText("提交审核");
        } else if (activity.state == 0) {
            tv_state.setText("门店信息审核中，请耐心等待");
            btn_submit.setText("返回");
        } else if (shopBean.view_url == null) {
            tv_state.setText("门店已通过审核，请签署合作协议");
            btn_submit.setText("签署合同");
        } else {
            tv_state.setText("合作协议已签署");
            btn_submit.setText("查看合同");
        }
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_last:
                activity.toStep(1);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        ShopBean shopBean = activity.shopBean;
        if (!activity.canEdit && activity.state == 0) {
            activity.finish();
            return;
        }
        if (!activity.canEdit && shopBean.view_url != null) {
            goWeb(shopBean.view_url);
            return;
        }
        if (!activity.canEdit) {
            sign();
        } else if (shopBean.id == null) {
            merchantPresenter.addShop(shopBean);
        } else {
            merchantPresenter.updateShop(shopBean);
        }
    }

    private void sign() {
        merchantPresenter.sendContract(activity.shopBean);
    }

    @Override
    public void showAddShopResult(String result) {
        showToast(result);
        // The insert answers with a message only; the new state comes with the shop info.
        merchantPresenter.getMerChantInfo();
    }

    @Override
    public void showUpdateShopResult(ShopBean shopBean) {
        if (shopBean == null) {
            merchantPresenter.getMerChantInfo();
        } else {
            onShop(shopBean);
        }
    }

    @Override
    public void showSendContractResult(String result) {
        signed = true;
        showToast(result);
        // The contract page address is part of the shop info.
        merchantPresenter.getMerChantInfo();
    }

    @Override
    public void showGetMerchantInfoResult(ShopBean shopBean) {
        if (shopBean != null) {
            onShop(shopBean);
        }
    }

    /**
     * Caches the shop, updates the host, then moves on: an approved shop is signed (or its
     * contract shown), a shop under review closes the flow, a rejected one stays here.
     */
    private void onShop(ShopBean shopBean) {
        if (shopBean.view_url != null) {
            DataUtil.setContractUrl(shopBean.view_url);
        }
        if (shopBean.brokerage != null) {
            DataUtil.setRate(shopBean.brokerage);
        }
        DataUtil.setShopInfo(shopBean);
        activity.shopBean = shopBean;
        activity.state = shopBean.state;
        activity.canEdit = shopBean.state == 2;

        if (shopBean.state == 1) {
            if (shopBean.view_url != null) {
                goWeb(shopBean.view_url);
                activity.finish();
            } else if (signed) {
                activity.finish();
            } else {
                sign();
            }
        } else if (shopBean.state == 0) {
            showToast("提交成功，请等待审核");
            activity.finish();
        } else {
            setView();
        }
    }

    private void goWeb(String url) {
        Intent intent = new Intent(mContext, MyAgentWebActivity.class);
        intent.putExtra("title", "商户合作协议");
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    @Override
    public void showScanCodeResult(ScanCodeResult scanCodeResult) {

    }
}
