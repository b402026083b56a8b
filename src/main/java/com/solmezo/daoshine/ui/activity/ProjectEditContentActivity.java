/*
 * Lets the user edit a project's three text descriptions and four image groups (a cover plus
 * environment, experience and highlight pictures), then hands the changed ProjectBean back to the
 * caller. initData unpacks the bean's JSON picUrl and description fields into per-group path
 * strings and text fields. Row taps open SelectPicActivity with a request code, and
 * onActivityResult stores the returned path string under that same code. submit validates
 * everything, writes the JSON back into the same bean and returns it with RESULT_OK. A project
 * that may not be edited opens read-only, and its button only closes the screen.
 */
package com.solmezo.daoshine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.uti.GsonUtil;
import com.solmezo.daoshine.widget.InputCardView;
import com.solmezo.daoshine.widget.ItemView;
import com.galverex.commonlibrary.bean.ProjectContentBean;
import com.galverex.commonlibrary.bean.ProjectImageBean;
import com.galverex.commonlibrary.utils.KeyboardUtil;

import fj.edittextcount.lib.FJEditTextCount;

/**
 * 项目详情编辑
 */
public class ProjectEditContentActivity extends BaseActivity {


    /**
     * Label shown on a row whenever that group holds a non-empty path string; only the display
     * changes, the path itself stays in the fields below.
     */
    private static final String UPLOADED = "已上传";
    /**
     * Request codes for startActivityForResult; selectPic also uses them to pick the title and
     * path, and onActivityResult routes results back by the same value.
     */
    private static final int SELECT_COVER = 1;
    private static final int SELECT_POINT = 2;
    private static final int SELECT_EXP = 3;
    private static final int SELECT_ENV = 4;
    @BindView(R.id.item_cover)
    InputCardView item_cover;
    @BindView(R.id.item_env_pic)
    ItemView item_env_pic;
    @BindView(R.id.item_exp)
    ItemView item_exp;
    @BindView(R.id.item_point)
    ItemView item_point;
    @BindView(R.id.et_point)
    FJEditTextCount etPoint;
    @BindView(R.id.et_env)
    FJEditTextCount etEnv;
    @BindView(R.id.et_exp)
    FJEditTextCount etExp;
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Each group's path string is seeded from picUrl and replaced wholesale by a picker result;
     * this class never splits or inspects it.
     */
    private String pointPaths;
    private String envPaths;
    private String expPaths;
    private String coverPath;


