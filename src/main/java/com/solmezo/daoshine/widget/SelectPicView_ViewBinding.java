/*
 * Copies the four views of a SelectPicView from a source view into its package-visible fields, and
 * unbind sets them back to null. The one-argument constructor searches the target itself, which
 * matches SelectPicView inflating its layout into itself.
 */
package com.solmezo.daoshine.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Binds the title, content, error text and picture grid of SelectPicView; each id must exist in
 * select_pic_view_layout or construction throws.
 */
public class SelectPicView_ViewBinding implements Unbinder {
  private SelectPicView target;

  public SelectPicView_ViewBinding(SelectPicView target) {
    this(target, target);
  }

  public SelectPicView_ViewBinding(SelectPicView target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPicView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind finds null and throws
    // instead of clearing twice.
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.tv_error = null;
    target.recyclerView = null;
  }
}
