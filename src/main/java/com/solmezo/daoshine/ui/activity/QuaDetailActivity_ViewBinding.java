/*
 * Binds QuaDetailActivity's header, content and input views by id from a root view and routes
 * clicks on the submit button and the back view to clickView through debouncing listeners. The
 * clicked views are kept so that unbind can detach their listeners. unbind also nulls every bound
 * field and may run only once per binding.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.galverex.commonlibrary.utils.HeadZoomScrollView;

public class QuaDetailActivity_ViewBinding implements Unbinder {
  private QuaDetailActivity target;

  private View view7f09005e;

  private View view7f09003b;

  public QuaDetailActivity_ViewBinding(QuaDetailActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run; a required id that is missing makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuaDetailActivity_ViewBinding(final QuaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HeadZoomScrollView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    // The submit button is both a field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'clickView'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The back view only receives a listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f09003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuaDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_des = null;
    target.tv_percent = null;
    target.ll_content = null;
    target.ll_input = null;
    target.btn_submit = null;

    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
  }
}
