/*
 * Looks up the activity's RecyclerView and upload TextView by id and assigns them to its fields,
 * using the window's decor view when no source view is given. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class SelectPicActivity_ViewBinding implements Unbinder {
  private SelectPicActivity target;

  public SelectPicActivity_ViewBinding(SelectPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPicActivity_ViewBinding(SelectPicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_upload = null;
  }
}
