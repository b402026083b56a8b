/*
 * Ties InputCardView's edit box, status icon and error label to the views with ids et_content,
 * iv_status and tv_error, and nulls them again on unbind.
 */
package com.solmezo.daoshine.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class InputCardView_ViewBinding implements Unbinder {
  private InputCardView target;

  public InputCardView_ViewBinding(InputCardView target) {
    this(target, target);
  }

  public InputCardView_ViewBinding(InputCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, so all four layouts chosen by
    // ShowType must contain these three views.
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentText'", EditText.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    InputCardView target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentText = null;
    target.iv_status = null;
    target.tv_error = null;
  }
}
