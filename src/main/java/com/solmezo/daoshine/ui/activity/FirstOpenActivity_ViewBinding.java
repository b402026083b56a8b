/*
 * Binds FirstOpenActivity's banner, enter button and caption views, then routes clicks on the
 * enter button to goMain through a debouncing listener. unbind clears those fields and the
 * listener and can run only once per binding.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solmezo.daoshine.R;

public class FirstOpenActivity_ViewBinding implements Unbinder {
  private FirstOpenActivity target;

  private View tvEnterView;

  @UiThread
  public FirstOpenActivity_ViewBinding(FirstOpenActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstOpenActivity_ViewBinding(final FirstOpenActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // findRequiredView throws with the given description if R.id.tv_enter is missing from the
    // layout. The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tv_enter' and method 'goMain'");
    target.tv_enter = Utils.castView(view, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    tvEnterView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls goMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstOpenActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_enter = null;
    target.tv_des = null;

    // Detaching the listener drops its reference to the activity.
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
