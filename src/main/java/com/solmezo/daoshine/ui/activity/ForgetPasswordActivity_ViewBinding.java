/*
 * Binds ForgetPasswordActivity's submit button, three input fields and the send-code text. Both
 * clickable views call the same onClick, which branches on the view id. unbind nulls the fields,
 * detaches both listeners and can run only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View registerConfirmView;
  private View resistSendCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and findRequiredView uses it in the
    // exception if R.id.btn_submit is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'registerConfirm' and method 'onClick'");
    target.registerConfirm = Utils.castView(view, R.id.btn_submit, "field 'registerConfirm'", Button.class);
    registerConfirmView = view;
    // Both listeners are debounced, so a rapid second tap on submit or send-code is dropped until
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // This view is kept in resistSendCodeView so unbind can remove its listener; the EditText
    // fields need no such reference.
    view = Utils.findRequiredView(source, R.id.resist_send_code, "field 'resistSendCode' and method 'onClick'");
    target.resistSendCode = Utils.castView(view, R.id.resist_send_code, "field 'resistSendCode'", TextView.class);
    resistSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerConfirm = null;
    target.etName = null;
    target.etPassword = null;
    target.resistSendCode = null;
    target.etCode = null;

    // Listeners are cleared before the references are dropped, so neither view keeps a click path
    // back into the activity.
    registerConfirmView.setOnClickListener(null);
    registerConfirmView = null;
    resistSendCodeView.setOnClickListener(null);
    resistSendCodeView = null;
  }
}
