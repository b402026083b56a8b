/*
 * Connects OrderFragmentV2 to its inflated layout. The constructor looks up eight required views,
 * writes them into the fragment's fields and hooks the two switch labels to clickView through
 * debounced listeners. It keeps those two clickable views so that unbind can detach their
 * listeners after nulling every field. unbind throws if it is called a second time.
 */
package com.solmezo.daoshine.ui.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of fragment_order_v2 into OrderFragmentV2's fields; taps on the service and
 * goods switches go to clickView.
 */
public class OrderFragmentV2_ViewBinding implements Unbinder {
  private OrderFragmentV2 target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewTvService;

  private View viewTvGoods;

  public OrderFragmentV2_ViewBinding(final OrderFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also gets a click listener below; a
    // missing id throws here.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'clickView'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    viewTvService = view;
    // A debounced listener drops repeated clicks that arrive in quick succession, so a double tap
    // runs clickView once.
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
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.fl_goods = Utils.findRequiredViewAsType(source, R.id.fl_goods, "field 'fl_goods'", FrameLayout.class);
    // The tabLayout field is bound to the view with id tab_layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragmentV2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_service = null;
    target.tv_goods = null;
    target.ll_service = null;
    target.fl_goods = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llNoData = null;

    // Removing the listeners drops their reference to the fragment held by the views.
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
  }
}
