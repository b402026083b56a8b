/*
 * Binds six views of ShopDetailActivity by id: the icon ImageView and the name, code, type, city
 * and percent ItemViews. They come from the given source view, or from the window's decor view
 * through the single-argument constructor. unbind nulls all six fields and throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.ItemView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemView.class);
    target.itemCode = Utils.findRequiredViewAsType(source, R.id.item_code, "field 'itemCode'", ItemView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ItemView.class);
    target.itemCity = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'itemCity'", ItemView.class);
    target.itemPercent = Utils.findRequiredViewAsType(source, R.id.item_percent, "field 'itemPercent'", ItemView.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes a repeated unbind fail at
    // the check above.
    this.target = null;

    target.iv_icon = null;
    target.itemName = null;
    target.itemCode = null;
    target.itemType = null;
    target.itemCity = null;
    target.itemPercent = null;
  }
}
