/*
 * Wires VerificationInputFragment to its layout. et_code goes into the fragment's field, and
 * btn_submit forwards debounced taps to onClick. unbind clears both, and it may run only once.
 */
package com.solmezo.daoshine.ui.fragment.verification;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Binds et_code from fragment_verification_input and sends taps on btn_submit to onClick.
 */
public class VerificationInputFragment_ViewBinding implements Unbinder {
  private VerificationInputFragment target;

  private View viewBtnSubmit;

  public VerificationInputFragment_ViewBinding(final VerificationInputFragment target, View source) {
    this.target = target;

    View view;
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // btn_submit has no field in the fragment, so this binding keeps the only reference that
    // unbind needs to remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationInputFragment target = this.target;
    // Releasing twice throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
