/*
 * ButterKnife binder for RefundDialogFragment. It finds the reason text and the two ItemViews and
 * assigns them to the fragment, then wires tv_refuse and tv_agree to clickView, which tells them
 * apart by view id. findRequiredView throws if dialog_fefund lacks any of these ids. unbind clears
 * the fields and listeners, and throws if it has already run.
 */
package com.solmezo.daoshine.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.ItemView;

public class RefundDialogFragment_ViewBinding implements Unbinder {
  private RefundDialogFragment target;

  private View tvRefuseView;

  private View tvAgreeView;

  @UiThread
  public RefundDialogFragment_ViewBinding(final RefundDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", ItemView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'clickView'");
    tvRefuseView = view;
    // Both buttons share clickView; the debouncing listener lets only the first of several rapid
    // taps through, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'clickView'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.itemMoney = null;
    target.itemTime = null;

    // The button views are kept in fields only so their listeners can be detached here.
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
