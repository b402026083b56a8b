/*
 * Shows the merchant home panel: a greeting with the shop name and avatar, the current month, an
 * animated figure from the finance chart request, and a grid of shortcuts. initData creates the
 * finance and merchant presenters, fills the header from DataUtil, requests merchant info only
 * when no shop is cached, and asks for chart data. Results come back through the
 * FinanceContract.View and MerchantContract.View callbacks. Shortcut clicks pass through check(),
 * which reads the cached ShopBean state and either opens the target screen or shows one of three
 * non-cancelable dialogs. The isOpen flag links a shop-settings click to the later merchant-info
 * callback.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ChartData;
import com.solmezo.daoshine.bean.ChartRankBean;
import com.solmezo.daoshine.bean.FinanceChartInputBean;
import com.solmezo.daoshine.bean.FinanceDataBean;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.FinanceContract;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.FinanceModel;
import com.solmezo.daoshine.mvp.model.MerchantModel;
import com.solmezo.daoshine.mvp.presenter.FinancePresenter;
import com.solmezo.daoshine.mvp.presenter.MerchantPresenter;
import com.solmezo.daoshine.ui.activity.LoginV2Activity;
import com.solmezo.daoshine.ui.activity.MerchantInfoActivity;
import com.solmezo.daoshine.ui.activity.QuaActivity;
import com.solmezo.daoshine.ui.activity.ScanCodeResultActivity;
import com.solmezo.daoshine.ui.activity.ServiceActivity;
import com.solmezo.daoshine.ui.activity.SettingActivity;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.ui.activity.UpdateProjectActivity;
import com.solmezo.daoshine.ui.activity.VerificationActivity;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.glide.GlideHelper;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.List;

import me.trojx.dancingnumber.DancingNumberView;

public class HomeSecondFragment extends BaseFragment implements MerchantContract.View, FinanceContract.View {

    public static final String TAG = HomeSecondFragment.class.getName();

    /**
     * These views are assigned directly by HomeSecondFragment_ViewBinding, so they must stay
     * package-visible; unbind sets them back to null.
     */
    TextView tv_name;
    TextView tv_time;
    ImageView iv_icon;
    DancingNumberView tvText;
    private MerchantPresenter merchantPresenter;
    /**
     * Set only by the shop-settings click just before a merchant-info request;
     * showGetMerchantInfoResult reads it to decide whether to open the shop editor and clears it
     * after any result.
     */
    private boolean isOpen;

    /**
     * Request code for the avatar click; onActivityResult redraws the header only for this code
     * together with RESULT_OK.
     */
    private static final int UPDATE_ICON = 99;

    private FinancePresenter financePresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_second, container, false);
    }

    public static HomeSecondFragment newInstance() {
        HomeSecondFragment fragment = new HomeSecondFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The presenters are created first because getMerchantInfo below calls merchantPresenter
        // directly.
        financePresenter = new FinancePresenter(this, FinanceModel.newInstance());
        addPresenter(financePresenter);
        merchantPresenter = new MerchantPresenter(this, MerchantModel.newInstance());
        addPresenter(merchantPresenter);
        setMsg();
        // Merchant info is fetched only when no ShopBean is cached; otherwise the cached state
        // drives check() until a later refresh replaces it.
        if (null == DataUtil.getShopInfo()) {
            getMerchantInfo();
        }
        // The pattern yields the year and month with Chinese unit characters for the header date
        // label, which is bound from R.id.tv_date.
        tv_time.setText(TimeUtils.formatTime("yyyy年MM月"));
        getChartData();
    }

    private void getChartData() {
        // The period is the current year and two-digit month joined by a hyphen; the answer
        // arrives in showChartResult.
        financePresenter.getChartData(new FinanceChartInputBean(TimeUtils.formatTime("yyyy-MM"), 2));
    }

    /**
     * The greeting changes only when a shop name exists, so an empty name leaves the layout's own
     * text; without a head URL the bundled shop icon is loaded instead of a circular network
     * image.
     */
    private void setMsg() {
        String shopName = DataUtil.getShopName();
        String headUrl = DataUtil.getHeadUrl();
        if (!TextUtils.isEmpty(shopName)) {
            tv_name.setText("你好，" + shopName);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            GlideHelper.loadCircleImage(mContext, iv_icon, headUrl);
        } else {
            GlideHelper.loadResImage(mContext, iv_icon, R.mipmap.dianpu);
        }
    }

    /**
     * Single click handler for every view bound in HomeSecondFragment_ViewBinding, told apart by
     * view id. All shortcuts except settings and the avatar are gated by check(), which has
     * already shown its own dialog when it returns false.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.sv_verification:// 核销
                if (check()) {
                    startActivity(new Intent(mContext, VerificationActivity.class));
                }
                break;
            case R.id.sv_menu:// 菜单
                if (check()) {
                    startActivity(new Intent(mContext, UpdateProjectActivity.class));
                }
                break;
            case R.id.sv_shop:// 店铺设置
                // check1() is true only for a cached shop in state 0; then the info is requested
                // again and showGetMerchantInfoResult opens the editor if the fresh state is 0 or
                // 2. With no cached shop or any other state the editor opens at once.
                if (!check1()) {
                    startActivity(new Intent(mContext, ShopEditActivityV2.class));
                } else {
                    isOpen = true;
                    getMerchantInfo();
                }
                break;
            case R.id.sv_qua:// 资质认证
                if (check()) {
                    startActivity(new Intent(mContext, QuaActivity.class));
                }
                break;
            case R.id.sv_contract:
                if (check()) {
                    goWeb();
                }
                break;
            case R.id.ll_top:
                // The cast assumes the parent fragment is a HomeFragmentV2; any other parent
                // throws ClassCastException.
                if (check()) {
                    ((HomeFragmentV2) getParentFragment()).showTop();
                }
                break;
            case R.id.fb_service:// 客服
                if (check()) {
                    startActivity(new Intent(mContext, ServiceActivity.class));
                }
                break;
            case R.id.sv_setting:// 设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.iv_icon:// head
                boolean isLogin = DataUtil.isLogin();
                // Logged-in users go to MerchantInfoActivity, others to login; either way the
                // result returns with UPDATE_ICON so a changed avatar or name is redrawn.
                Class<?> cls = isLogin ? MerchantInfoActivity.class : LoginV2Activity.class;
                Intent intent = new Intent(mContext, cls);
                startActivityForResult(intent, UPDATE_ICON);
                break;
        }
    }

    /**
     * Returns true only when a shop is cached and usable. No cache shows the become-merchant
     * dialog, state 0 shows the in-progress dialog, and state 1 without a cached contract URL
     * shows the contract dialog. For example, state 1 with a URL, or state 2, passes.
     */
    private boolean check() {
        ShopBean shopInfo = DataUtil.getShopInfo();
        if (shopInfo != null) {
            int state = shopInfo.state;
            if (state == 0) {
                showDia2();
                return false;
            } else if (state == 1) {
                String contractUrl = DataUtil.getContractUrl();
                if (null == contractUrl) {
                    showDia();
                    return false;
                }
            }
            return true;
        } else {
            showDia1();
            return false;
        }
    }

    /**
     * Unlike check(), this shows no dialog, and a missing shop counts as false.
     */
    private boolean check1() {
        ShopBean shopInfo = DataUtil.getShopInfo();
        if (null != shopInfo) {
            return shopInfo.state == 0;
        } else {
            return false;
        }
    }

    private void getMerchantInfo() {
        // 网络请求
        merchantPresenter.getMerChantInfo();
    }

    /**
     * Dialog for a state-1 shop that has no contract URL; its button opens the shop editor. It is
     * non-cancelable, so only that button closes it.
     */
    private void showDia() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_not_login, null);
        Button btn_success = view.findViewById(R.id.btn_success);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                startActivity(new Intent(mContext, ShopEditActivityV2.class));
            }
        });
        // The transparent window background lets the inflated layout supply the dialog's visible
        // shape instead of the default frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // 设置宽度
        Window window = alertDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is applied after show() at 90% of the display width, e.g. 972 px on a 1080 px
        // screen; the other two dialogs use 80%.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Dialog shown when no shop is cached; its button leads to the shop editor to register one.
     */
    private void showDia1() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_become_merchant, null);
        Button btn_success = view.findViewById(R.id.btn_success);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                startActivity(new Intent(mContext, ShopEditActivityV2.class));
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // 设置宽度
        Window window = alertDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Dialog for a shop in state 0; the button closes it and re-requests merchant info, whose
     * result updates the cached state read by the next check().
     */
    private void showDia2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_become_merchant_ing, null);
        Button btn_success = view.findViewById(R.id.btn_success);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                getMerchantInfo();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // 设置宽度
        Window window = alertDialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Opens the contract page in MyAgentWebActivity with an empty title; nothing happens when no
     * contract URL is cached, a case check() already blocks for state 1.
     */
    private void goWeb() {
        String contractUrl = DataUtil.getContractUrl();
        Logger.d("contractUrl: " + contractUrl);
        if (null != contractUrl) {
            Intent intent = new Intent(mContext, MyAgentWebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("web_view_url", contractUrl);
            startActivity(intent);
        }
    }

    /**
     * Starts QR scanning with default settings: the callback passes decoded text to scanCode, and
     * QRActivity receives the same config under extra_this_config. The code then goes to
     * merchantPresenter.scanCode, and its answer arrives in showScanCodeResult.
     */
    private void startScan() {
        Logger.d("startScan");
        QrConfig qrConfig = new QrConfig.Builder().create();
        QrManager.getInstance().init(qrConfig).startScan(s -> scanCode(s));
        Intent intent = new Intent(mContext, QRActivity.class);
        intent.putExtra("extra_this_config", qrConfig);
        startActivity(intent);
    }

    private void scanCode(String qrCode) {
        merchantPresenter.scanCode(qrCode);
    }

    @Override
    public void showScanCodeResult(ScanCodeResult result) {
        Intent intent = new Intent(mContext, ScanCodeResultActivity.class);
        intent.putExtra("item", result);
        startActivity(intent);
    }

    @Override
    public void showSendContractResult(String result) {

    }

    @Override
    public void showGetMerchantInfoResult(ShopBean result) {
        if (null != result) {
            String view_url = result.view_url;
            String brokerage = result.brokerage;
            if (null != view_url) {
                DataUtil.setContractUrl(view_url);
            }
            if (null != brokerage) {
                DataUtil.setRate(brokerage);
            }
            DataUtil.setShopInfo(result);
            if (isOpen) {
                if (result.state == 1) {
                    if (null == view_url) {
                        showDia();
                    }
                } else if (result.state == 0 || result.state == 2) {
                    startActivity(new Intent(mContext, ShopEditActivityV2.class));
                }
            } else {
                if (result.state == 1) {
                    if (null == view_url) {
                        showDia();
                    }
                }
            }
            // Cleared so a later refresh, such as the one from the state-0 dialog, does not open
            // the editor.
            isOpen = false;
            // The header is redrawn only when the response carries a merchant name.
            if (!TextUtils.isEmpty(result.merchantName)) {
                setMsg();
            }
        } else {
            // A null result opens the editor only after a shop-settings click; otherwise nothing
            // happens.
            if (isOpen) {
                startActivity(new Intent(mContext, ShopEditActivityV2.class));
            }
            isOpen = false;
        }
    }

    @Override
    public void showUpdateShopResult(ShopBean shopBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == UPDATE_ICON) {
                setMsg();
            }
        }
    }

    @Override
    public void showAddShopResult(String s) {

    }

    @Override
    public void showDetailListResult(FinanceDataBean financeDataBeans) {

    }

    @Override
    public void showChartResult(ChartData chartData) {
        // Null chart data leaves the number view unchanged.
        if (chartData == null) return;
        // The view animates toward num over 1000 ms and formats it with two decimals, e.g. 1234.5
        // is shown as 1234.50.
        tvText.setText(String.valueOf(chartData.num));
        tvText.setDuration(1000);
        tvText.setFormat("%.2f");
        tvText.dance();
    }

    @Override
    public void showRankResult(List<ChartRankBean> chartRankBeans) {

    }

}
