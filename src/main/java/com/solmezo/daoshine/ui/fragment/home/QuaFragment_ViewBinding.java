/*
 * Links QuaFragment to its inflated layout: the constructor finds refreshLayout, recyclerView and
 * ll_no_data by id and writes them into the fragment's fields, and unbind sets them back to null.
 * unbind works only once; a second call throws.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds refreshLayout, recyclerView and ll_no_data from fragment_qua into QuaFragment's fields.
 */
public class QuaFragment_ViewBinding implements Unbinder {
  private QuaFragment target;

  public QuaFragment_ViewBinding(QuaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so the layout and the field types must agree.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuaFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.llNoData = null;
  }
}
