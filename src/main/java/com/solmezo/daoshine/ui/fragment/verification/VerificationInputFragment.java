/*
 * Lets the user type an order code instead of scanning it. onClick strips spaces, rejects an empty
 * result, hides the keyboard and passes the code to merchantPresenter.scanCode. The presenter
 * answers through showScanCodeResult, which empties the input and opens ScanCodeResultActivity
 * with the returned ScanCodeResult. The other MerchantContract.View callbacks are empty because
 * this screen sends only the code query.
 */
package com.solmezo.daoshine.ui.fragment.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.MerchantModel;
import com.solmezo.daoshine.mvp.presenter.MerchantPresenter;
import com.solmezo.daoshine.ui.activity.ScanCodeResultActivity;
import com.galverex.commonlibrary.utils.KeyboardUtil;

/**
 * 输码验证：输入订单核销码，与扫码验证走同一个订单查询，结果在 ScanCodeResultActivity 中显示
 */
public class VerificationInputFragment extends BaseFragment implements MerchantContract.View {
    public static final String TAG = VerificationInputFragment.class.getName();

    /**
     * Set by the view binding and nulled on unbind, so it is valid only while the view exists.
     */
    EditText et_code;

    private MerchantPresenter merchantPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_input, container, false);
    }

    public static VerificationInputFragment newInstance() {
        return new VerificationInputFragment();
    }

    @Override
    protected void initData() {
        addPresenter(merchantPresenter = new MerchantPresenter(this, MerchantModel.newInstance()));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Spaces typed between groups of digits are not part of the code.
                String code = et_code.getText().toString().replace(" ", "");
                // Only plain spaces are removed, so "1234 5678" becomes "12345678". Input made
                // only of spaces becomes empty and is rejected here without a request.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入核销码");
                    return;
                }
                KeyboardUtil.closeKeyboard(getActivity());
                // The answer does not come back from this call; it arrives later through
                // showScanCodeResult.
                merchantPresenter.scanCode(code);
                break;
            default:
                break;
        }
    }

    @Override
    public void showScanCodeResult(ScanCodeResult scanCodeResult) {
        // The code is cleared so the next order can be typed on return.
        et_code.setText("");
        Intent intent = new Intent(mContext, ScanCodeResultActivity.class);
        intent.putExtra("item", scanCodeResult);
        startActivity(intent);
    }

    /**
     * Required by MerchantContract.View. This screen makes no shop or contract request, so these
     * callbacks stay empty.
     */
    @Override
    public void showAddShopResult(String msg) {

    }

    @Override
    public void showGetMerchantInfoResult(ShopBean result) {

    }

    @Override
    public void showSendContractResult(String url) {

    }

    @Override
    public void showUpdateShopResult(ShopBean bean) {

    }
}
