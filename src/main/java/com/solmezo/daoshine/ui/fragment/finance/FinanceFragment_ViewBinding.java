/*
 * Binds the two tab radio buttons and sends both buttons' checked changes to
 * FinanceFragment.onCheckedChanged. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  /**
   * The views are kept so unbind can remove their listeners.
   */
  private View viewRbDetail;

  private View viewRbChart;

  public FinanceFragment_ViewBinding(final FinanceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_detail, "field 'rbDetail' and method 'onCheckedChanged'");
    // castView checks that the view found is a RadioButton before assigning it.
    target.rbDetail = Utils.castView(view, R.id.rb_detail, "field 'rbDetail'", RadioButton.class);
    viewRbDetail = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chart, "field 'rbChart' and method 'onCheckedChanged'");
    // The chart button is bound the same way, to the same handler.
    target.rbChart = Utils.castView(view, R.id.rb_chart, "field 'rbChart'", RadioButton.class);
    viewRbChart = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDetail = null;
    target.rbChart = null;

    ((CompoundButton) viewRbDetail).setOnCheckedChangeListener(null);
    // Clearing the listeners drops the references to the fragment that they hold.
    viewRbDetail = null;
    ((CompoundButton) viewRbChart).setOnCheckedChangeListener(null);
    viewRbChart = null;
  }
}
