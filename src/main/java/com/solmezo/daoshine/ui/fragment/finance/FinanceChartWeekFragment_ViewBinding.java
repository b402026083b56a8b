/*
 * Fills the week fragment's six view fields from the inflated layout by id, and clears them again
 * on unbind so the fragment keeps no view references.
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

public class FinanceChartWeekFragment_ViewBinding implements Unbinder {
  private FinanceChartWeekFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted field name
   * only feeds that error message.
   */
  public FinanceChartWeekFragment_ViewBinding(FinanceChartWeekFragment target, View source) {
    this.target = target;

    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LineView.class);
    target.recyclerView_data = Utils.findRequiredViewAsType(source, R.id.recyclerView_data, "field 'recyclerView_data'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_aver = Utils.findRequiredViewAsType(source, R.id.tv_aver, "field 'tv_aver'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    FinanceChartWeekFragment target = this.target;
    // A second unbind throws; target is nulled before the fields so this binding also drops its
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.recyclerView_data = null;
    target.recyclerView = null;
    target.tv_aver = null;
    target.tv_total = null;
    target.refreshLayout = null;
  }
}
