/*
 * Finds the old-password and new-password EditText views by id in the window's decor view and
 * assigns them to UpdatePasswordActivity's fields. unbind sets them back to null.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an EditText.
    target.et_old = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'et_old'", EditText.class);
    target.et_new = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'et_new'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old = null;
    target.et_new = null;
  }
}
