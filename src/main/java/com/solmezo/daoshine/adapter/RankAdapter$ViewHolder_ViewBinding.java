/*
 * Butter Knife binding for RankAdapter's row holder. The constructor looks up seven views in the
 * row by id, checks each one's class, and stores it in the holder. unbind sets all seven fields
 * back to null and blocks further use.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Finds each RankAdapter holder view by id and type in item_rank.
 */
public class RankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value signals that the bindings were
   * already cleared.
   */
  private RankAdapter.ViewHolder target;

  @UiThread
  public RankAdapter$ViewHolder_ViewBinding(RankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the stated class.
    // The quoted field name identifies the culprit in the error.
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_specs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tv_specs'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    // pb_percent must be a ProgressBar, which RankAdapter uses to draw each product's share.
    target.pb_percent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'pb_percent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears the same fields the constructor filled. Keep the two lists in step when the
    // holder changes.
    target.tv_rank = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_specs = null;
    target.tv_money = null;
    target.tv_percent = null;
    target.pb_percent = null;
  }
}
