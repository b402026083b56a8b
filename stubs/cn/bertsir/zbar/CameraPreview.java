// Stand-in for the zbar QR scanner library's CameraPreview: no camera here, the user types the code and confirms.
package cn.bertsir.zbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CameraPreview extends FrameLayout {
    private static final int COLOR_DARK = Color.parseColor("#222222");
    private static final int COLOR_LIGHT = Color.parseColor("#555555");

    private EditText etCode;
    private Button btnConfirm;
    private ScanCallback callback;
    // start() 之后才接收结果，交出一次结果后停下，等下次 start()
    private volatile boolean scanning;
    private boolean flash;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(COLOR_DARK);
        int pad = dp(16);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);

        etCode = new EditText(context);
        etCode.setSingleLine(true);
        etCode.setHint("输入券码");
        etCode.setTextColor(Color.WHITE);
        etCode.setHintTextColor(Color.parseColor("#99FFFFFF"));
        etCode.setGravity(Gravity.CENTER);
        box.addView(etCode, new LinearLayout.LayoutParams(dp(220), LinearLayout.LayoutParams.WRAP_CONTENT));

        btnConfirm = new Button(context);
        btnConfirm.setText("确定");
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(v -> confirm());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(220), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        box.addView(btnConfirm, lp);

        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始接收结果，可在任意线程调用
     */
    public void start() {
        scanning = true;
        post(() -> btnConfirm.setEnabled(true));
    }

    public void stop() {
        scanning = false;
        post(() -> btnConfirm.setEnabled(false));
    }

    /**
     * Only switches the background between two greys in this stub, while the zbar library's
     * CameraPreview turns the camera's flash light on or off.
     */
    public void setFlash(boolean open) {
        flash = open;
        setBackgroundColor(flash ? COLOR_LIGHT : COLOR_DARK);
    }

    public void setFlash() {
        setFlash(!flash);
    }

    private void confirm() {
        String code = etCode.getText().toString().trim();
        if (!scanning || TextUtils.isEmpty(code) || callback == null) {
            return;
        }
        stop();
        callback.onScanResult(code);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
