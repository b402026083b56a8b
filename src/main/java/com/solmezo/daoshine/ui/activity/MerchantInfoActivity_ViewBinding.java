/*
 * Binds MerchantInfoActivity's views and sends clicks on six of them to its clickView method. The
 * constructor looks each view up under a root view and stores four of them in the activity's
 * fields. It keeps every clickable view in a field of its own so that unbind can later detach the
 * listener. unbind may run only once; after that the target is null and a second call throws.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.GradientTextView;

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here is the marker that the bindings were already cleared.
   */
  private MerchantInfoActivity target;

  /**
   * The view fields exist only so unbind can remove the click listeners. Nothing else reads them.
   */
  private View view2131296560;

  private View view2131296482;

  private View view2131296481;

  private View view2131296331;

  private View view2131296548;

  private View view2131296542;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs. Otherwise the required lookups below throw.
   */
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_merchant_info = Utils.findRequiredViewAsType(source, R.id.tv_merchant_info, "field 'tv_merchant_info'", TextView.class);
    // One lookup serves both the field and the click binding. The description string names both,
    // so a missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickView'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296560 = view;
    // The debouncing listener drops a further click that arrives before the pending one has been
    // handled, so clickView is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gt_service, "field 'gt_service' and method 'clickView'");
    target.gt_service = Utils.castView(view, R.id.gt_service, "field 'gt_service'", GradientTextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gt_feed_back, "field 'gt_feed_back' and method 'clickView'");
    target.gt_feed_back = Utils.castView(view, R.id.gt_feed_back, "field 'gt_feed_back'", GradientTextView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Bound only for its click. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'clickView'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update, "method 'clickView'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shop, "method 'clickView'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be collected once the activity is gone.
    target.tv_merchant_info = null;
    target.iv_icon = null;
    target.gt_service = null;
    target.gt_feed_back = null;

    // Each listener captures target, so the listener is removed before the reference is dropped.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
