/*
 * Connects MenuManageActivity's three views to its fields and clicks: the constructor finds, casts
 * and stores each view, then gives it a listener; unbind clears the fields and removes the
 * listeners. The one-argument constructor searches the whole window, the two-argument one any root
 * it is given.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

/**
 * Binds the list, add button and submit button of MenuManageActivity. All three are fields
 * and all three route clicks to clickView.
 */
public class MenuManageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which makes a second unbind throw.
     */
    private MenuManageActivity target;

    /**
     * Each view is kept apart from the activity's field so unbind can remove its listener after
     * the field is cleared.
     */
    private View view2131296692;
    private View view2131296455;
    private View view2131296350;

    @UiThread
    public MenuManageActivity_ViewBinding(MenuManageActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuManageActivity_ViewBinding(final MenuManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not a
        // RecyclerView, so a wrong layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'clickView'");
        target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view2131296692 = view;
        // DebouncingOnClickListener drops further clicks until the main thread posts a re-enable,
        // so a quick double tap calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_add_menu, "field 'fb_add_menu' and method 'clickView'");
        target.fb_add_menu = Utils.castView(view, R.id.fb_add_menu, "field 'fb_add_menu'", FloatingActionButton.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'clickView'");
        target.tvSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvSubmit'", TextView.class);
        view2131296350 = view;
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
        MenuManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.fb_add_menu = null;
        target.tvSubmit = null;

        // Listeners are removed so the views no longer reach the activity through target.
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
