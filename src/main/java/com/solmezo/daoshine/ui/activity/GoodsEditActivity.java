/*
 * Drives the screen for creating or editing one goods item: initData fills the form from an
 * optional "item" extra, and the switches, radio buttons and picker write their choices into
 * fields on the activity. Item content is edited in GoodsEditContentActivity, which returns the
 * whole bean. The guarantee text comes back from EnsureDialogFragment. submit() checks the form,
 * copies the field values into the shared GoodsBean and hands it to GoodsMenuManageActivity. The
 * presenter callbacks for add and update show a toast, close the screen and post an
 * EventBusMessage.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GoodMenuBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.dialog.EnsureDialogFragment;
import com.solmezo.daoshine.mvp.contract.GoodsContract;
import com.solmezo.daoshine.mvp.model.GoodsModel;
import com.solmezo.daoshine.mvp.presenter.GoodsPresenter;
import com.solmezo.daoshine.uti.PickerDialogHelper;
import com.solmezo.daoshine.widget.InputCardView;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.input.InputEditText;
import com.galverex.commonlibrary.utils.EmptyUtils;
import com.galverex.commonlibrary.utils.KeyboardUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsEditActivity extends BaseActivity implements GoodsContract.View {

    /**
     * Request code for GoodsEditContentActivity; onActivityResult accepts the returned bean only
     * under this code.
     */
    private static final int EDIT_CONTENT = 11;

    TextView btn_submit;
    InputCardView item_type, itemBuyCount, itemFreight,
            item_content, itemName, itemSign;
    LinearLayout llConditionMail;
    RadioButton rbFreeMail, rbConditionMail;
    SwitchButton sbInvoice, sbRealName;
    InputEditText etRemark;
    /**
     * Two parallel lists read from resources: the label at index i belongs to the id at index i,
     * and selectType relies on this.
     */
    private List<String> listTypeStr, listTypeId;
    /**
     * Flags use 1 for yes and 0 for no; a new item starts with no invoice, free postage and
     * real-name purchase.
     */
    private int isInvoice = 0, isPostage = 1, isRealName = 1;
    private String typeId;
    private List<GoodMenuBean> menuBeans;
    private GoodsPresenter goodsPresenter;
    /**
     * The bean being edited and later submitted; after initData it is never null, because an empty
     * bean is created when no extra is passed.
     */
    private GoodsBean goodsBean;
    /**
     * The radio button checked most recently, so onCheckedChanged can uncheck it when the other
     * one is chosen.
     */
    private CompoundButton selectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_edit);
    }

    @Override
    protected void initData() {
        setTitle("编辑商品");
        listTypeStr = Arrays.asList(getResources().getStringArray(R.array.goods_type));
        listTypeId = Arrays.asList(getResources().getStringArray(R.array.goods_type_id));
        rbFreeMail.setChecked(true);
        addPresenter(goodsPresenter = new GoodsPresenter(this, GoodsModel.newInstance()));
        // A missing "item" extra means a new item is being created; otherwise the form is filled
        // from the existing bean.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("item");
        if (goodsBean != null) {
            typeId = goodsBean.type;
            item_type.setContent(getType(typeId));
            itemName.setContent(goodsBean.name);
            itemSign.setContent(goodsBean.describes);
            menuBeans = goodsBean.realItemComboVos;
            //是否开具发票 1 是 0否
            isInvoice = goodsBean.isInvoice;
            //是否包邮 1 是 0否
            isPostage = goodsBean.isPostage;
            if (isPostage == 0) {
                // The listener shows the condition fields; postageInfo is "freight,count", as submit writes it.
                rbConditionMail.setChecked(true);
                String[] postage = goodsBean.postageInfo.split(",", -1);
                itemFreight.setContent(postage[0]);
                itemBuyCount.setContent(postage[1]);
            }
            //是否实名制购买 1 是 0否
            isRealName = goodsBean.isRealName;
            sbInvoice.setChecked(isInvoice == 1);
            sbRealName.setChecked(isRealName == 1);
            etRemark.setText(goodsBean.remarks);
            // Audit status 0 turns the screen into a read-only view: the editable cards and both
            // switches are disabled, and the submit button is relabelled.
            if (goodsBean.auditStatus == 0) {
                //正在审核中
                btn_submit.setText("商品审核中,查看套餐");
                setTitle("查看商品");
                item_type.setEnabled(false);
                itemName.setEnabled(false);
                itemSign.setEnabled(false);
                sbInvoice.setEnabled(false);
                sbRealName.setEnabled(false);
                itemName.setContentColor(R.color.gray1);
                itemSign.setContentColor(R.color.gray1);
            }
            // An existing item already has content, so the card reports it as filled.
            item_content.setContent("已填写，点击查看或修改");
        } else {
            goodsBean = new GoodsBean();
        }
        // The switch listeners update the int flags; a loaded item's switches were set above.
        sbInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isInvoice = isChecked ? 1 : 0;
            }
        });
        sbRealName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRealName = isChecked ? 1 : 0;
            }
        });
    }

    /**
     * Maps a type id to its label in two steps: the id string picks an index from 0 to 3, then the
     * index picks a fixed label. For example, "160" gives position 2 and the third label; any
     * other id leaves pos at -1 and returns an empty string.
     */
    private String getType(String typeId) {
        int pos = -1;
        switch (typeId) {
            case "158":
                pos = 0;
                break;
            case "159":
                pos = 1;
                break;
            case "160":
                pos = 2;
                break;
            case "161":
                pos = 3;
                break;
        }
        String type = "";
        switch (pos) {
            case 0:
                type = "食品类";
                break;
            case 1:
                type = "服饰手工类";
                break;
            case 2:
                type = "植物家装类";
                break;
            case 3:
                type = "图书文教类";
                break;
        }
        return type;
    }

    @Override
    public void showGetGoodsListByStatusResult(List<GoodsBean> dataBeans) {

    }

    /**
     * Called on a successful add; the screen closes first and then the EventBusMessage goes out to
     * any subscribers.
     */
    @Override
    public void showAddGoodsResult(String result) {
        //添加成功
        showToast("提交成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showUpdateGoodsResult(String result) {
        showToast("修改成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showDeleteGoodsResult(String result) {

    }

    @Override
    public void showDownGoodsResult(String result) {

    }

    /**
     * Single click handler bound to several views by GoodsEditActivity_ViewBinding; it dispatches
     * on the clicked view's id.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.item_type:
                selectType();
                break;
            case R.id.item_content:
                Intent intent = new Intent(mContext, GoodsEditContentActivity.class);
                // The current bean goes along, so the content screen starts from the images and
                // parameters already entered.
                intent.putExtra("item", goodsBean);
                startActivityForResult(intent, EDIT_CONTENT);
                break;
            case R.id.item_ensure:
                showDia();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    //查看修改商品保障
    private void showDia() {
        EnsureDialogFragment dialogFragment = new EnsureDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        // The listener is attached after show() and writes the guarantee straight into the bean;
        // submit() requires it later.
        dialogFragment.setOnDataChangeListener(new EnsureDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(String guarantee) {
                Logger.d("guarantee: " + guarantee);
                goodsBean.guarantee = guarantee;
            }
        });
    }

    //编辑套餐
    private void addMenu() {
        // Last step of submit(): the filled bean is passed on as the "item" extra, and this screen
        // does not wait for a result.
        Intent intent = new Intent(mContext, GoodsMenuManageActivity.class);
        intent.putExtra("item", goodsBean);
        startActivity(intent);
    }

    /**
     * The two postage radio buttons are kept exclusive by hand: checking one unchecks the previous
     * one. Unchecked events are ignored, so only the newly checked button sets isPostage and the
     * visibility of the condition fields.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (selectView != null) {
                selectView.setChecked(false);
            }
            selectView = buttonView;
            switch (buttonView.getId()) {
                case R.id.rb_free_mail:
                    isPostage = 1;
                    llConditionMail.setVisibility(View.GONE);
                    break;
                case R.id.rb_condition_mail:
                    isPostage = 0;
                    llConditionMail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_CONTENT:
                    // The bean returned by the content screen replaces the current one, so it also
                    // carries any fields set before that screen was opened.
                    GoodsBean goodsBean = (GoodsBean) data.getSerializableExtra("item");
                    setContentData(goodsBean);
                    break;
            }
        }
    }

    /**
     * A null bean is ignored, so the current bean and the card text stay as they were.
     */
    private void setContentData(GoodsBean goodsBean) {
        if (goodsBean != null) {
            this.goodsBean = goodsBean;
            item_content.setContent("已填写，点击查看或修改");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, type, slogan,
     * then postage fields when postage is conditional, then guarantee and cover image.
     */
    private void submit() {
        KeyboardUtil.closeKeyboard(this);
        String name = itemName.getContent();
        String sign = itemSign.getContent();
        String freight = itemFreight.getContent();
        String buyCount = itemBuyCount.getContent();
        String remark = etRemark.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写商品名称");
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            showToast("请选择商品类型");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            showToast("请填写商品广告语");
            return;
        }
        // The freight and minimum-count checks apply only when the conditional-postage button is
        // checked.
        if (isPostage == 0) {
            //选择了包邮条件
            //先检查运费、条件
            if (TextUtils.isEmpty(freight)) {
                showToast("请填写运费");
                return;
            } else {
                //运费最小10，最多100
                int freightCount = Integer.parseInt(freight);
                if (freightCount < 10) {
                    showToast("最低运费不能低于10元");
                    return;
                } else if (freightCount > 100) {
                    showToast("最高运费不能高于100元");
                    return;
                }
            }
            if (TextUtils.isEmpty(buyCount)) {
                showToast("请填写运费");
                return;
            }
            if (Integer.parseInt(buyCount) == 0) {
                showToast("单次购买最少需为一件");
                return;
            }
        }
        // The guarantee comes from EnsureDialogFragment and homeImg from GoodsEditContentActivity,
        // so both dialogs must have been completed before submitting.
        if (EmptyUtils.isEmptyString(goodsBean.guarantee)) {
            showToast("请选择商品保障");
            return;
        }
        if (EmptyUtils.isEmptyString(goodsBean.homeImg)) {
            showToast("请编辑商品详情");
            return;
        }
        // Only after every check passes are the form values written into the shared bean, so a
        // failed submit leaves the bean unchanged.
        goodsBean.type = typeId;
        goodsBean.name = name;
        goodsBean.describes = sign;
        goodsBean.isInvoice = isInvoice;
        goodsBean.isPostage = isPostage;
        goodsBean.isRealName = isRealName;
        // postageInfo joins freight and count with a comma, for example "20,2". It is set whenever
        // freight text is present, even when free postage is selected.
        if (!EmptyUtils.isEmptyString(freight)) {
            goodsBean.postageInfo = freight + "," + buyCount;
        }
        goodsBean.remarks = remark;
        goodsBean.realItemComboVos = menuBeans;
        //跳转进入套餐
        addMenu();
    }

    private void selectType() {
        if (listTypeStr == null) {
            return;
        }
        KeyboardUtil.closeKeyboard(this);
        // The picker always opens on the first option, whatever type is currently chosen.
        PickerDialogHelper.showPickerOption(mContext, listTypeStr, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String typeStr = listTypeStr.get(options1);
                item_type.setContent(typeStr);
                // The id is taken at the same index as the label, which keeps the two resource
                // arrays in step.
                typeId = listTypeId.get(options1);
                Logger.d("typeId: " + typeId);
            }
        });
    }
}
