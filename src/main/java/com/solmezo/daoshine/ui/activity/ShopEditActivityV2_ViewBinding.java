/*
 * Binds the StepView of ShopEditActivityV2 by id, taking it from the window's decor view when no
 * source is given. unbind nulls the field and throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.shuhart.stepview.StepView;

public class ShopEditActivityV2_ViewBinding implements Unbinder {
  private ShopEditActivityV2 target;

  public ShopEditActivityV2_ViewBinding(ShopEditActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditActivityV2_ViewBinding(ShopEditActivityV2 target, View source) {
    this.target = target;

    target.step_view = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'step_view'", StepView.class);
  }

  @Override
  public void unbind() {
    ShopEditActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step_view = null;
  }
}
