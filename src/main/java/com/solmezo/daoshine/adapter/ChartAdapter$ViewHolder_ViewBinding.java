/*
 * ButterKnife.bind constructs this for a ChartAdapter.ViewHolder. It writes the row's two views
 * into the holder's fields and fails if an id is missing or has the wrong type. unbind clears them
 * again, and a second unbind throws because the target is already null.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Finds the period text and underline of each ChartAdapter row in item_chart.
 */
public class ChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChartAdapter.ViewHolder target;

  @UiThread
  public ChartAdapter$ViewHolder_ViewBinding(ChartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.view_line = null;
  }
}
