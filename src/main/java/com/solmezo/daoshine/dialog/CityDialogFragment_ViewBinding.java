/*
 * Connects CityDialogFragment's view fields to the inflated layout and routes taps on both tab
 * labels to clickView. unbind undoes all of this and may run only once.
 */
package com.solmezo.daoshine.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class CityDialogFragment_ViewBinding implements Unbinder {
  private CityDialogFragment target;

  /**
   * Kept so that unbind can remove the click listeners after the fragment's own fields are
   * cleared.
   */
  private View viewTvProvince;

  private View viewTvArea;

  @UiThread
  public CityDialogFragment_ViewBinding(final CityDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'clickView'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    viewTvProvince = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'clickView'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityDialogFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;
    target.tv_area = null;
    target.recyclerView = null;
    target.recyclerView1 = null;

    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
  }
}
