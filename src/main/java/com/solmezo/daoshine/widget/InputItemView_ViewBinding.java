/*
 * Fills InputItemView's title, edit box and bottom line from ids tv_title, et_content and
 * view_bottom in the inflated layout, and clears them on unbind.
 */
package com.solmezo.daoshine.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class InputItemView_ViewBinding implements Unbinder {
  private InputItemView target;

  public InputItemView_ViewBinding(InputItemView target) {
    this(target, target);
  }

  public InputItemView_ViewBinding(InputItemView target, View source) {
    this.target = target;

    // The lookups throw when an id is absent or has another type, so input_item_view_layout must
    // provide all three.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentText'", EditText.class);
    // The bottom line is taken as a plain View, so any view type with this id is accepted.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind() {
    InputItemView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mContentText = null;
    target.view_bottom = null;
  }
}
