/*
 * ButterKnife.bind constructs this when a FinanceDetailAdapter.ViewHolder is created. It looks up
 * all six row views, namely picture, name, specs, count, total and time, and writes them into the
 * holder, failing at once if an id is missing or has another type. unbind clears the same six
 * fields and forgets the holder.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Finds each FinanceDetailAdapter holder view by id and type in item_finance_detail.
 */
public class FinanceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceDetailAdapter.ViewHolder target;

  @UiThread
  public FinanceDetailAdapter$ViewHolder_ViewBinding(FinanceDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_specs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tv_specs'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceDetailAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_specs = null;
    target.tv_num = null;
    target.tv_total = null;
    target.tv_time = null;
  }
}
