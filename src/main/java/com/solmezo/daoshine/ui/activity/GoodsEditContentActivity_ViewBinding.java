/*
 * Edit screen for a single combo entry (GoodMenuBean) inside GoodsEditContentActivity's view tree:
 * it looks up four views by id, stores item_cover and item_pic into the activity's fields, and
 * sends clicks on all four to the activity's clickView. Each clickable view is also held in a
 * field of its own so unbind can detach its listener later. unbind clears the activity fields and
 * the listeners, and it may run only once per binding.
 */
package com.solmezo.daoshine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.InputCardView;
import com.solmezo.daoshine.widget.SelectPicView;

public class GoodsEditContentActivity_ViewBinding implements Unbinder {
    private GoodsEditContentActivity target;

    /**
     * Held only so that unbind can remove this view's listener; there is one such field per
     * clickable view.
     */
    private View view2131296517;
    private View view2131296538;
    private View view2131296535;
    private View view2131296350;

    @UiThread
    public GoodsEditContentActivity_ViewBinding(GoodsEditContentActivity target) {
        // Uses the window's decor view as the root, so every id bound below must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsEditContentActivity_ViewBinding(final GoodsEditContentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this description, when the id is absent from source, so
        // a layout change that drops the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.item_cover, "field 'item_cover' and method 'clickView'");
        target.item_cover = Utils.castView(view, R.id.item_cover, "field 'item_cover'", InputCardView.class);
        view2131296517 = view;
        // ButterKnife's debouncing listener drops a tap that arrives while an earlier tap's
        // dispatch is still pending, so a quick double tap calls clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_pic, "field 'item_pic' and method 'clickView'");
        target.item_pic = Utils.castView(view, R.id.item_pic, "field 'item_pic'", SelectPicView.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // item_params and btn_submit have no activity field; they are bound only for their click
        // handler.
        view = Utils.findRequiredView(source, R.id.item_params, "method 'clickView'");
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickView'");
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
        GoodsEditContentActivity target = this.target;
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_cover = null;
        target.item_pic = null;

        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
