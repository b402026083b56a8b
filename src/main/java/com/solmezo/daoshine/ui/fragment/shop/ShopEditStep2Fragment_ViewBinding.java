/*
 * Wires ShopEditStep2Fragment to its layout. The constructor fills the fragment's scroll view and
 * picture fields, then hooks btn_last and btn_next to clickView through debouncing listeners.
 * unbind clears those fields and detaches the two listeners. A missing id or a wrong view type
 * throws during construction, so the fragment never works with a half-bound screen.
 */
package com.solmezo.daoshine.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.SelectPicView;

/**
 * Binds the scroll view and the six picture grids of ShopEditStep2Fragment, and routes btn_last
 * and btn_next to clickView.
 */
public class ShopEditStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  private ShopEditStep2Fragment target;

  /**
   * The two buttons are kept so unbind can remove their listeners.
   */
  private View btnLastView;

  private View btnNextView;

  /**
   * Must run on the main thread, because it touches views and attaches listeners.
   */
  @UiThread
  public ShopEditStep2Fragment_ViewBinding(final ShopEditStep2Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the declared type, so a layout entry of another class throws here
    // rather than later inside the fragment.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.item_license = Utils.findRequiredViewAsType(source, R.id.item_license, "field 'item_license'", SelectPicView.class);
    target.item_id_card_pic_back = Utils.findRequiredViewAsType(source, R.id.item_id_card_pic_back, "field 'item_id_card_pic_back'", SelectPicView.class);
    target.item_id_card_pic_front = Utils.findRequiredViewAsType(source, R.id.item_id_card_pic_front, "field 'item_id_card_pic_front'", SelectPicView.class);
    target.item_id_card_pic_user = Utils.findRequiredViewAsType(source, R.id.item_id_card_pic_user, "field 'item_id_card_pic_user'", SelectPicView.class);
    target.item_other_card = Utils.findRequiredViewAsType(source, R.id.item_other_card, "field 'item_other_card'", SelectPicView.class);
    target.item_food = Utils.findRequiredViewAsType(source, R.id.item_food, "field 'item_food'", SelectPicView.class);
    view = Utils.findRequiredView(source, R.id.btn_last, "method 'clickView'");
    btnLastView = view;
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables itself on the main
    // thread, so a quick double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickView'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so any binding that overrides unbind has to call this one too.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopEditStep2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.item_license = null;
    target.item_id_card_pic_back = null;
    target.item_id_card_pic_front = null;
    target.item_id_card_pic_user = null;
    target.item_other_card = null;
    target.item_food = null;

    // Each anonymous listener holds the fragment, so the listeners are removed to stop the buttons
    // from keeping it reachable.
    btnLastView.setOnClickListener(null);
    btnLastView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
