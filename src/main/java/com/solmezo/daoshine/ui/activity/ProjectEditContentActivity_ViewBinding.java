/*
 * ButterKnife Unbinder for ProjectEditContentActivity. The constructor finds each view by id in
 * the given root, casts it, and assigns it to the activity's fields. Clicks on the four image rows
 * and the submit button are sent into clickView, while the three text fields are bound without
 * listeners. The clickable views are kept so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;
import com.solmezo.daoshine.widget.ItemView;

import fj.edittextcount.lib.FJEditTextCount;

/**
 * Holds the activity until unbind, which clears this reference and every bound field.
 */
public class ProjectEditContentActivity_ViewBinding implements Unbinder {
  private ProjectEditContentActivity target;

  /**
   * These are kept only so unbind can remove the click listeners it set.
   */
  private View itemCoverView;
  private View itemEnvPicView;
  private View itemExpView;
  private View itemPointView;
  private View btnSubmitView;

  @UiThread
  public ProjectEditContentActivity_ViewBinding(ProjectEditContentActivity target) {
    // This binds against the window's decor view, so the layout must already be set; a missing
    // required id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEditContentActivity_ViewBinding(final ProjectEditContentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_cover, "field 'item_cover' and method 'clickView'");
    target.item_cover = Utils.castView(view, R.id.item_cover, "field 'item_cover'", InputCardView.class);
    itemCoverView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap cannot open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_env_pic, "field 'item_env_pic' and method 'clickView'");
    target.item_env_pic = Utils.castView(view, R.id.item_env_pic, "field 'item_env_pic'", ItemView.class);
    itemEnvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_exp, "field 'item_exp' and method 'clickView'");
    target.item_exp = Utils.castView(view, R.id.item_exp, "field 'item_exp'", ItemView.class);
    itemExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_point, "field 'item_point' and method 'clickView'");
    target.item_point = Utils.castView(view, R.id.item_point, "field 'item_point'", ItemView.class);
    itemPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The text fields have no click handler, so a plain typed lookup is enough.
    target.etPoint = Utils.findRequiredViewAsType(source, R.id.et_point, "field 'etPoint'", FJEditTextCount.class);
    target.etEnv = Utils.findRequiredViewAsType(source, R.id.et_env, "field 'etEnv'", FJEditTextCount.class);
    target.etExp = Utils.findRequiredViewAsType(source, R.id.et_exp, "field 'etExp'", FJEditTextCount.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickView'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditContentActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second call is detected here and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's view references so the bound views are no longer held through its
    // fields.
    target.item_cover = null;
    target.item_env_pic = null;
    target.item_exp = null;
    target.item_point = null;
    target.etPoint = null;
    target.etEnv = null;
    target.etExp = null;
    target.btn_submit = null;

    // Removing the listeners breaks the link from each view back to the activity through
    // clickView.
    itemCoverView.setOnClickListener(null);
    itemCoverView = null;
    itemEnvPicView.setOnClickListener(null);
    itemEnvPicView = null;
    itemExpView.setOnClickListener(null);
    itemExpView = null;
    itemPointView.setOnClickListener(null);
    itemPointView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
