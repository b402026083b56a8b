/*
 * Binds HomeTopFragment's two tab radio buttons and its bottom button. Both radio buttons forward
 * every checked change to onCheckedChanged, and the bottom view's debounced click calls
 * onViewClicked. Each view is kept in a field so unbind can detach its listener, and unbind also
 * clears the fragment's button fields; a second unbind throws.
 */
package com.solmezo.daoshine.ui.fragment.home;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class HomeTopFragment_ViewBinding implements Unbinder {
  private HomeTopFragment target;

  private View view2131296678;

  private View view2131296676;

  private View view2131296456;

  /**
   * The listeners attach here, so any setChecked call on rbDetail or rbChart after binding reaches
   * the fragment, including the one in initData.
   */
  public HomeTopFragment_ViewBinding(final HomeTopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_detail, "field 'rbDetail' and method 'onCheckedChanged'");
    target.rbDetail = Utils.castView(view, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    view2131296678 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chart, "field 'rbChart' and method 'onCheckedChanged'");
    target.rbChart = Utils.castView(view, R.id.rb_chart, "field 'rbChart'", RadioButton.class);
    view2131296676 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // fb_bottom has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.fb_bottom, "method 'onViewClicked'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to the buttons.
    target.rbDetail = null;
    target.rbChart = null;

    ((CompoundButton) view2131296678).setOnCheckedChangeListener(null);
    view2131296678 = null;
    ((CompoundButton) view2131296676).setOnCheckedChangeListener(null);
    view2131296676 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
