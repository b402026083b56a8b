/*
 * Assigns FinanceChartMonthFragment's six view fields from its inflated layout by id. Each lookup
 * fails with an error when the view is missing or is not of the expected type. unbind nulls all
 * six fields and throws IllegalStateException if it is called a second time.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import im.dacer.androidcharts.LineView;

public class FinanceChartMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private FinanceChartMonthFragment target;

  public FinanceChartMonthFragment_ViewBinding(FinanceChartMonthFragment target, View source) {
    this.target = target;

    // These fields must be assigned before the fragment's initData runs, since initData uses them
    // at once.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LineView.class);
    target.recyclerView_data = Utils.findRequiredViewAsType(source, R.id.recyclerView_data, "field 'recyclerView_data'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_aver = Utils.findRequiredViewAsType(source, R.id.tv_aver, "field 'tv_aver'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    FinanceChartMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binder cannot be used again.
    this.target = null;

    target.lineView = null;
    target.recyclerView_data = null;
    target.recyclerView = null;
    target.tv_aver = null;
    target.tv_total = null;
    target.refreshLayout = null;
  }
}
