/*
 * Connects ShopEditStep1Fragment to its inflated layout. The constructor finds each card and the
 * scroll view by id, stores them in the fragment's fields, and routes clicks on the four picker
 * cards and the next button to the fragment's clickView. References to the clickable views are
 * kept here so that unbind can detach their listeners and clear every field it set. Construct one
 * binding per inflated view and call unbind once when that view is gone.
 */
package com.solmezo.daoshine.ui.fragment.shop;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;

public class ShopEditStep1Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private ShopEditStep1Fragment target;

    /**
     * Clicked views are kept only so unbind can remove their listeners; btn_next has no field on
     * the fragment, so btnNextView is its only reference here.
     */
    private View itemTypeView;
    private View itemCityView;
    private View itemBankView;
    private View itemBankTypeView;
    private View btnNextView;

    public ShopEditStep1Fragment_ViewBinding(ShopEditStep1Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type, so a layout mismatch shows up at bind time.
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", InputCardView.class);
        target.item_phone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'item_phone'", InputCardView.class);
        View view;
        // Clickable cards are found as plain views first and then cast, so the same view receives
        // both the fragment field and the click listener.
        view = Utils.findRequiredView(source, R.id.item_type, "field 'item_type' and method 'clickView'");
        target.item_type = Utils.castView(view, R.id.item_type, "field 'item_type'", InputCardView.class);
        itemTypeView = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished being handled, so one quick double tap cannot open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_city, "field 'item_city' and method 'clickView'");
        target.item_city = Utils.castView(view, R.id.item_city, "field 'item_city'", InputCardView.class);
        itemCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.item_address = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'item_address'", InputCardView.class);
        target.item_user_name = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'item_user_name'", InputCardView.class);
        target.item_id_card = Utils.findRequiredViewAsType(source, R.id.item_id_card, "field 'item_id_card'", InputCardView.class);
        view = Utils.findRequiredView(source, R.id.item_bank, "field 'item_bank' and method 'clickView'");
        target.item_bank = Utils.castView(view, R.id.item_bank, "field 'item_bank'", InputCardView.class);
        itemBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.item_bank_number = Utils.findRequiredViewAsType(source, R.id.item_bank_number, "field 'item_bank_number'", InputCardView.class);
        view = Utils.findRequiredView(source, R.id.item_bank_type, "field 'item_bank_type' and method 'clickView'");
        target.item_bank_type = Utils.castView(view, R.id.item_bank_type, "field 'item_bank_type'", InputCardView.class);
        itemBankTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.item_bank_name = Utils.findRequiredViewAsType(source, R.id.item_bank_name, "field 'item_bank_name'", InputCardView.class);
        target.item_bank_address = Utils.findRequiredViewAsType(source, R.id.item_bank_address, "field 'item_bank_address'", InputCardView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        // Only a listener is bound for btn_next; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickView'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopEditStep1Fragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fragment's view fields and the click listeners drops every reference this
        // binding created, so no clicks reach clickView after unbind.
        target.item_name = null;
        target.item_phone = null;
        target.item_type = null;
        target.item_city = null;
        target.item_address = null;
        target.item_user_name = null;
        target.item_id_card = null;
        target.item_bank = null;
        target.item_bank_number = null;
        target.item_bank_type = null;
        target.item_bank_name = null;
        target.item_bank_address = null;
        target.scroll_view = null;
        itemTypeView.setOnClickListener(null);
        itemTypeView = null;
        itemCityView.setOnClickListener(null);
        itemCityView = null;
        itemBankView.setOnClickListener(null);
        itemBankView = null;
        itemBankTypeView.setOnClickListener(null);
        itemBankTypeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
