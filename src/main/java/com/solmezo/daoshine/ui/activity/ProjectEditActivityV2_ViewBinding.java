/*
 * Connects ProjectEditActivityV2's fields and handlers to the views of its layout. The constructor
 * finds each required view by id, casts it into the matching activity field, and routes clicks on
 * the two date labels, the type card, the content card and the submit button to clickView. Checks
 * on the two radio buttons go to onCheckedChanged. The View references kept here let unbind detach
 * those listeners after clearing the activity's fields.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;
import com.kyleduo.switchbutton.SwitchButton;
import com.galverex.commonlibrary.input.InputEditText;

public class ProjectEditActivityV2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private ProjectEditActivityV2 target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View tvStartView;
  private View tvEndView;
  private View itemTypeView;
  private View itemContentView;
  private View btnSubmitView;
  private View rbAllView;
  private View rbTimeView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups fail.
   */
  public ProjectEditActivityV2_ViewBinding(ProjectEditActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType fails with the quoted field name if the id is
   * missing or has the wrong type, so a layout without one of these ids stops binding.
   */
  public ProjectEditActivityV2_ViewBinding(final ProjectEditActivityV2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'clickView'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach clickView, so a double
    // tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'clickView'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type, "field 'item_type' and method 'clickView'");
    target.item_type = Utils.castView(view, R.id.item_type, "field 'item_type'", InputCardView.class);
    itemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content, "field 'item_content' and method 'clickView'");
    target.item_content = Utils.castView(view, R.id.item_content, "field 'item_content'", InputCardView.class);
    itemContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without handlers are only looked up and stored; no listener is attached.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", InputCardView.class);
    target.itemSign = Utils.findRequiredViewAsType(source, R.id.item_sign, "field 'itemSign'", InputCardView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickView'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.llSelectTime = Utils.findRequiredViewAsType(source, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    // Radio checks are not debounced, and the activity's handler receives both check and uncheck
    // events.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onCheckedChanged'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    rbAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time, "field 'rbTime' and method 'onCheckedChanged'");
    target.rbTime = Utils.castView(view, R.id.rb_time, "field 'rbTime'", RadioButton.class);
    rbTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.sbNeedAppointment = Utils.findRequiredViewAsType(source, R.id.sb_need_appointment, "field 'sbNeedAppointment'", SwitchButton.class);
    target.sbOpenOrder = Utils.findRequiredViewAsType(source, R.id.sb_open_order, "field 'sbOpenOrder'", SwitchButton.class);
    target.sbRefund = Utils.findRequiredViewAsType(source, R.id.sb_refund, "field 'sbRefund'", SwitchButton.class);
    target.sbRealName = Utils.findRequiredViewAsType(source, R.id.sb_real_name, "field 'sbRealName'", SwitchButton.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", InputCardView.class);
    target.et_days = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'et_days'", InputEditText.class);
  }

  @Override
  public void unbind() {
    ProjectEditActivityV2 target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity must not touch these views after unbind.
    target.tvStart = null;
    target.tvEnd = null;
    target.item_type = null;
    target.item_content = null;
    target.itemName = null;
    target.itemSign = null;
    target.btn_submit = null;
    target.ll_time = null;
    target.llSelectTime = null;
    target.rbAll = null;
    target.rbTime = null;
    target.sbNeedAppointment = null;
    target.sbOpenOrder = null;
    target.sbRefund = null;
    target.sbRealName = null;
    target.item_price = null;
    target.et_days = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    itemContentView.setOnClickListener(null);
    itemContentView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ((CompoundButton) rbAllView).setOnCheckedChangeListener(null);
    rbAllView = null;
    ((CompoundButton) rbTimeView).setOnCheckedChangeListener(null);
    rbTimeView = null;
  }
}
