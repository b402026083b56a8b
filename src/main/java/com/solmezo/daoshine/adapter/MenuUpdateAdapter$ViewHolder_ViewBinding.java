/*
 * Looks up the four text views of a read-only menu row and stores them in the holder's fields,
 * then nulls them again on unbind. The constructor runs once per holder before any field is read,
 * and unbind works only once.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.GradientTextView;

public class MenuUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, so a repeated unbind throws.
   */
  private MenuUpdateAdapter.ViewHolder target;

  @UiThread
  public MenuUpdateAdapter$ViewHolder_ViewBinding(MenuUpdateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The price view must be a GradientTextView in item_menu_update, or the lookup throws when the
    // holder is created.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", GradientTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuUpdateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent = null;
    target.tv_count = null;
    target.tv_price = null;
  }
}
