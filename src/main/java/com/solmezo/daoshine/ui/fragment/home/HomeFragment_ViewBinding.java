/*
 * Binds HomeFragment's views to its fields and click handler. The constructor looks up tv_name,
 * plus iv_icon and the seven other clickable views in the source view. It hooks each clickable
 * view to HomeFragment.clickView through a DebouncingOnClickListener and keeps it in a field.
 * unbind reverses this once, clearing the fragment's fields and each listener; a second call
 * throws IllegalStateException.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each stored view is kept only so unbind can remove its click listener later.
   */
  private View view2131296560;

  private View view2131296786;

  private View view2131296782;

  private View view2131296787;

  private View view2131296788;

  private View view2131296789;

  private View view2131296459;

  private View view2131296596;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the source layout, and the
    // description string names the field or method in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // iv_icon is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickView'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296560 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid taps
    // reach clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_qua, "method 'clickView'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_shop, "method 'clickView'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_contract, "method 'clickView'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_service, "method 'clickView'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_verification, "method 'clickView'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_setting, "method 'clickView'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'clickView'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_icon = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released fragment.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
