/*
 * Finds the six ItemView rows of ScanCodeResultActivity by id under a root view and stores them in
 * the activity's fields; it attaches no click listeners. unbind nulls those fields and may run
 * only once, because the cleared target makes a second call throw.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.ItemView;

public class ScanCodeResultActivity_ViewBinding implements Unbinder {
  private ScanCodeResultActivity target;

  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target) {
    // Falls back to the window's decor view as the root, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target, View source) {
    this.target = target;

    target.item_user_name = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'item_user_name'", ItemView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", ItemView.class);
    target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", ItemView.class);
    target.item_order = Utils.findRequiredViewAsType(source, R.id.item_order, "field 'item_order'", ItemView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", ItemView.class);
    target.item_day = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'item_day'", ItemView.class);
  }

  @Override
  public void unbind() {
    ScanCodeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_user_name = null;
    target.item_name = null;
    target.item_count = null;
    target.item_order = null;
    target.item_time = null;
    target.item_day = null;
  }
}
