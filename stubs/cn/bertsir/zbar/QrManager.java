// Stand-in for the zbar QR scanner library's QrManager (holds the config and the result callback for QRActivity).
package cn.bertsir.zbar;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig options;
    private ScanCallback resultCallback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig options) {
        this.options = options;
        return this;
    }

    /**
     * 记下回调，QRActivity 得到结果后交给它
     */
    public void startScan(ScanCallback callback) {
        this.resultCallback = callback;
    }

    public QrConfig getOptions() {
        return options;
    }

    public ScanCallback getResultCallback() {
        return resultCallback;
    }
}
