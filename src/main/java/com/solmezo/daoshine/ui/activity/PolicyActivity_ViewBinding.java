/*
 * Assigns PolicyActivity's single tv_content field from the layout. There are no click bindings,
 * so unbind only clears that field. unbind throws if it is called again after the bindings have
 * been cleared.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  /**
   * Uses the decor view as the lookup root, so the content view must be set before this runs.
   */
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
