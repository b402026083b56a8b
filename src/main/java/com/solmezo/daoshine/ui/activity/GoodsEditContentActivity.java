/*
 * Edits the content part of a goods item: cover image, detail images and a parameter list. It
 * receives a GoodsBean as the "item" extra, and the bean's audit and publish status decide whether
 * edits are allowed. Images come back from SelectPicActivity through onActivityResult, using the
 * request code that selectPic passes in. Parameters come back from ParamsDialogFragment's
 * listener. On submit, the values are written into the same bean, which is returned with
 * RESULT_OK.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.dialog.ParamsDialogFragment;
import com.solmezo.daoshine.uti.GsonUtil;
import com.solmezo.daoshine.widget.InputCardView;
import com.solmezo.daoshine.widget.SelectPicView;
import com.galverex.commonlibrary.bean.ParamsBean;
import com.galverex.commonlibrary.utils.KeyboardUtil;

import java.io.Serializable;
import java.util.List;

public class GoodsEditContentActivity extends BaseActivity {

    /**
     * These constants are both the selectPic type and the request code, so onActivityResult can
     * tell which path came back.
     */
    private static final int SELECT_COVER = 1;
    private static final int SELECT_PIC = 2;
    private static final int EDIT_PIC = 6;
    /**
     * Card text that shows a path is set; the path itself is never displayed.
     */
    private static final String UPLOADED = "已上传";

    InputCardView item_cover;
    SelectPicView item_pic;

    private String coverPath;
    private String picPaths;
    private List<ParamsBean> paramsBeans;
    /**
     * False while the item is under audit or published; it limits deletion in the picker and makes
     * submit() just close the screen.
     */
    private boolean canEdit;
    private GoodsBean lastEditBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_edit_content);
    }

    @Override
    protected void initData() {
        setTitle("编辑内容");
        // GoodsEditActivity always sends a non-null bean, because it creates an empty one for new
        // items.
        lastEditBean = (GoodsBean) getIntent().getSerializableExtra("item");
        int auditStatus = lastEditBean.auditStatus;
        int upStatus = lastEditBean.publishStatus;
        // Audit status 0 is checked first; otherwise publish status 1 also blocks editing.
        if (auditStatus == 0) {
            canEdit = false;
        } else if (upStatus == 1) {
            canEdit = false;
        } else {
            canEdit = true;
        }
        picPaths = lastEditBean.infoImg;
        coverPath = lastEditBean.homeImg;
        paramsBeans = GsonUtil.getParams(lastEditBean.parameter);
        if (!TextUtils.isEmpty(coverPath)) {
            item_cover.setContent(UPLOADED);
        }
        if (!TextUtils.isEmpty(picPaths)) {
            item_pic.setContent(UPLOADED);
        }
    }

    private void submit() {
        KeyboardUtil.closeKeyboard(this);
        // Finishing without setResult leaves the caller's result code as not OK, so
        // GoodsEditActivity keeps its current bean.
        if (!canEdit) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(coverPath)) {
            showToast("请选择商品头图");
            return;
        }
        if (TextUtils.isEmpty(picPaths)) {
            showToast("请选择商品详情图");
            return;
        }
        // Parameters are required; the list is null when the stored string produced none and the
        // dialog has not supplied any.
        if (paramsBeans == null) {
            showToast("请填写商品参数");
            return;
        }
        lastEditBean.homeImg = coverPath;
        lastEditBean.infoImg = picPaths;
        // The parameter list is stored on the bean as a JSON string, the same form that initData
        // parses back.
        lastEditBean.parameter = GsonUtil.getGsonString(paramsBeans);
        Intent intent = new Intent();
        intent.putExtra("item", lastEditBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.item_cover:
                // The first argument is sent as the picker's "count" extra: 5 for the cover and 15
                // for the detail images.
                selectPic(5, SELECT_COVER);
                break;
            case R.id.item_pic:
                selectPic(15, SELECT_PIC);
                break;
            case R.id.item_params:
                showDia();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void selectPic(int count, int type) {
        Intent intent = new Intent(mContext, SelectPicActivity.class);
        intent.putExtra("count", count);
        switch (type) {
            case SELECT_COVER:
                intent.putExtra("title", "项目封面");
                // With no existing path, deletion is always allowed; with an existing one, the
                // existing path is sent and deletion follows canEdit.
                if (coverPath != null) {
                    intent.putExtra("item", coverPath);
                    intent.putExtra("delete", canEdit);
                } else {
                    intent.putExtra("delete", true);
                }
                break;
            case SELECT_PIC:
                intent.putExtra("title", "商品详情图");
                if (picPaths != null) {
                    intent.putExtra("item", picPaths);
                    intent.putExtra("delete", canEdit);
                } else {
                    intent.putExtra("delete", true);
                }
                break;
        }
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; the returned "item" string replaces the stored path and
        // marks the card as uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_COVER:
                    coverPath = data.getStringExtra("item");
                    item_cover.setContent(UPLOADED);
                    break;
                case SELECT_PIC:
                    picPaths = data.getStringExtra("item");
                    item_pic.setContent(UPLOADED);
                    break;
            }
        }
    }

    private void showDia() {
        ParamsDialogFragment dialogFragment = new ParamsDialogFragment();
        Bundle bundle = new Bundle();
        // Existing parameters are passed only when present, so the dialog opens empty for a new
        // item.
        if (paramsBeans != null) {
            bundle.putSerializable("item", (Serializable) paramsBeans);
        }
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "");
        // The dialog's result replaces the whole list rather than merging with it.
        dialogFragment.setOnDataChangeListener((dataChanges) -> paramsBeans = dataChanges);
    }
}
