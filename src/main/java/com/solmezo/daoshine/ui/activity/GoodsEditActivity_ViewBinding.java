/*
 * Connects GoodsEditActivity's fields to the views in its layout and routes clicks and check
 * changes back to the activity. The constructor looks up each required view by id, casts it into
 * the matching activity field, and attaches listeners that call clickView or onCheckedChanged.
 * Every view that gets a listener is also kept in a field of this class, so unbind() can detach
 * the listener later. unbind() clears both the activity's fields and these references, and it may
 * be called only once.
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

public class GoodsEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), which marks the binding as cleared.
   */
  private GoodsEditActivity target;

  /**
   * References kept only so unbind() can remove the listeners that were attached to these views.
   */
  private View itemTypeView;

  private View itemContentView;

  private View btnSubmitView;

  private View rbFreeMailView;

  private View rbConditionMailView;

  private View itemEnsureView;

  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.item_type, "field 'item_type' and method 'clickView'");
    target.item_type = Utils.castView(view, R.id.item_type, "field 'item_type'", InputCardView.class);
    itemTypeView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one has been handled,
    // which keeps double taps from opening screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.itemBuyCount = Utils.findRequiredViewAsType(source, R.id.item_buy_count, "field 'itemBuyCount'", InputCardView.class);
    target.itemFreight = Utils.findRequiredViewAsType(source, R.id.item_freight, "field 'itemFreight'", InputCardView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", InputEditText.class);
    view = Utils.findRequiredView(source, R.id.item_content, "field 'item_content' and method 'clickView'");
    target.item_content = Utils.castView(view, R.id.item_content, "field 'item_content'", InputCardView.class);
    itemContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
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
    target.llConditionMail = Utils.findRequiredViewAsType(source, R.id.ll_condition_mail, "field 'llConditionMail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_free_mail, "field 'rbFreeMail' and method 'onCheckedChanged'");
    target.rbFreeMail = Utils.castView(view, R.id.rb_free_mail, "field 'rbFreeMail'", RadioButton.class);
    rbFreeMailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_condition_mail, "field 'rbConditionMail' and method 'onCheckedChanged'");
    target.rbConditionMail = Utils.castView(view, R.id.rb_condition_mail, "field 'rbConditionMail'", RadioButton.class);
    rbConditionMailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.sbInvoice = Utils.findRequiredViewAsType(source, R.id.sb_invoice, "field 'sbInvoice'", SwitchButton.class);
    target.sbRealName = Utils.findRequiredViewAsType(source, R.id.sb_real_name, "field 'sbRealName'", SwitchButton.class);
    // item_ensure gets only a click listener and no activity field, so it is never nulled on the
    // target.
    view = Utils.findRequiredView(source, R.id.item_ensure, "method 'clickView'");
    itemEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEditActivity target = this.target;
    // A second unbind() throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_type = null;
    target.itemBuyCount = null;
    target.itemFreight = null;
    target.etRemark = null;
    target.item_content = null;
    target.itemName = null;
    target.itemSign = null;
    target.btn_submit = null;
    target.llConditionMail = null;
    target.rbFreeMail = null;
    target.rbConditionMail = null;
    target.sbInvoice = null;
    target.sbRealName = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity once it is unbound.
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    itemContentView.setOnClickListener(null);
    itemContentView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ((CompoundButton) rbFreeMailView).setOnCheckedChangeListener(null);
    rbFreeMailView = null;
    ((CompoundButton) rbConditionMailView).setOnCheckedChangeListener(null);
    rbConditionMailView = null;
    itemEnsureView.setOnClickListener(null);
    itemEnsureView = null;
  }
}
