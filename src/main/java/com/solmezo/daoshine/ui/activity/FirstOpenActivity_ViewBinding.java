package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solmezo.daoshine.R;

public class FirstOpenActivity_ViewBinding implements Unbinder {
  private FirstOpenActivity target;

  @UiThread
  public FirstOpenActivity_ViewBinding(FirstOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstOpenActivity_ViewBinding(FirstOpenActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_enter = null;
    target.tv_des = null;
  }
}
