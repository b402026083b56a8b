/*
 * Wires ShopEditStep3Fragment to its layout. tv_state, btn_last and btn_submit go into the
 * fragment's fields, and the two buttons forward debounced taps to clickView. unbind clears the
 * fields and the listeners, and it may run only once.
 */
package com.solmezo.daoshine.ui.fragment.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Binds the views of fragment_shop_edit_step3 into ShopEditStep3Fragment's fields; taps on
 * btn_last and btn_submit go to clickView.
 */
public class ShopEditStep3Fragment_ViewBinding implements Unbinder {
  private ShopEditStep3Fragment target;

  /**
   * Held so unbind can still detach the listeners after it has nulled the fragment's btn_last and
   * btn_submit fields, which point at the same views.
   */
  private View viewBtnLast;

  private View viewBtnSubmit;

  public ShopEditStep3Fragment_ViewBinding(final ShopEditStep3Fragment target, View source) {
    this.target = target;

    View view;
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // The description names both the field and the method, so a missing btn_last reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btn_last' and method 'clickView'");
    target.btn_last = Utils.castView(view, R.id.btn_last, "field 'btn_last'", TextView.class);
    viewBtnLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickView'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEditStep3Fragment target = this.target;
    // Releasing twice throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.btn_last = null;
    target.btn_submit = null;

    viewBtnLast.setOnClickListener(null);
    viewBtnLast = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
