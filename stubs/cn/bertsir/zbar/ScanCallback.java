// Stand-in for the zbar QR scanner library's ScanCallback (receives a scanned text).
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(String result);
}
