// Stand-in for the zbar QR scanner library's QRActivity: the typed code or a code read from an album picture goes to the QrManager callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;

import cn.bertsir.zbar.view.ScanView;

public class QRActivity extends Activity {
    private static final int REQUEST_ALBUM = 1;
    // 相册图片解码时长边的上限
    private static final int MAX_SIDE = 2048;

    private QrConfig options;
    private CameraPreview cp;
    private ScanView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        options = (QrConfig) getIntent().getSerializableExtra("extra_this_config");
        if (options == null) {
            options = QrManager.getInstance().getOptions();
        }
        if (options == null) {
            options = new QrConfig.Builder().create();
        }
        setContentView(createContentView());
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        int full = FrameLayout.LayoutParams.MATCH_PARENT;
        int wrap = FrameLayout.LayoutParams.WRAP_CONTENT;

        cp = new CameraPreview(this);
        cp.setScanCallback(this::onResult);
        root.addView(cp, new FrameLayout.LayoutParams(full, full));

        sv = new ScanView(this);
        sv.setType(options.getScan_view_type());
        sv.setCornerColor(options.getCORNER_COLOR());
        sv.setLineColor(options.getLINE_COLOR());
        sv.setLineSpeed(options.getLine_speed());
        root.addView(sv, new FrameLayout.LayoutParams(full, full));

        // 标题栏
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.parseColor("#66000000"));
        TextView back = text("返回", 16);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> finish());
        bar.addView(back, new FrameLayout.LayoutParams(wrap, full, Gravity.START));
        bar.addView(text("扫一扫", 18), new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER));
        root.addView(bar, new FrameLayout.LayoutParams(full, dp(48), Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        if (options.isShow_des()) {
            TextView des = text(options.getDes_text(), 14);
            des.setGravity(Gravity.CENTER);
            des.setPadding(dp(24), 0, dp(24), dp(24));
            bottom.addView(des);
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (options.isShow_album()) {
            TextView album = text("相册", 16);
            album.setPadding(dp(24), dp(12), dp(24), dp(12));
            album.setOnClickListener(v -> fromAlbum());
            buttons.addView(album);
        }
        if (options.isShow_light()) {
            TextView light = text("闪光灯", 16);
            light.setPadding(dp(24), dp(12), dp(24), dp(12));
            light.setOnClickListener(v -> cp.setFlash());
            buttons.addView(light);
        }
        bottom.addView(buttons);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(full, wrap, Gravity.BOTTOM);
        lp.bottomMargin = dp(32);
        root.addView(bottom, lp);
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cp.start();
        sv.startScan();
        sv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cp.stop();
        sv.onPause();
    }

    private void onResult(String result) {
        if (options.isPlay_sound()) {
            MediaPlayer player = MediaPlayer.create(getApplicationContext(), QrConfig.getDing_path());
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        ScanCallback callback = QrManager.getInstance().getResultCallback();
        if (callback != null) {
            callback.onScanResult(result);
        }
        finish();
    }

    private void fromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        new Thread(() -> {
            String content = null;
            try {
                Bitmap bmp = decodeBitmap(uri);
                if (bmp != null) {
                    content = QRUtils.getInstance().decodeQRcode(bmp);
                    bmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String result = content;
            runOnUiThread(() -> {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(QRActivity.this, "识别失败！", Toast.LENGTH_SHORT).show();
                } else {
                    onResult(result);
                }
            });
        }).start();
    }

    private Bitmap decodeBitmap(Uri uri) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
