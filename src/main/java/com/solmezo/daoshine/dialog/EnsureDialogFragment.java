/*
 * A bottom-sheet picker with three check boxes, where box 1 excludes boxes 2 and 3 but boxes 2 and
 * 3 may be checked together. Tapping a row toggles its box, and onCheckedChanged enforces the same
 * exclusion whenever a box itself becomes checked. Submit closes the keyboard, builds a
 * comma-separated id string from the boxes, passes it to onDataChangeListener, and then dismisses.
 */
package com.solmezo.daoshine.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseDialogFragment;
import com.galverex.commonlibrary.utils.KeyboardUtil;

public class EnsureDialogFragment extends BaseDialogFragment {
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;

    public interface OnDataChangeListener {
        /**
         * Receives "1", "2", "3", "2,3" or an empty string.
         */
        void onDataChange(String selectTypeId);
    }

    private OnDataChangeListener onDataChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_ensure, null);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                setCb1();
                break;
            case R.id.ll_2:
                setCb2();
                break;
            case R.id.ll_3:
                setCb3();
                break;
            case R.id.tv_submit:
                KeyboardUtil.closeKeyboard(getActivity());

                //选择的类型Id
                StringBuilder ids = new StringBuilder();
                // Box 1 wins: when it is checked, boxes 2 and 3 are not read at all.
                if (cb1.isChecked()) {
                    ids.append("1");
                    ids.append(",");
                } else {
                    if (cb2.isChecked()) {
                        ids.append("2");
                        ids.append(",");
                    }

                    // Example: with boxes 2 and 3 checked the builder holds "2,3,", and the
                    // trailing comma is cut to give "2,3".
                    if (cb3.isChecked()) {
                        ids.append("3");
                        ids.append(",");
                    }
                }

                if (onDataChangeListener != null) {
                    // 去掉末尾的逗号；未选择时为空串
                    onDataChangeListener.onDataChange(ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "");
                }

                dismiss();
                break;
        }
    }

    /**
     * Only a box becoming checked does anything. The unchecks it triggers come back with isChecked
     * false and are ignored, so there is no loop.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_1:
                    cb2.setChecked(false);
                    cb3.setChecked(false);

                    break;
                // Checking box 2 or 3 clears box 1 and leaves the other box of the pair as it was.
                default:
                    cb1.setChecked(false);
                    break;

            }
        }
    }

    /**
     * Row 1 toggles its box and always clears boxes 2 and 3, even when the toggle turns box 1 off.
     */
    private void setCb1() {
        cb1.setChecked(!cb1.isChecked());
        cb2.setChecked(false);
        cb3.setChecked(false);
    }

    /**
     * Clears only box 1, so boxes 2 and 3 can be on together.
     */
    private void setCb2() {
        cb2.setChecked(!cb2.isChecked());
        cb1.setChecked(false);
    }

    private void setCb3() {
        cb3.setChecked(!cb3.isChecked());
        cb1.setChecked(false);
    }

}
