/*
 * Connects HomeSecondFragment to its layout. The constructor finds each required view in the
 * inflated source, assigns the four view fields, and attaches click listeners to nine views that
 * all forward to clickView, which tells them apart by view id. Each clickable view is kept in its
 * own field so unbind can remove its listener later. unbind must be called only once, after which
 * the fragment's view fields are null.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

import me.trojx.dancingnumber.DancingNumberView;

public class HomeSecondFragment_ViewBinding implements Unbinder {
  private HomeSecondFragment target;

  private View view2131296560;

  private View view2131296786;

  private View view2131296788;

  private View view2131296782;

  private View view2131296459;

  private View view2131296789;

  private View view2131296787;

  private View view2131296604;

  private View view2131296784;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has the
   * wrong type, so the layout must contain every id used here.
   */
  public HomeSecondFragment_ViewBinding(final HomeSecondFragment target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The tv_time field is bound to the R.id.tv_date view.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_time'", TextView.class);
    // iv_icon is both a field and a click target, so it is looked up once, cast for the field, and
    // also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickView'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296560 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", DancingNumberView.class);
    // The remaining shortcut views are bound only for clicks; the fragment holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.sv_qua, "method 'clickView'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_shop, "method 'clickView'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_contract, "method 'clickView'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_service, "method 'clickView'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_verification, "method 'clickView'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_setting, "method 'clickView'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'clickView'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_menu, "method 'clickView'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target is cleared on the first.
    HomeSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.iv_icon = null;
    target.tvText = null;

    // Each listener is removed so the view no longer references the fragment through its anonymous
    // listener.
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
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
