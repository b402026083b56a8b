/*
 * Binds MenuEditActivity's form views by id into its fields. Clicks on the appointment row are
 * routed to onViewClicked through a debouncing listener. unbind nulls every field, removes that
 * listener, and may run only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;

import fj.edittextcount.lib.FJEditTextCount;

public class MenuEditActivity_ViewBinding implements Unbinder {
    private MenuEditActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity field is cleared.
     */
    private View appointmentView;

    public MenuEditActivity_ViewBinding(MenuEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MenuEditActivity_ViewBinding(final MenuEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.ft_content, "field 'etContent'", FJEditTextCount.class);
        target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", InputCardView.class);
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", InputCardView.class);
        target.item_shop_price = Utils.findRequiredViewAsType(source, R.id.item_shop_price, "field 'item_shop_price'", InputCardView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_appointment, "field 'item_appointment' and method 'onViewClicked'");
        target.item_appointment = Utils.castView(view, R.id.item_appointment, "field 'item_appointment'", InputCardView.class);
        appointmentView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MenuEditActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.item_count = null;
        target.item_name = null;
        target.item_shop_price = null;
        target.tv_price = null;
        target.tv_percent = null;
        target.item_appointment = null;

        // Detaching the listener stops a later click from reaching the activity after its fields
        // have been nulled.
        appointmentView.setOnClickListener(null);
        appointmentView = null;
    }
}
