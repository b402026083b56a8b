/*
 * ButterKnife binder that assigns the courier ItemView, the waybill TextView and the send button
 * to SendGoodsDialogFragment. Only the send button is wired to clickView. unbind clears all three
 * fields and the listener, and throws if it has already run.
 */
package com.solmezo.daoshine.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.ItemView;

public class SendGoodsDialogFragment_ViewBinding implements Unbinder {
  private SendGoodsDialogFragment target;

  private View tvSendView;

  @UiThread
  public SendGoodsDialogFragment_ViewBinding(final SendGoodsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickView'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // Debounced, so a rapid double tap triggers one sendGoods call rather than two shipping
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.tvOrder = null;
    target.tvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
