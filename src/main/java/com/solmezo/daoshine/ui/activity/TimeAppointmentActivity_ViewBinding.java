/*
 * Connects TimeAppointmentActivity's layout to its fields. It looks up the calendar and the input
 * card by id, and sends clicks on the submit button to onViewClicked through a debouncing
 * listener. unbind clears the fields and the click listener, and it may succeed only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;

public class TimeAppointmentActivity_ViewBinding implements Unbinder {
  private TimeAppointmentActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View btnSubmitView;

  public TimeAppointmentActivity_ViewBinding(TimeAppointmentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeAppointmentActivity_ViewBinding(final TimeAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.itemAppointment = Utils.findRequiredViewAsType(source, R.id.item_appointment, "field 'itemAppointment'", InputCardView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeAppointmentActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.itemAppointment = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
