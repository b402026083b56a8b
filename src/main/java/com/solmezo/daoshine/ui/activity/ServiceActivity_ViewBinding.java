/*
 * Binds the spinner and the content EditText of ServiceActivity by id, taking views from the
 * window's decor view when no source is passed. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", Spinner.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second call hits the check above.
    this.target = null;

    target.sp = null;
    target.et_content = null;
  }
}
