/*
 * Home screen fragment for a merchant. It shows the stored shop name and avatar, sends taps on its
 * entries to other screens, and handles merchant-info replies through the MerchantContract.View
 * callbacks. initData creates the presenter and fills the header from DataUtil. clickView
 * dispatches taps and, for the shop entry, can set isOpen and request merchant info.
 * showGetMerchantInfoResult writes the returned ShopBean into DataUtil, may show a dialog when
 * state is 1, and clears isOpen; onActivityResult refreshes the header after the avatar screen
 * returns RESULT_OK.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseImmersionFragment;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.MerchantModel;
import com.solmezo.daoshine.mvp.presenter.MerchantPresenter;
import com.solmezo.daoshine.ui.activity.LoginV2Activity;
import com.solmezo.daoshine.ui.activity.MerchantInfoActivity;
import com.solmezo.daoshine.ui.activity.QuaActivity;
import com.solmezo.daoshine.ui.activity.ScanCodeResultActivity;
import com.solmezo.daoshine.ui.activity.ServiceActivity;
import com.solmezo.daoshine.ui.activity.SettingActivity;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.ui.activity.VerificationActivity;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.glide.GlideHelper;

public class HomeFragment extends BaseImmersionFragment implements MerchantContract.View {

	public static final String	TAG			= HomeFragment.class.getName();

	@BindView(R.id.tv_name)
	TextView				tv_name;
	@BindView(R.id.iv_icon)
	ImageView				iv_icon;

	/**
	 * Set by clickView just before the shop entry requests merchant info, and cleared in
	 * showGetMerchantInfoResult once a non-null ShopBean is handled; a null reply leaves it as it
	 * was.
	 */
	private boolean			isOpen;

	/**
	 * Created in initData; getMerchantInfo and scanCode dereference it, so neither may run before
	 * initData.
	 */
	private MerchantPresenter merchantPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_home, container,false);
	}

	/**
	 * 获取实例
	 */
	public static HomeFragment newInstance()
	{
		HomeFragment	fragment	= new HomeFragment();
		Bundle			bundle		= new Bundle();
		return fragment;
	}

	@Override
	public void initImmersionBar() {
		// Leaves the status bar colour untransformed, turns off keyboard handling and paints the
		// navigation bar with color_main; init applies these settings.
		ImmersionBar.with(this)
				.statusBarColorTransformEnable(false)
				.keyboardEnable(false)
				.navigationBarColor(R.color.color_main)
				.init();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData()
	{
		merchantPresenter = new MerchantPresenter(this, MerchantModel.newInstance());
		addPresenter(merchantPresenter);


		setMsg();


	}


	/**
	 * Fills the header from DataUtil. An empty or null shop name shows the placeholder text, and
	 * an empty or null avatar URL falls back to the bundled dianpu image. Called from initData and
	 * again after the avatar screen returns OK.
	 */
	private void setMsg(){
		String shopName = DataUtil.getShopName();
		String headUrl = DataUtil.getHeadUrl();
		// tv_name is checked for null first; when it is null the name is left unset and only the
		// avatar is loaded.
		if (tv_name != null) {
			if (!TextUtils.isEmpty(shopName)) {
				tv_name.setText(shopName);
			}else{
				tv_name.setText("店铺名称");
			}
		}

		if (!TextUtils.isEmpty(headUrl)) {
			// A non-empty URL is loaded as a circular image through GlideHelper.
			GlideHelper.loadCircleImage(mContext, iv_icon, headUrl);
		}else{
			GlideHelper.loadResImage(mContext, iv_icon, R.mipmap.dianpu);
		}

	}

	@OnClick(
			{ R.id.iv_icon,
					R.id.sv_qua, R.id.sv_shop, R.id.sv_contract,
					R.id.fb_service, R.id.sv_verification, R.id.sv_setting,
					R.id.ll_detail
			}
					)
	public void clickView(View view)
	{

		switch(view.getId())
		{
			case R.id.sv_qua:
				if (check()) {
					startActivity(new Intent(mContext, QuaActivity.class));
				}
				break;
			case R.id.sv_shop:
				// When check1 is false the shop editor opens directly; otherwise isOpen is set so
				// the merchant-info reply knows that this entry asked for it.
				if (!check1()) {
					startActivity(new Intent(mContext, ShopEditActivityV2.class));
				} else {
					isOpen = true;
					getMerchantInfo();
				}
				break;
			case R.id.fb_service:
				if (check()) {
					startActivity(new Intent(mContext, ServiceActivity.class));
				}
				break;
			case R.id.sv_contract:
				if (check()) {
					goWeb();
				}
				break;
			case R.id.sv_verification:
				startActivity(new Intent(mContext, VerificationActivity.class));
				break;
			case R.id.iv_icon:
				// A logged-in user goes to MerchantInfoActivity and anyone else to
				// LoginV2Activity. Both are started with UPDATE_ICON so onActivityResult can
				// refresh the header.
				boolean login = DataUtil.isLogin();
				startActivityForResult(new Intent(mContext,login?MerchantInfoActivity.class:LoginV2Activity.class),UPDATE_ICON);


				break;
			case R.id.sv_setting:
				startActivity(new Intent(mContext, SettingActivity.class));
				break;
		}
	}

	/**
	 * Request code shared by the avatar click and onActivityResult; results under any other code
	 * are ignored there.
	 */
	private static final int UPDATE_ICON = 99;

	/**
	 *
	 * 点击资质、客服、合同管理等检测
	 * @return 始终为 true
	 */
	private boolean check()
	{
		DataUtil.getShopInfo();
		return true;
	}

	private boolean check1()
	{

		DataUtil.getShopInfo();

		return false;
	}

	@Override
	public void showAddShopResult(String result)
	{
	}

	@Override
	public void showUpdateShopResult(ShopBean shopBean)
	{

	}

	/**
	 * Handles the merchant-info reply. A non-null bean updates the stored contract URL and rate
	 * only where those fields are non-null, then stores the whole bean, shows the dialog when
	 * state is 1 and resets isOpen. A null bean sends the user to the shop editor.
	 */
	@Override
	public void showGetMerchantInfoResult(ShopBean shopBean)
	{
		if (shopBean != null) {

			String view_url = shopBean.view_url;

			if (view_url != null) {

				// Stored so goWeb can open the contract page later; a null view_url keeps whatever
				// URL was stored before.
				DataUtil.setContractUrl(view_url);

			}

			String brokerage = shopBean.brokerage;//费率

			if (brokerage != null) {

				DataUtil.setRate(brokerage);

			}

			DataUtil.setShopInfo(shopBean);

			if (isOpen) {

				if (shopBean.state == 1) {

					showDia();

				}

			} else {

				if (shopBean.state == 1) {

					showDia();

				}

			}

			// Cleared so the flag marks only the reply to the request that set it.
			isOpen = false;

		} else {

			Intent intent = new Intent(mContext, ShopEditActivityV2.class);

			startActivity(intent);

		}

	}

	@Override
	public void showSendContractResult(String result)
	{

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the avatar request with RESULT_OK reloads the header; cancelled or other results
		// leave it unchanged.
		if(requestCode == UPDATE_ICON && resultCode == Activity.RESULT_OK){
			setMsg();
		}
	}

	/**
	 * Shows a dialog from dialog_not_login that the user cannot cancel; its button dismisses it
	 * and opens the shop editor.
	 */
	private void showDia()
	{

		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_not_login, null);

		Button btn_success = view.findViewById(R.id.btn_success);

		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();

		btn_success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				alertDialog.dismiss();

				startActivity(new Intent(mContext, ShopEditActivityV2.class));

			}
		});

		// Clears the default dialog background so only the inflated layout is drawn.
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// Width and gravity are set after show, on the window of the dialog that is now showing.
		alertDialog.show();

		Window window = alertDialog.getWindow();

		Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

		// For example, a display 1080 pixels wide gives (int)(1080 * 0.9) = 972 pixels.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9

		p.gravity = Gravity.CENTER;

		window.setAttributes(p);
	}

	/**
	 * 被入驻商户提示
	 */
	private void showDia1()
	{

		// Built the same way as showDia, but from dialog_become_merchant and at 80% width; its
		// button also dismisses and opens the shop editor.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_become_merchant, null);

		Button btn_success = view.findViewById(R.id.btn_success);

		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();

		btn_success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				alertDialog.dismiss();

				startActivity(new Intent(mContext, ShopEditActivityV2.class));

			}
		});

		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		alertDialog.show();

		Window window = alertDialog.getWindow();

		Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

		// For example, a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

		p.gravity = Gravity.CENTER;

		window.setAttributes(p);
	}

	/**
	 * 待商户入驻中提示
	 */
	private void showDia2()
	{

		// Same dialog pattern, but its button asks for merchant info again instead of opening a
		// screen, and isOpen is left unchanged.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_become_merchant_ing, null);
		Button btn_success = view.findViewById(R.id.btn_success);

		final AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();

		btn_success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				alertDialog.dismiss();

                // The reply goes through showGetMerchantInfoResult, which shows showDia again if
                // state is still 1.
                getMerchantInfo();

			}
		});

		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		alertDialog.show();

		Window window = alertDialog.getWindow();

		Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

		p.gravity = Gravity.CENTER;

        window.setAttributes(p);
	}

	/**
	 * 获取商家信息
	 */
	private void getMerchantInfo()
	{

		merchantPresenter.getMerChantInfo();

	}

	/**
	 * 跳转到带参数的合同界面
	 */
	private void goWeb()
	{
		// This is the URL that showGetMerchantInfoResult saved through DataUtil.setContractUrl;
		// when it is null, nothing opens.
		String contractUrl = DataUtil.getContractUrl();
		Logger.d("contractUrl: " + contractUrl);
		if (contractUrl != null) {
			Intent intent = new Intent(mContext, MyAgentWebActivity.class);
			// The web page opens with an empty title and the stored URL under web_view_url.
			intent.putExtra("title", "");
			intent.putExtra("web_view_url",contractUrl);
			startActivity(intent);
		}
	}

	/**
	 * 扫码
	 */
	private void startScan()
	{
		Logger.d("startScan");

		QrConfig qrConfig = new QrConfig.Builder()
                .create(); //创建QrConfig

        // The callback registered with QrManager passes each decoded string to scanCode. The same
        // QrConfig goes to QRActivity under extra_this_config.
        QrManager.getInstance().init(qrConfig).startScan(s ->scanCode(s));

		Intent intent = new Intent(mContext, QRActivity.class);
		intent.putExtra("extra_this_config", qrConfig);
		startActivity(intent);
	}

	/**
	 * 向服务器请求验证扫码结果
	 *
	 * @param str 扫码得到的字符串
	 */
	private void scanCode(String str)
	{
		merchantPresenter.scanCode(str);

	}

	@Override
	public void showScanCodeResult(ScanCodeResult scanCodeResult) {
		// putExtra accepts scanCodeResult only because ScanCodeResult is Serializable or
		// Parcelable; the result screen reads it back under item.
		Intent intent = new Intent(mContext, ScanCodeResultActivity.class);
		intent.putExtra("item", scanCodeResult);
		startActivity(intent);
	}

}
