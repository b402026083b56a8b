/*
 * Wires ProFragmentV2 to its inflated layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and attaches debouncing click listeners that forward to clickView.
 * unbind reverses all of it. The constructor must run after the layout exists. unbind may run only
 * once per binding, and afterwards the fragment's view fields are null.
 */
package com.solmezo.daoshine.ui.fragment.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of fragment_pro_v2 into ProFragmentV2's fields; taps on the project and goods
 * switches and on tv_add go to clickView.
 */
public class ProFragmentV2_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which also marks the binding as already released.
   */
  private ProFragmentV2 target;

  /**
   * The clickable views are kept here apart from the fragment's fields, because tv_add has no
   * field and unbind still needs each view to drop its listener.
   */
  private View viewTvProject;

  private View viewTvGoods;

  private View viewTvAdd;

  public ProFragmentV2_ViewBinding(final ProFragmentV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is absent, and
    // castView throws if the view is not a TextView, so a layout change fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_project' and method 'clickView'");
    target.tv_project = Utils.castView(view, R.id.tv_project, "field 'tv_project'", TextView.class);
    viewTvProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'clickView'");
    target.tv_goods = Utils.castView(view, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    viewTvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // tv_add is only a click source; the fragment gets no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'clickView'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_project = null;
    target.tv_goods = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llNoData = null;

    viewTvProject.setOnClickListener(null);
    viewTvProject = null;
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
