/*
 * Shows a list of parameter rows, each with two EditTexts and a delete icon, over the list handed
 * to the constructor. For each row, convert routes both boxes through bindText, which keeps one
 * live watcher per EditText in the view's tag and swaps it on every rebind. The delete icon
 * removes the row at its current position and then calls the optional listener. No explicit save
 * step exists: readers collect the edited values from the beans.
 */
package com.solmezo.daoshine.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmezo.daoshine.R;
import com.galverex.commonlibrary.bean.ParamsBean;

import java.util.List;

/**
 * Editable goods parameter rows (name and value); typing writes straight into the row's bean, so
 * getData always holds what is shown.
 */
public class ParamsAdapter extends BaseQuickAdapter<ParamsBean, BaseViewHolder> {

    /**
     * Optional, and null by default. It is called after the row is already gone, with no position,
     * so a listener reads the shortened list itself.
     */
    private OnDeleteListener onDeleteListener;

    public ParamsAdapter(List<ParamsBean> data) {
        super(R.layout.item_params, data);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamsBean item) {
        // Both EditTexts are reused across binds, so their listeners must be replaced on each bind
        // and never stacked.
        EditText et_brand = helper.getView(R.id.et_brand);
        EditText et_shop = helper.getView(R.id.et_shop);
        // A recycled row still carries the watcher of its old bean; it is removed before the new
        // text is set, so the old bean is not overwritten.
        bindText(et_brand, item.brand, new ParamsWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change replaces the whole field. Clearing the box stores an empty string,
                // not null.
                item.brand = s.toString();
            }
        });
        bindText(et_shop, item.shop, new ParamsWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.shop = s.toString();
            }
        });
        // Setting the click listener again on each bind replaces the previous one, so one tap runs
        // one handler.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, because earlier
            // deletions shift rows. A negative value (no position, such as during a pending
            // layout) makes the tap do nothing.
            int pos = helper.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            // The row is removed first, so the listener sees the list without it.
            remove(pos);
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
        });
    }

    /**
     * The order matters. The old watcher is detached before setText, so loading the new text does
     * not write into the previous bean. The new watcher is attached only after setText, so the
     * bind itself does not count as an edit.
     */
    private void bindText(EditText editText, String text, TextWatcher watcher) {
        Object old = editText.getTag();
        // On the first bind the tag is empty, so nothing is removed.
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(text);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * This empty base lets the two watchers in convert override only afterTextChanged.
     */
    private abstract static class ParamsWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
