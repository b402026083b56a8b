/*
 * Binds DealDialogFragment's menu views to the layout and sends taps on update, edit, delete and
 * cancel to clickView. unbind releases the fragment's fields, detaches every listener, and may run
 * only once.
 */
package com.solmezo.daoshine.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class DealDialogFragment_ViewBinding implements Unbinder {
  private DealDialogFragment target;

  /**
   * One saved view per clickable id, so that unbind can detach each listener, even for the cancel
   * view, which has no field on the fragment.
   */
  private View viewTvUpdate;

  private View viewTvEdit;

  private View viewTvDelete;

  private View viewTvCancel;

  @UiThread
  public DealDialogFragment_ViewBinding(final DealDialogFragment target, View source) {
    this.target = target;

    View view;
    // ll_update is bound as a field only, with no listener; initData shows or hides it.
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'clickView'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    viewTvUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'clickView'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'clickView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // Cancel is looked up only for its click, so the error text mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickView'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DealDialogFragment target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's four view fields are nulled; tv_cancel never had one.
    target.ll_update = null;
    target.tv_update = null;
    target.tv_edit = null;
    target.tv_delete = null;

    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
