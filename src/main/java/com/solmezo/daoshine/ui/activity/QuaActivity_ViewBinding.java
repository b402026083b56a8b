/*
 * Binds QuaActivity's tab strip and pager by id from the root view; no listeners are attached, so
 * unbind only clears the two fields and throws if it is called twice.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuaActivity_ViewBinding implements Unbinder {
  private QuaActivity target;

  @UiThread
  public QuaActivity_ViewBinding(QuaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuaActivity_ViewBinding(QuaActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
