/*
 * Binds MainActivity's four bottom-bar radio buttons by view id into its fields and forwards each
 * button's checked changes to MainActivity.onCheckedChanged. The one-argument constructor searches
 * the activity's decor view. unbind clears the fields and detaches the listeners, and it may be
 * called only once.
 */
package com.solmezo.daoshine.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * The views are kept separately so unbind can still remove listeners after the activity's
     * fields have been nulled.
     */
    private View homeView;
    private View proView;
    private View orderView;
    private View moneyView;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source view; the description text
        // goes into that error.
        view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onCheckedChanged'");
        target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        homeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // All four listeners forward to the same activity method, which tells the buttons
                // apart by the CompoundButton it receives.
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_pro, "field 'rbPro' and method 'onCheckedChanged'");
        target.rbPro = Utils.castView(view, R.id.rb_pro, "field 'rbPro'", RadioButton.class);
        proView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_order, "field 'rbOrder' and method 'onCheckedChanged'");
        target.rbOrder = Utils.castView(view, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
        orderView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_money, "field 'rbMoney' and method 'onCheckedChanged'");
        target.rbMoney = Utils.castView(view, R.id.rb_money, "field 'rbMoney'", RadioButton.class);
        moneyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are cleared first; the listeners are then removed through the saved
        // views.
        target.rbHome = null;
        target.rbPro = null;
        target.rbOrder = null;
        target.rbMoney = null;

        ((CompoundButton) homeView).setOnCheckedChangeListener(null);
        homeView = null;
        ((CompoundButton) proView).setOnCheckedChangeListener(null);
        proView = null;
        ((CompoundButton) orderView).setOnCheckedChangeListener(null);
        orderView = null;
        ((CompoundButton) moneyView).setOnCheckedChangeListener(null);
        moneyView = null;
    }
}
