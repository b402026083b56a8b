/*
 * Attaches debouncing click listeners to the sv_pro and sv_goods views of SelectGoodsActivity,
 * forwarding both to onViewClicked. It binds no fields and keeps the two views only so that unbind
 * can remove their listeners. A second unbind throws.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class SelectGoodsActivity_ViewBinding implements Unbinder {
  private SelectGoodsActivity target;

  private View view7f090211;

  private View view7f09020f;

  public SelectGoodsActivity_ViewBinding(SelectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectGoodsActivity_ViewBinding(final SelectGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Both views are required: binding fails if the layout lacks either id.
    view = Utils.findRequiredView(source, R.id.sv_pro, "method 'onViewClicked'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_goods, "method 'onViewClicked'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops later clicks from reaching the activity once the binding is
    // released.
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
