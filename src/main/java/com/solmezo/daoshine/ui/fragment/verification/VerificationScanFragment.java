/*
 * Scans a QR code, either live through the camera preview or from an image the user picks, and
 * hands the decoded text to the merchant presenter, whose showScanCodeResult opens the result
 * screen. The bound views (cp, sv and the icons) are filled in by the generated binding class, and
 * initData then creates the presenter and styles the scanner from a default QrConfig. The camera
 * is started in onResume and stopped in onPause; setUserVisibleHint routes visibility changes into
 * those same two methods. Picked images are decoded on a worker thread, and the result is posted
 * back to the UI thread. Every toast from this fragment schedules a camera restart two seconds
 * later.
 */
package com.solmezo.daoshine.ui.fragment.verification;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.QRUtils;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ScanCodeResult;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.mvp.contract.MerchantContract;
import com.solmezo.daoshine.mvp.model.MerchantModel;
import com.solmezo.daoshine.mvp.presenter.MerchantPresenter;
import com.solmezo.daoshine.ui.activity.ScanCodeResultActivity;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class VerificationScanFragment extends BaseFragment implements MerchantContract.View{
    public static final String TAG = VerificationScanFragment.class.getName();
    CameraPreview cp;
    ScanView sv;
    ImageView iv_flash;
    ImageView iv_album;
    TextView tv_des;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification_scan, container, false);
    }
    /**
     * Built with no builder settings, so the library defaults decide the scan view style, line
     * speed and colours, whether a sound plays and which icons are shown.
     */
    private QrConfig options = new QrConfig.Builder().create();
    private AlertDialog progressDialog;
    /**
     * Created in initView and released in onDestroy; it holds the single "ding" sample played on
     * each camera hit.
     */
    private SoundPool soundPool;
    private MerchantPresenter merchantPresenter;
    public static VerificationScanFragment newInstance() {
        return new VerificationScanFragment();
    }
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The presenter is kept in a field because scanCode calls it directly; initView
        // dereferences sv, iv_album, iv_flash and tv_des, so the views must already be bound when
        // this runs.
        addPresenter(merchantPresenter = new MerchantPresenter(this,MerchantModel.newInstance()));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cp != null){
            // The callback is attached before start so that the first decoded frame already
            // reaches resultCallback.
            cp.setScanCallback(resultCallback);
            cp.start();
        }
        sv.onResume();

    }


    private void initView() {
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // This is the first and only sample loaded into this pool, so it gets sound ID 1, which
        // onScanResult plays.
        soundPool.load(mContext, QrConfig.getDing_path(), 1);
        sv.setType(options.getScan_view_type());
        sv.startScan();
        iv_album.setVisibility(options.isShow_light() ? View.VISIBLE:View.GONE);
        iv_flash.setVisibility(options.isShow_light() ? View.VISIBLE:View.GONE);
        iv_album.setVisibility(options.isShow_album() ? View.VISIBLE:View.GONE);

        tv_des.setVisibility(options.isShow_des() ? View.VISIBLE : View.GONE);
        tv_des.setText(options.getDes_text());
        sv.setCornerColor(options.getCORNER_COLOR());
        sv.setLineSpeed(options.getLine_speed());
        sv.setLineColor(options.getLINE_COLOR());
    }

    private void scanCode(String code){
        merchantPresenter.scanCode(code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cp != null) {
            cp.setFlash(false);
            cp.stop();
        }

        soundPool.release();
    }

    @Override
    public void onPause() {
        Logger.d("onPause cp");
        super.onPause();
        if (cp != null) {
            cp.stop();
        }
        sv.onPause();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("isVisibleToUser: " + isVisibleToUser);
        if (sv == null){
            // no view yet (or no longer): the fragment's own resume and pause see to the scanner
            return;
        }
        // Reusing the lifecycle handlers keeps camera start and stop logic in one place for both
        // real lifecycle events and visibility changes.
        if (isVisibleToUser){
            onResume();
        }else {
            onPause();
        }
    }

    /**
     * Receives each decode from the camera preview: optional beep, flash off, then the text goes
     * to the presenter. The camera is started again only through onResume or reScan.
     */
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            if (options.isPlay_sound()) {
                // Plays sample ID 1 at full left and right volume, with priority 0, no loop and
                // normal rate.
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
            if (cp != null) {
                cp.setFlash(false);
            }
            scanCode(result);
        }
    };

    private void fromAlbum(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back through onActivityResult; that method does not check this
        // request code 1.
        startActivityForResult(intent, 1);
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_album:
                fromAlbum();
                break;
            case R.id.iv_flash:
                if (cp != null) {
                    // Uses the library's no-argument setFlash; the album and flash icons reach
                    // onClick through the debounced listeners in the binding class.
                    cp.setFlash();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick does nothing here, but super.onActivityResult still runs at the end.
        if (resultCode == Activity.RESULT_OK) {
            final Uri uri = data.getData();
            final ContentResolver cr = mContext.getContentResolver();
            // The returned hint view is kept so its text can be set; the dialog itself is tracked
            // in progressDialog for closeProgressDialog.
            textDialog = showProgressDialog();
            textDialog.setText("请稍后...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Try-with-resources closes the stream even when decoding throws, and any such
                    // failure falls through to the catch below.
                    try (InputStream in = cr.openInputStream(uri)) {
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        String qrcontent = QRUtils.getInstance().decodeQRcode(bmp);
                        // The bitmap's pixels are released as soon as the text is extracted,
                        // because only the string is needed afterwards.
                        bmp.recycle();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or null decode counts as failure; the toast path then
                                // also schedules reScan through the overridden showToast.
                                if (!TextUtils.isEmpty(qrcontent)){
                                    closeProgressDialog();
                                    scanCode(qrcontent);
                                }else {
                                    showToast("识别失败！");
                                    closeProgressDialog();
                                }
                            }
                        });
                    }catch (Exception e){
                        Log.e("Exception", e.getMessage(), e);
                        // The worker can outlive the fragment's attachment, so a null activity
                        // means there is no UI thread to post the failure to.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("识别失败！");
                                closeProgressDialog();
                            }
                        });
                    }
                }
            }).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private TextView textDialog;

    /**
     * Builds a non-cancelable loading dialog, shows it at once and stores it in progressDialog. It
     * returns the hint TextView so the caller sets the message.
     */
    public TextView showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        builder.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_loading, null);
        builder.setView(view);
        ProgressBar progressBar = view.findViewById(R.id.pb_loading);
        TextView hint = view.findViewById(R.id.tv_hint);
        {
            // setIndeterminateTintList exists only from API 21, so older devices keep the default
            // bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setIndeterminateTintList(ContextCompat.getColorStateList(mContext, R.color.dialog_pro_color));
            }
        }
        progressDialog = builder.create();
        progressDialog.show();
        return hint;
    }

    /**
     * 关闭进度对话框
     */
    public void closeProgressDialog() {
        // Any exception from dismiss is printed and swallowed, so success and error paths can both
        // call this without extra checks.
        try {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Of the MerchantContract.View callbacks, this screen acts only on showScanCodeResult and
     * showToast; the other ones are left empty.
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
    @Override
    public void showScanCodeResult(ScanCodeResult scanCodeResult) {
        Intent intent = new Intent(mContext, ScanCodeResultActivity.class);
        // The "item" key matches Conts.ITEM, and putExtra requires ScanCodeResult to be
        // Serializable or Parcelable.
        intent.putExtra("item", scanCodeResult);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        // Every toast shown by this fragment, including the decode-failure ones, triggers a
        // delayed camera restart.
        reScan();
    }

    private void reScan(){
        // Each call creates its own Timer, which waits 2000 ms and then calls cp.start on the
        // timer's thread rather than the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (cp != null) {
                    cp.start();
                }
            }
        },2000);
    }


}
