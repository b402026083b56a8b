/*
 * Looks up the six views that GoodsMenuEditActivity declares with @BindView from a root view and
 * assigns them to its fields. unbind sets those fields back to null and may run only once. No
 * click listener is set in this class.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;

import fj.edittextcount.lib.FJEditTextCount;

public class GoodsMenuEditActivity_ViewBinding implements Unbinder {
    private GoodsMenuEditActivity target;

    @UiThread
    public GoodsMenuEditActivity_ViewBinding(GoodsMenuEditActivity target) {
        // The one-argument form binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsMenuEditActivity_ViewBinding(GoodsMenuEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the description, when the id is absent or the view
        // is not of the given class.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.ft_content, "field 'etContent'", FJEditTextCount.class);
        target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", InputCardView.class);
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", InputCardView.class);
        target.item_shop_price = Utils.findRequiredViewAsType(source, R.id.item_shop_price, "field 'item_shop_price'", InputCardView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMenuEditActivity target = this.target;
        // Throws on a second call, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.item_count = null;
        target.item_name = null;
        target.item_shop_price = null;
        target.tv_price = null;
        target.tv_percent = null;
    }
}