    private ProjectBean lastEditBean;
    private static final int SELECT_MENU = 99;
    private static final int EDIT_MENU = 6;
    private boolean isNeedAppointment = true;
    private boolean isCanWeekUse = true;//是否可周末使用
    /**
     * Set once in initData. When false, the text fields are locked, the submit button only closes
     * the screen, and existing images are passed to the picker as non-deletable.
     */
    private boolean canEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_edit_content);
    }

    @Override
    protected void initData() {
        setTitle("编辑内容");
        // The caller must pass a ProjectBean under "item"; the lines below dereference it with no
        // null check.
        lastEditBean = (ProjectBean) getIntent().getSerializableExtra("item");


        // Editing is locked when auditStatus is 0 or publishStatus is 1; for example auditStatus 2
        // with publishStatus 0 gives canEdit true.
        canEdit = !(lastEditBean.auditStatus == 0 || lastEditBean.publishStatus == 1);
        ProjectImageBean proImg = GsonUtil.getProImg(lastEditBean.picUrl);
        ProjectContentBean proDes = GsonUtil.getProDes(lastEditBean.description);
        coverPath = lastEditBean.imageUrl;
        // If picUrl does not parse, all three group paths stay null, so their rows show no label
        // and submit will demand uploads.
        if (proImg != null) {
            envPaths = proImg.img1;
            expPaths = proImg.img2;
            pointPaths = proImg.img3;
        }
        // Only rows whose path is non-empty get the label; the others keep the layout's text.
        if (!TextUtils.isEmpty(envPaths)) item_env_pic.setContent(UPLOADED);
        if (!TextUtils.isEmpty(pointPaths)) item_point.setContent(UPLOADED);
        if (!TextUtils.isEmpty(expPaths)) item_exp.setContent(UPLOADED);
        if (!TextUtils.isEmpty(coverPath)) item_cover.setContent(UPLOADED);

        if (proDes != null) {
            etEnv.setText(proDes.description1);
            etExp.setText(proDes.description2);
            etPoint.setText(proDes.description3);
        }
        // The image rows are not disabled; they still open the picker, but selectPic then uses
        // canEdit as the delete permission for existing images.
        if (!canEdit) {
            etPoint.setEnabled(false);
            etEnv.setEnabled(false);
            etExp.setEnabled(false);
            btn_submit.setText("返回");
        }


    }

    /**
     * When editing is locked, this finishes without a result, so any images picked while locked
     * are discarded. Otherwise it checks, in order, the environment, experience and highlight
     * text, then the cover, then all three image groups. The first failing check shows a toast and
     * stops the method.
     */
    private void submit() {
        KeyboardUtil.closeKeyboard(this);
        if (!canEdit) {
            finish();
            return;
        }
        String env = etEnv.getText();
        String exp = etExp.getText();
        String point = etPoint.getText();
        if (TextUtils.isEmpty(env)) {
            showToast("请填写环境介绍");
            return;
        }
        if (TextUtils.isEmpty(exp)) {
            showToast("请填写体验感受");
            return;
        }
        if (TextUtils.isEmpty(point)) {
            showToast("请填写体验亮点");
            return;
        }
        if (TextUtils.isEmpty(coverPath)) {
            showToast("请选择封面");
            return;
        }
        if (TextUtils.isEmpty(envPaths) || TextUtils.isEmpty(expPaths) || TextUtils.isEmpty(pointPaths)) {
            showToast("请上传相关图片");
            return;
        }
        //重写description  picurl
        lastEditBean.description = GsonUtil.toGsonString(new ProjectContentBean(env, exp, point));
        lastEditBean.imageUrl = coverPath;
        lastEditBean.picUrl = GsonUtil.toGsonString(new ProjectImageBean(envPaths, expPaths, pointPaths));


        Intent intent = new Intent();
        // This uses the same "item" key as the incoming intent, so the caller reads back the
        // updated bean the same way it passed it in.
        intent.putExtra("item", lastEditBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    //点击按钮
    public void clickView(View view) {

        // The first selectPic argument is the picker's "count" extra: 1 for the cover and 2 for
        // each other group.
        switch (view.getId()) {
            //封面
            case R.id.item_cover:
                selectPic(1, SELECT_COVER);
                break;
            //环境介绍
            case R.id.item_env_pic:
                selectPic(2, SELECT_ENV);
                break;
            //体验感受
            case R.id.item_exp:
                selectPic(2, SELECT_EXP);
                break;
            //体验亮点
            case R.id.item_point:
                selectPic(2, SELECT_POINT);
                break;
            //提交
            case R.id.btn_submit:
                submit();
                break;
        }
    }


    /**
     * Passes the group's existing path as "item" when there is one. "delete" is true when the
     * group has no path, and equals canEdit when it does, so a locked project can still view its
     * pictures but not remove them. An unknown request code starts the picker with only "count".
     */
    private void selectPic(int count, int requestCode) {
        Intent intent = new Intent(mContext, SelectPicActivity.class);
        intent.putExtra("count", count);

        switch (requestCode) {
            case SELECT_ENV: {
                intent.putExtra("title", "环境介绍");
                if (envPaths != null) {
                    intent.putExtra("item", envPaths);
                    intent.putExtra("delete", canEdit);
                } else {
                    intent.putExtra("delete", true);
                }
                break;
            }
            case SELECT_EXP: {
                intent.putExtra("title", "体验感受");
                if (expPaths != null) {
                    intent.putExtra("item", expPaths);
                    intent.putExtra("delete", canEdit);
                } else {
                    intent.putExtra("delete", true);
                }
                break;
            }
            case SELECT_POINT: {
                intent.putExtra("title", "体验亮点");
                if (pointPaths != null) {
                    intent.putExtra("item", pointPaths);
                    intent.putExtra("delete", canEdit);
                } else {
                    intent.putExtra("delete", true);
                }
                break;

            }
            case SELECT_COVER: {
                intent.putExtra("title", "项目封面");
                if (coverPath != null) {
                    intent.putExtra("item", coverPath);
                    intent.putExtra("delete", canEdit);

                } else {
                    intent.putExtra("delete", true);
                }
                break;
            }
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other result code leaves the paths untouched. On RESULT_OK the
        // group's whole path string is replaced with the returned "item".
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_COVER: {
                    coverPath = data.getStringExtra("item");
                    item_cover.setContent(UPLOADED);
                    break;
                }
                case SELECT_ENV: {
                    envPaths = data.getStringExtra("item");
                    item_env_pic.setContent(UPLOADED);
                    break;
                }
                case SELECT_POINT: {
                    pointPaths = data.getStringExtra("item");
                    item_point.setContent(UPLOADED);
                    break;
                }
                case SELECT_EXP: {
                    expPaths = data.getStringExtra("item");
                    item_exp.setContent(UPLOADED);
                    break;
                }
            }
        }
    }
}
