/*
 * Looks up every view an order row holder needs, including the submit and refund buttons, and
 * stores it in that holder's fields. Unbind nulls the same fields again. The constructor runs once
 * per holder before OrderAdapter reads any field. Unbind works only once, because it clears the
 * target reference before anything else.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.GradientTextView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, so a second unbind throws instead of
   * nulling fields twice.
   */
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_com = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tv_com'", TextView.class);
    target.tv_pub_time = Utils.findRequiredViewAsType(source, R.id.tv_pub_time, "field 'tv_pub_time'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_corner = Utils.findRequiredViewAsType(source, R.id.tv_corner, "field 'tv_corner'", TextView.class);
    // tv_submit must be a GradientTextView and tv_refund a plain TextView in item_order. A type
    // mismatch makes the lookup throw when the holder is created.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", GradientTextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.tv_pay_money = null;
    target.tv_title = null;
    target.tv_com = null;
    target.tv_pub_time = null;
    target.tv_use_time = null;
    target.tv_corner = null;
    target.tv_submit = null;
    target.tv_refund = null;
  }
}
