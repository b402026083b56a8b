/*
 * Fills ItemView's title text, content text, line view and container from ids tv_title,
 * tv_content, line and container, and sets all four back to null on unbind.
 */
package com.solmezo.daoshine.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  public ItemView_ViewBinding(ItemView target) {
    this(target, target);
  }

  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view has another type, so the bound layout
    // must contain all four.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", TextView.class);
    // The line is taken as a plain View, so any widget type with id line works.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    // The container must be a LinearLayout; a different class under that id throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemView target = this.target;
    // A repeated unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.lineView = null;
    target.container = null;
  }
}
