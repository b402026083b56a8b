/*
 * Butter Knife view binding for the scan fragment. It looks up each required view by id and writes
 * it into the fragment's package-visible fields, and it routes clicks on the flash and album icons
 * to the fragment's onClick through debouncing listeners. unbind clears those fields and
 * listeners, and a second call throws.
 */
package com.solmezo.daoshine.ui.fragment.verification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.solmezo.daoshine.R;

public class VerificationScanFragment_ViewBinding implements Unbinder {
  private VerificationScanFragment target;

  /**
   * These two fields keep the clicked views so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view2131296559;

  private View view2131296553;

  public VerificationScanFragment_ViewBinding(final VerificationScanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.cp = Utils.findRequiredViewAsType(source, R.id.cp, "field 'cp'", CameraPreview.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScanView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'iv_flash' and method 'onClick'");
    target.iv_flash = Utils.castView(view, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
    view2131296559 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so fast taps do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'iv_album' and method 'onClick'");
    target.iv_album = Utils.castView(view, R.id.iv_album, "field 'iv_album'", ImageView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationScanFragment target = this.target;
    // The target doubles as a "bound" flag: it is nulled on the first unbind, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cp = null;
    target.sv = null;
    target.iv_flash = null;
    target.iv_album = null;
    target.tv_des = null;

    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
