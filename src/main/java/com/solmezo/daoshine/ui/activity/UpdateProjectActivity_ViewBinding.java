/*
 * Looks up the refresh layout, the list and the empty-state layout by id in the window's decor
 * view and stores them in UpdateProjectActivity's fields. unbind sets them back to null.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UpdateProjectActivity_ViewBinding implements Unbinder {
  private UpdateProjectActivity target;

  public UpdateProjectActivity_ViewBinding(UpdateProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProjectActivity_ViewBinding(UpdateProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied and then nulled, so a second unbind throws IllegalStateException.
    UpdateProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.llNoData = null;
  }
}
