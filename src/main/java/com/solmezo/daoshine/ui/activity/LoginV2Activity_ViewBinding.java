/*
 * Binds LoginV2Activity's login views into its fields and routes clicks on four of them to its
 * onClick, then undoes all of it in unbind. The constructor looks up each id under the source view
 * through Butter Knife's Utils, which throws if a required view is missing or has the wrong type.
 * The four clickable views are also kept in this object's fields, because unbind needs them to
 * remove their listeners. unbind is meant to run once, after construction; a second call throws
 * IllegalStateException.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class LoginV2Activity_ViewBinding implements Unbinder {
  private LoginV2Activity target;

  private View resistSendCodeView;

  private View btnSubmitView;

  private View tvSwitchView;

  private View tvForgetView;

  @UiThread
  public LoginV2Activity_ViewBinding(LoginV2Activity target) {
    // The decor view is the lookup root, so every bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginV2Activity_ViewBinding(final LoginV2Activity target, View source) {
    this.target = target;

    View view;
    // These four views are fields only and get no listener, so unbind just nulls them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A view that is both a field and a click source is found as a plain View first, then cast, so
    // the same instance can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.resist_send_code, "field 'resistSendCode' and method 'onClick'");
    target.resistSendCode = Utils.castView(view, R.id.resist_send_code, "field 'resistSendCode'", TextView.class);
    resistSendCodeView = view;
    // The debouncing listener dispatches one click at a time, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onClick, which has to tell them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onClick'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginV2Activity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.llCode = null;
    target.etCode = null;
    target.resistSendCode = null;
    target.btnSubmit = null;
    target.tvSwitch = null;
    target.tvForget = null;

    // Detaching the listeners removes their hold on the activity once it is unbound.
    resistSendCodeView.setOnClickListener(null);
    resistSendCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
