/*
 * Binds the version ItemView of SettingActivity and wires three more views, found by id, to its
 * onClick method through ButterKnife's debouncing listener. The three clickable views are kept in
 * fields so that unbind can remove their listeners and drop the references after nulling
 * itemVersion.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.ItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View encourageView;

  private View lawView;

  private View aboutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view looked up, and each view is stored in its own
    // field before its listener is set.
    View view;
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemVersion'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.item_encourage, "method 'onClick'");
    encourageView = view;
    // All three listeners forward to the same target.onClick, so the activity tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_law, "method 'onClick'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVersion = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    encourageView.setOnClickListener(null);
    encourageView = null;
    lawView.setOnClickListener(null);
    lawView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
