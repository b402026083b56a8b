/*
 * Connects a GoodsMenuAdapter row holder to the eight views of its row: the constructor fills each
 * holder field and unbind sets them back to null. The holder creates it through ButterKnife.bind
 * in its own constructor, so every field is set before onBindViewHolder reads it.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.GradientTextView;

/**
 * Looks up each GoodsMenuAdapter holder view by id and type; a missing or mismatched view in
 * item_goods_menu fails at holder creation.
 */
public class GoodsMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind clears this field, which is how a second unbind is detected.
   */
  private GoodsMenuAdapter.ViewHolder target;

  @UiThread
  public GoodsMenuAdapter$ViewHolder_ViewBinding(GoodsMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call searches the row view for the id and casts to the given class; the quoted text
    // only names the field in the exception message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.fb_delete = Utils.findRequiredViewAsType(source, R.id.fb_delete, "field 'fb_delete'", FloatingActionButton.class);
    target.fb_update = Utils.findRequiredViewAsType(source, R.id.fb_update, "field 'fb_update'", FloatingActionButton.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", GradientTextView.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is copied and cleared first, a repeated call finds null and throws.
    GoodsMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.rl_main = null;
    target.fb_delete = null;
    target.fb_update = null;
    target.tv_count = null;
    target.tv_price = null;
    target.ll_edit = null;
  }
}
