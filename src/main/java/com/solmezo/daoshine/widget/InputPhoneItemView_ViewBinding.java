/*
 * Fills InputPhoneItemView's title, edit box and bottom line from ids tv_title, et_content and
 * view_bottom in the phone layout, and nulls them on unbind.
 */
package com.solmezo.daoshine.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class InputPhoneItemView_ViewBinding implements Unbinder {
  private InputPhoneItemView target;

  public InputPhoneItemView_ViewBinding(InputPhoneItemView target) {
    this(target, target);
  }

  public InputPhoneItemView_ViewBinding(InputPhoneItemView target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has another type, so
    // input_item_view_phone_layout must hold all three.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentText'", EditText.class);
    // Fetched as a plain View, so any widget with this id fits.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind() {
    InputPhoneItemView target = this.target;
    // Once the target has been nulled, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mContentText = null;
    target.view_bottom = null;
  }
}
