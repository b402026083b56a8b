/*
 * Connects FinanceChartFragment's three radio-button fields to views in its inflated layout and
 * sends each button's check changes to the fragment's onCheckedChanged. The constructor finds each
 * view by id, casts it to RadioButton, stores it on the fragment and keeps its own reference.
 * unbind clears the fragment's fields and removes the listeners through those references. unbind
 * can run once; a second call throws IllegalStateException.
 */
package com.solmezo.daoshine.ui.fragment.finance;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class FinanceChartFragment_ViewBinding implements Unbinder {
  private FinanceChartFragment target;

  /**
   * These references stay available after the fragment's fields are nulled, so unbind can still
   * remove the listeners.
   */
  private View rbWeekView;
  private View rbYearView;
  private View rbMonthView;

  public FinanceChartFragment_ViewBinding(final FinanceChartFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rb_week, "field 'rbWeek' and method 'onCheckedChanged'");
    target.rbWeek = Utils.castView(view, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    rbWeekView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every button forwards both checking and unchecking, so the fragment sees the old tab
        // being unchecked as well as the new one being checked.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_year, "field 'rbYear' and method 'onCheckedChanged'");
    target.rbYear = Utils.castView(view, R.id.rb_year, "field 'rbYear'", RadioButton.class);
    rbYearView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'onCheckedChanged'");
    target.rbMonth = Utils.castView(view, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    rbMonthView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceChartFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.rbWeek = null;
    target.rbYear = null;
    target.rbMonth = null;

    ((CompoundButton) rbWeekView).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, so the button no longer calls into
    // the fragment.
    rbWeekView = null;
    ((CompoundButton) rbYearView).setOnCheckedChangeListener(null);
    rbYearView = null;
    ((CompoundButton) rbMonthView).setOnCheckedChangeListener(null);
    rbMonthView = null;
  }
}
