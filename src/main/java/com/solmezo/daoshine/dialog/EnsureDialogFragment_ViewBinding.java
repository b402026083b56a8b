/*
 * Binds EnsureDialogFragment's three check boxes and sends their checked changes to
 * onCheckedChanged. It also sends taps on the three rows and the submit view to onViewClicked.
 * unbind clears the fragment's box fields, detaches every listener, and throws if called twice.
 */
package com.solmezo.daoshine.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class EnsureDialogFragment_ViewBinding implements Unbinder {
  private EnsureDialogFragment target;

  /**
   * Each bound view is kept here so that unbind can detach its listener after the fragment's
   * fields are nulled.
   */
  private View viewCb1;

  private View viewCb2;

  private View viewCb3;

  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewTvSubmit;

  @UiThread
  public EnsureDialogFragment_ViewBinding(final EnsureDialogFragment target, View source) {
    this.target = target;

    View view;
    // The box is found and cast to CheckBox for the field. Its checked changes, including those
    // caused by setChecked calls in the fragment, are passed on without debouncing.
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'cb1' and method 'onCheckedChanged'");
    target.cb1 = Utils.castView(view, R.id.cb_1, "field 'cb1'", CheckBox.class);
    viewCb1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'cb2' and method 'onCheckedChanged'");
    target.cb2 = Utils.castView(view, R.id.cb_2, "field 'cb2'", CheckBox.class);
    viewCb2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'cb3' and method 'onCheckedChanged'");
    target.cb3 = Utils.castView(view, R.id.cb_3, "field 'cb3'", CheckBox.class);
    viewCb3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The rows have no field on the fragment. They are bound only for their clicks, which are
    // debounced.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Submit goes to the same handler as the rows; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnsureDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three boxes were fields; their checked-change listeners are removed next.
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;

    ((CompoundButton) viewCb1).setOnCheckedChangeListener(null);
    viewCb1 = null;
    ((CompoundButton) viewCb2).setOnCheckedChangeListener(null);
    viewCb2 = null;
    ((CompoundButton) viewCb3).setOnCheckedChangeListener(null);
    viewCb3 = null;
    // Click listeners are removed from the rows and the submit view in the order they were bound,
    // and each saved reference is dropped.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
