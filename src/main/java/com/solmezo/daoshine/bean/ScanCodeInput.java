/*
 * Scan request input holding a voucher string and a supplier id. The fields are public and also
 * have getters and setters, so both ways read and change the same values.
 */
package com.solmezo.daoshine.bean;

public class ScanCodeInput {
    public String remarksVoucher;
    public String supplierId;

    public String getRemarksVoucher() {
        return remarksVoucher;
    }

    public ScanCodeInput(String remarksVoucher, String supplierId) {
        this.remarksVoucher = remarksVoucher;
        this.supplierId = supplierId;
    }

    public void setRemarksVoucher(String remarksVoucher) {
        this.remarksVoucher = remarksVoucher;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
