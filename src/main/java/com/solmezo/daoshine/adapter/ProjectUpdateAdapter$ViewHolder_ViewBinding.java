/*
 * Butter Knife binding for ProjectUpdateAdapter's row holder. The constructor copies five views
 * from the inflated row into the holder's fields, and unbind sets those fields back to null and
 * marks the binding as spent.
 */
package com.solmezo.daoshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.GradientTextView;

/**
 * Finds each ProjectUpdateAdapter holder view by id and type in item_project_update; tv_price
 * must be a GradientTextView there.
 */
public class ProjectUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null afterwards is how unbind detects a
   * repeat call.
   */
  private ProjectUpdateAdapter.ViewHolder target;

  @UiThread
  public ProjectUpdateAdapter$ViewHolder_ViewBinding(ProjectUpdateAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // class. The quoted field name appears in that error message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", GradientTextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectUpdateAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. A field added there needs a matching line
    // here.
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_state = null;
  }
}
