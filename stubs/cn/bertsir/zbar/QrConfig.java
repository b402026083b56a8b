// Stand-in for the zbar QR scanner library's QrConfig (scan settings passed to QRActivity).
package cn.bertsir.zbar;

import android.graphics.Color;

import com.solmezo.daoshine.R;

import java.io.Serializable;

public class QrConfig implements Serializable {
    // 扫描框的样式
    public static final int SCANVIEW_TYPE_QRCODE = 1;
    public static final int SCANVIEW_TYPE_BARCODE = 2;

    private int scan_view_type = SCANVIEW_TYPE_QRCODE;
    private boolean show_light = true;
    private boolean show_album = true;
    private boolean show_des = true;
    private String des_text = "在框内输入券码后点确定，或从相册选取二维码";
    private int CORNER_COLOR = Color.parseColor("#FF8C00");
    private int LINE_COLOR = Color.parseColor("#FF8C00");
    // 扫描线走完一趟的毫秒数
    private int line_speed = 3000;
    private boolean play_sound = true;

    public static int getDing_path() {
        return R.raw.stub_ding;
    }

    public int getScan_view_type() {
        return scan_view_type;
    }

    public boolean isShow_light() {
        return show_light;
    }

    public boolean isShow_album() {
        return show_album;
    }

    public boolean isShow_des() {
        return show_des;
    }

    public String getDes_text() {
        return des_text;
    }

    public int getCORNER_COLOR() {
        return CORNER_COLOR;
    }

    public int getLINE_COLOR() {
        return LINE_COLOR;
    }

    public int getLine_speed() {
        return line_speed;
    }

    public boolean isPlay_sound() {
        return play_sound;
    }

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public QrConfig create() {
            return config;
        }
    }
}
