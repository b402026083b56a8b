/*
 * Finds the detail fragment's views in the inflated layout and assigns them to its fields. It also
 * sends taps on the date row to clickView. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.trojx.dancingnumber.DancingNumberView;

public class FinanceDetailFragment_ViewBinding implements Unbinder {
  private FinanceDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewLlTime;

  public FinanceDetailFragment_ViewBinding(final FinanceDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type,
    // instead of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", DancingNumberView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'clickView'");
    viewLlTime = view;
    // The debouncing listener ignores repeated taps that arrive before the earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceDetailFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.llNoData = null;
    target.tvText = null;
    target.tv_year = null;
    target.tv_time = null;

    // The listener captures target, so removing it lets the fragment be released.
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
  }
}
