/*
 * Keeps at most one loading dialog in a static field. Every show overload funnels into the
 * four-argument version, which returns early while a dialog is showing and otherwise builds a
 * fresh one for the given Activity. The dismiss listener and dismiss() both clear the field, so
 * isShow and the next show find no stale dialog.
 */
package com.solmezo.daoshine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.solmezo.daoshine.R;

public class MLoadingDialog {
    /**
     * Holds a dialog tied to an Activity, so both dismiss paths reset it to null.
     */
    private static Dialog mDialog;

    public static void show(Activity mContext) {
        // An empty message keeps the layout's own text; the dialog can be cancelled with the back
        // key.
        show(mContext, "", true);
    }


    public static void show(Activity mContext, String message) {
        show(mContext, message, true);
    }

    public static void show(Activity mContext, String message, DialogInterface.OnCancelListener listener) {
        show(mContext, message, true, listener);
    }

    public static void show(Activity mContext, String message, boolean iscancle) {
        show(mContext, message, iscancle, null);
    }


    public static void show(Activity mContext, String message, boolean iscancle, DialogInterface.OnCancelListener listener) {

        // A call while a dialog is showing is ignored, even with another message or Activity:
        // show(a, "x") then show(b, "y") leaves "x" on screen.
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                return;
            }
        }
        mDialog = new Dialog(mContext, R.style.showDialog);
        // A dialog the user cancels is dropped too, so it does not keep its Activity.
        mDialog.setOnDismissListener(dialog -> {
            // The identity check stops a late dismiss of an older dialog from clearing a newer one
            // already stored here.
            if (mDialog == dialog) {
                mDialog = null;
            }
        });
        mDialog.setContentView(mContext.getLayoutInflater().inflate(R.layout.dialog_loading_layout, null));
        // Touching outside does nothing; iscancle decides only whether the back key cancels.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(iscancle);
        // The listener runs on cancel, not on dismiss().
        mDialog.setOnCancelListener(listener);
        TextView textView = mDialog.findViewById(R.id.tv_msg);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        mDialog.show();

    }

    public static boolean isShow() {
        boolean isShow = false;
        if (mDialog != null && mDialog.isShowing()) {
            isShow = true;
        }
        return isShow;
    }

    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Cleared even when the dialog was not showing, so a hidden dialog is dropped as well.
        mDialog = null;
    }


}
