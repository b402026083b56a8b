/*
 * Binds MenuManageUpdateActivity's list and submit button, sends submit clicks to clickView, and
 * clears both in unbind.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class MenuManageUpdateActivity_ViewBinding implements Unbinder {
  private MenuManageUpdateActivity target;

  private View tvSubmitView;

  @UiThread
  public MenuManageUpdateActivity_ViewBinding(MenuManageUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuManageUpdateActivity_ViewBinding(final MenuManageUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The list is bound as a field only and gets no click listener here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_submit is stored in tvSubmit as a TextView, so castView throws if the layout's view is
    // not one.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'clickView'");
    target.tvSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    MenuManageUpdateActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubmit = null;

    // Removing the listener drops its reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
