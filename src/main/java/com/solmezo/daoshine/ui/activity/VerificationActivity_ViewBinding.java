/*
 * Binds the scan and input radio buttons to VerificationActivity's fields and forwards their
 * checked-state changes to onCheckedChanged. The views are kept so unbind can remove the
 * listeners.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View rbScanView;

  private View rbInputView;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_scan, "field 'rbScan' and method 'onCheckedChanged'");
    target.rbScan = Utils.castView(view, R.id.rb_scan, "field 'rbScan'", RadioButton.class);
    rbScanView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both buttons share this handler. The button passed in lets the activity read the tag of
        // whichever one changed.
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_input, "field 'rbInput' and method 'onCheckedChanged'");
    target.rbInput = Utils.castView(view, R.id.rb_input, "field 'rbInput'", RadioButton.class);
    rbInputView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are cleared, both listeners are removed, so later check changes no longer
    // reach the activity.
    target.rbScan = null;
    target.rbInput = null;

    ((CompoundButton) rbScanView).setOnCheckedChangeListener(null);
    rbScanView = null;
    ((CompoundButton) rbInputView).setOnCheckedChangeListener(null);
    rbInputView = null;
  }
}
