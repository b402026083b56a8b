/*
 * Assigns OrderDetailActivity's twelve text fields and sends clicks on tv_service and tv_seller to
 * its clickView. The two clickable views are kept in fields so unbind can remove their listeners.
 * unbind then nulls every field and throws if it is called a second time.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View view2131296878;

  private View view2131296876;

  /**
   * Looks views up under the decor view, so setContentView must already have run.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    // The field tv_is_use is filled from the layout id tv_state, so the field name and the id
    // differ here.
    target.tv_is_use = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_is_use'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_done_time = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'tv_done_time'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    // These two views are bound only for clicks. No field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'clickView'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller, "method 'clickView'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_menu = null;
    target.tv_count = null;
    target.tv_use = null;
    target.tv_is_use = null;
    target.tv_price = null;
    target.tv_user_name = null;
    target.tv_order = null;
    target.tv_buy_time = null;
    target.tv_pay_time = null;
    target.tv_done_time = null;
    target.tv_use_time = null;

    // Listeners are removed before the references are dropped, because each one captures the
    // activity.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
  }
}
