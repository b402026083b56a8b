/*
 * All lookups happen once, in the constructor, and any missing id makes it throw. unbind reverses
 * the work by nulling the fields and removing both click listeners, and it can run only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Binds the twelve text fields of GoodsOrderDetailActivity and sends clicks on tv_service and
 * tv_seller to its clickView.
 */
public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are live.
   */
  private GoodsOrderDetailActivity target;

  /**
   * Held only so unbind can remove its listener, since the activity keeps no field for this view.
   */
  private View tvServiceView;

  /**
   * Same role as tvServiceView, for tv_seller.
   */
  private View tvSellerView;

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    // The decor view holds the window's whole tree, so the ids are searched across the entire
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view is not a TextView, and the message names
    // the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_is_use = Utils.findRequiredViewAsType(source, R.id.tv_is_use, "field 'tv_is_use'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_done_time = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'tv_done_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The view is required but is stored in no activity field, so the description names the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'clickView'");
    tvServiceView = view;
    // The debouncing listener ignores a click that closely follows one it has just accepted, so a
    // quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // One clickView handles both views, and it can tell them apart by the id of the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.tv_seller, "method 'clickView'");
    tvSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_menu = null;
    target.tv_count = null;
    target.tv_use = null;
    target.tv_is_use = null;
    target.tv_order = null;
    target.tv_buy_time = null;
    target.tv_pay_time = null;
    target.tv_use_time = null;
    target.tv_done_time = null;
    target.tv_price = null;
    target.tv_user_name = null;

    // Removing the listeners drops the reference to the activity that these views held through
    // them.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvSellerView.setOnClickListener(null);
    tvSellerView = null;
  }
}
