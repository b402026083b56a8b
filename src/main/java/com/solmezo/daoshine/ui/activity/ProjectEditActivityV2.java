/*
 * Edits a project record or creates a new one; if the launching intent carries a ProjectBean under
 * "item", its fields prefill the form. Loading runs once in initData: it decodes limitTime, copies
 * the four 0/1 flags into the switches, and locks most inputs when auditStatus is 0. Switch
 * listeners and the radio handler then keep the int flags and timeType in step with the UI. The
 * content editor returns a whole replacement bean through onActivityResult. submit validates the
 * form, writes the fields back into projectBean, and passes that bean on to the menu screen.
 */
package com.solmezo.daoshine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.mvp.contract.ProjectContract;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.mvp.presenter.ProjectPresenter;
import com.solmezo.daoshine.uti.PickerDialogHelper;
import com.solmezo.daoshine.widget.InputCardView;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.bean.ProjectTypeBean;
import com.galverex.commonlibrary.input.InputEditText;
import com.galverex.commonlibrary.utils.CashInputFilter;
import com.galverex.commonlibrary.utils.KeyboardUtil;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProjectEditActivityV2 extends BaseActivity implements ProjectContract.View {

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.item_type)
    InputCardView item_type;
    @BindView(R.id.item_content)
    InputCardView item_content;
    @BindView(R.id.item_name)
    InputCardView itemName;
    @BindView(R.id.item_sign)
    InputCardView itemSign;

    @BindView(R.id.btn_submit)
    TextView btn_submit;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_time)
    RadioButton rbTime;
    @BindView(R.id.sb_need_appointment)
    SwitchButton sbNeedAppointment;
    @BindView(R.id.sb_open_order)
    SwitchButton sbOpenOrder;
    @BindView(R.id.sb_refund)
    SwitchButton sbRefund;
    @BindView(R.id.sb_real_name)
    SwitchButton sbRealName;

    @BindView(R.id.item_price)
    InputCardView item_price;
    @BindView(R.id.et_days)
    InputEditText et_days;

    /**
     * Set only from the loaded bean or from a picker choice; submit refuses to continue while it
     * is empty.
     */
    private String typeId;
    private List<ProjectTypeBean> typeData = new ArrayList<>();
    private int isIdcard = 1;//是否开启接待卡 1开启 0 未开启
    private int isLimit = 0;//是否设置有效期 0无 1 有
    private int isRealName = 1;//是否需要实名验证 0 无 1 有
    private int isRefund = 1;//是否支持退款 0无 1有
    private int isReservation = 0;//是否需要预约 0 无 1 有
    /**
     * Tells the shared date-picker callback which label to fill: 1 means the start date, 2 means
     * the end date.
     */
    private int type;
    private String startTime, endTime;
    /**
     * Holds the chosen start day plus one day and is the earliest date the end picker allows; it
     * stays null until a start exists.
     */
    private Date startData;
    private int typeSelectPosition = 0;
    private List<MenuBean> menuBeans;
    /**
     * The radio button checked last; onCheckedChanged unchecks it by hand when the other one is
     * checked.
     */
    private CompoundButton selectView;
    /**
     * Only seeds et_days from a "*N" limitTime; submit reads et_days through a local variable of
     * the same name.
     */
    private String days = "365";
    /**
     * Never null after initData, because it is either loaded from the intent or newly created;
     * submit and the child screens write into this same object.
     */
    private ProjectBean projectBean;
    private int timeType = 0;// 0默认未选择  1 有效天数类型  2 时间段类型
    /**
     * Request code that sends results from ProjectEditContentActivity to the EDIT_CONTENT branch
     * of onActivityResult.
     */
    private static final int EDIT_CONTENT = 11;
    private ProjectPresenter projectPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_edit_v2);
    }

    @Override
    protected void initData() {
        setTitle("编辑项目");
        InputFilter[] filters = {new CashInputFilter()};
        item_price.setFilters(filters);
        // Starts in the valid-days mode (timeType 1); a loaded "#start,end" value switches to
        // rbTime further down.
        rbAll.setChecked(true);
        projectPresenter = new ProjectPresenter(this, ProjectModel.newInstance());
        addPresenter(projectPresenter);
        // Asynchronous: typeData stays empty until showProjectTypesResult runs, so the type picker
        // shows nothing until then.
        getType();
        projectBean = (ProjectBean) getIntent().getSerializableExtra("item");
        if (projectBean != null) {
            typeId = projectBean.typeId;
            item_type.setContent(projectBean.typeName);
            startTime = projectBean.limitTime;
            // endTime is copied before startTime is trimmed, so the split below still sees the
            // whole string.
            endTime = startTime;
            if (startTime != null) {
                // A value such as "#S,E" gives startTime "S" and endTime "E": the first part loses
                // its leading marker and the second part is used unchanged.
                if (startTime.contains(",")) {
                    startTime = startTime.split(",")[0];
                    startTime = startTime.substring(1);
                    endTime = endTime.split(",")[1];
                    rbTime.setChecked(true);
                    rbAll.setChecked(false);
                } else if (startTime.contains("*")) {
                    // 全部时间
                    days = startTime.substring(1);
                    // A value such as "*365" puts "365" into et_days and keeps the days mode; it
                    // holds no dates, so a switch to the range mode must choose both.
                    et_days.setText(days);
                    startTime = endTime = null;
                }
            }
            // Only a date range is shown in the labels; otherwise they keep the layout's text.
            if (startTime != null) {
                tvStart.setText(startTime);
                tvEnd.setText(endTime);
            }
            itemName.setContent(projectBean.name);
            itemSign.setContent(projectBean.descriptions);
            item_price.setContent(projectBean.price);
            // Shares the loaded bean's list, so clearing menuBeans in the reservation listener
            // also empties projectBean.mealVo.
            menuBeans = projectBean.mealVo;

            isIdcard = projectBean.isIdcard;
            isLimit = projectBean.isLimit;
            isRealName = projectBean.isRealName;
            isRefund = projectBean.isRefund;
            isReservation = projectBean.isReservation;
            sbRefund.setChecked(isRefund == 1);
            sbRealName.setChecked(isRealName == 1);
            sbOpenOrder.setChecked(isIdcard == 1);
            sbNeedAppointment.setChecked(isReservation == 1);
            // Turning on reservation hides the whole validity section, and submit then writes no
            // limitTime.
            ll_time.setVisibility(isReservation == 1 ? View.GONE : View.VISIBLE);

            // A Date at epoch plus one day, used only as a 86,400,000 ms offset.
            Date tomorrow = new Date(86_400_000);//得到一天的毫秒数,一天有86_400_000毫秒

            // Tests the original limitTime rather than the trimmed startTime, which no longer
            // contains the comma.
            if (startTime != null && projectBean.limitTime.contains(",")) {
                startData = TimeUtils.parse(startTime);
                // Example: a start of day D gives startData of D+1, so the end picker cannot offer
                // D itself.
                startData = new Date(startData.getTime() + tomorrow.getTime());
            }
            // auditStatus 0 turns the screen into a viewer: the date, type, name, signature, radio
            // and switch inputs are disabled and greyed.
            if (projectBean.auditStatus == 0) {
                btn_submit.setText("商品审核中,查看套餐");
                setTitle("查看商品");
                tvStart.setEnabled(false);
                tvEnd.setEnabled(false);
                item_type.setEnabled(false);
                itemName.setEnabled(false);
                itemSign.setEnabled(false);
                rbAll.setEnabled(false);
                rbTime.setEnabled(false);
                sbNeedAppointment.setEnabled(false);
                sbOpenOrder.setEnabled(false);
                sbRealName.setEnabled(false);
                sbRefund.setEnabled(false);
                itemName.setContentColor(R.color.gray1);
                itemSign.setContentColor(R.color.gray1);
                tvStart.setTextColor(getResources().getColor(R.color.gray1));
                tvEnd.setTextColor(getResources().getColor(R.color.gray1));
            }
            item_content.setContent("已填写，点击查看或修改");
        } else {
            // Gives submit and the content editor an empty bean to fill when the screen opens for
            // a new project.
            projectBean = new ProjectBean();
        }

        sbNeedAppointment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ll_time.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                isReservation = isChecked ? 1 : 0;
                // Switching reservation on also drops any menus already attached; switching it off
                // does not restore them.
                if (isChecked && menuBeans != null) {
                    menuBeans.clear();
                }
            }
        });
        sbOpenOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isIdcard = isChecked ? 1 : 0;
            }
        });
        sbRealName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRealName = isChecked ? 1 : 0;
            }
        });
        sbRefund.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRefund = isChecked ? 1 : 0;
            }
        });
    }


    private void getType() {
        projectPresenter.getProjectType();
    }


    @Override
    public void showProjectTypesResult(List<ProjectTypeBean> result) {
        if (result != null) {
            // A null result keeps the earlier list, so typeData is never set to null here.
            this.typeData = result;
        }
    }

    @Override
    public void showAddProjectResult(String result) {
        showToast("提交成功");
        // Closes this screen and posts an event so subscribers can refresh.
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showUpdateProjectResult(String result) {
        showToast("修改成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }


    @OnClick({R.id.tv_start, R.id.tv_end, R.id.item_type, R.id.item_content, R.id.btn_submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                type = 1;
                selectData();
                break;
            case R.id.tv_end:
                type = 2;
                // The end picker opens only if startData is set and the start label contains a
                // '2'; any yyyy-MM-dd date from the 2000s does.
                if (!tvStart.getText().toString().contains("2") || startData == null) {
                    showToast("请先选择开始时间");
                } else {
                    selectData();
                }

                break;
            case R.id.item_type:
                selectType();
                break;
            case R.id.item_content:
                Intent intent = new Intent(mContext, ProjectEditContentActivity.class);
                intent.putExtra("item", projectBean);
                // The child screen gets the current bean and returns an edited one under "item"
                // with RESULT_OK.
                startActivityForResult(intent, EDIT_CONTENT);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }


    /**
     * Hands the filled bean to MenuManageActivity; this screen stays open underneath.
     */
    private void addMenu() {
        Intent intent = new Intent(mContext, MenuManageActivity.class);
        intent.putExtra("item", projectBean);
        startActivity(intent);
    }

    @OnCheckedChanged({R.id.rb_all, R.id.rb_time})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored. On a check, the earlier button is cleared first, and that nested
        // uncheck callback does nothing.
        if (isChecked) {
            if (selectView != null) {
                selectView.setChecked(false);
            }
            this.selectView = buttonView;
            switch (buttonView.getId()) {
                case R.id.rb_all:
                    // Days mode: no date range, so llSelectTime is hidden and the et_days count is
                    // editable.
                    isLimit = 0;
                    timeType = 1;
                    llSelectTime.setVisibility(View.GONE);
                    et_days.setEnabled(true);
                    break;
                case R.id.rb_time:
                    // Date-range mode: isLimit becomes 1 and the day count is locked.
                    llSelectTime.setVisibility(View.VISIBLE);
                    timeType = 2;
                    isLimit = 1;
                    et_days.setEnabled(false);

                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_CONTENT:
                if (resultCode == Activity.RESULT_OK) {
                    ProjectBean _projectBean = (ProjectBean) data.getSerializableExtra("item");
                    // Replaces projectBean as a whole, so the description the child screen set is
                    // what submit checks.
                    setContentData(_projectBean);
                }
                break;
        }
    }


    private void setContentData(ProjectBean _projectBean) {
        if (_projectBean != null) {
            projectBean = _projectBean;
            item_content.setContent("已填写，点击查看或修改");
        }
    }

    /**
     * Checks run in order name, type, signature and content, and the first failure shows its toast
     * and returns. The limitTime encoding depends on the selected mode and is skipped when
     * reservation is on.
     */
    private void submit() {
        KeyboardUtil.closeKeyboard(this);
        String name = itemName.getContent();
        String sign = itemSign.getContent();
        String price = item_price.getContent();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写商品名称");
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            showToast("请选择商品类型");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            showToast("请填写商品签名");
            return;
        }
        // description is filled only by the content editor, unlike descriptions, which holds the
        // signature text.
        if (TextUtils.isEmpty(projectBean.description)) {
            showToast("请填写商品内容");
            return;
        }
        projectBean.typeId = typeId;
        if (timeType == 1 && isReservation == 0) {
            // This local shadows the days field; empty and exactly "0" are rejected.
            String days = et_days.getText().toString();
            if (TextUtils.isEmpty(days)) {
                showToast("请输入大于0的有效天数");
                return;
            }
            if (days.equals("0")) {
                showToast("请输入大于0的有效天数");
                return;
            }
            // Example: 30 days is stored as "*30", which initData decodes back into the days mode.
            projectBean.limitTime = "*" + days;
        }

        // Both dates are required; picking a new start clears endTime, so the end must be chosen
        // again.
        if (timeType == 2 && isReservation == 0) {
            if (TextUtils.isEmpty(startTime)) {
                showToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                showToast("请选择截至时间");
                return;
            }
            // Stored as "#start,end"; initData strips the '#' from the first part when it reads
            // the value back.
            projectBean.limitTime = "#" + startTime + "," + endTime;
        }
        projectBean.name = name;
        projectBean.descriptions = sign;
        projectBean.isIdcard = isIdcard;
        projectBean.isLimit = isLimit;
        projectBean.isRealName = isRealName;
        projectBean.isRefund = isRefund;
        projectBean.price = price;
        projectBean.isReservation = isReservation;
        // Under reservation this list may have been cleared in place by the switch listener.
        projectBean.mealVo = menuBeans;
        // Saving continues on the menu screen, which receives the bean filled in above.
        addMenu();
    }

    private void selectType() {
        if (typeData == null) return;
        KeyboardUtil.closeKeyboard(this);
        PickerDialogHelper.showPickerOption(mContext, "项目类型",
                getTypeItems(), getTypeItemsItem(), typeSelectPosition, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Remembered so the picker reopens on the same first-level row.
                        typeSelectPosition = options1;
                        ProjectTypeBean typeChaild, type = typeData.get(options1);
                        // options2 indexes the chosen type's child list; a type with no children
                        // is itself the selection. Example: type "A" with child "B" shows "A-B"
                        // and stores B's id.
                        if (!type.child.isEmpty()) {
                            typeChaild = type.child.get(options2);
                        } else {
                            typeChaild = null;
                        }
                        if (typeChaild != null) {
                            item_type.setContent(type.name + "-" + typeChaild.name);
                            typeId = typeChaild.id;
                        } else {
                            item_type.setContent(type.name);
                            typeId = type.id;
                        }
                        Logger.d(typeId);
                    }
                });
    }

    /**
     * First-level labels, in the same order as typeData so the picker index maps straight back to
     * it.
     */
    private List<String> getTypeItems() {
        List<String> typeItems = new ArrayList<>();
        for (ProjectTypeBean bean : typeData) {
            typeItems.add(bean.name);
        }
        return typeItems;
    }

    /**
     * One child-name list per type, in typeData order, with an empty list where a type has no
     * children; each child list must be non-null.
     */
    private List<List<String>> getTypeItemsItem() {
        List<List<String>> typeItemsItem = new ArrayList<>();
        for (ProjectTypeBean bean : typeData) {
            List<String> ceils;
            List<ProjectTypeBean> items = bean.child;
            ceils = new ArrayList<>();
            for (ProjectTypeBean child : items) {
                ceils.add(child.name);
            }
            typeItemsItem.add(ceils);
        }
        return typeItemsItem;
    }

    private void selectData() {
        KeyboardUtil.closeKeyboard(this);
        Calendar startCalendar = Calendar.getInstance();
        // For the end date, the first selectable and preselected day is startData, the day after
        // the start.
        if (type == 2) {
            startCalendar.setTime(startData);
        }
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so month index 1 is February.
        endCalendar.set(2050, 1, 1);
        PickerDialogHelper.showYMDTimePicker(mContext, startCalendar, endCalendar, startCalendar, type == 1 ? "开始时间" : "截止时间", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.formatTime(date, "yyyy-MM-dd");
                if (type == 1) {
                    Date tomorrow = new Date(86_400_000);//得到一天的毫秒数,一天有86_400_000毫秒
                    // A new start clears endTime and resets the end label, so an earlier end
                    // cannot sit before the new start.
                    startData = new Date(date.getTime() + tomorrow.getTime());
                    tvStart.setText(time);
                    startTime = time;
                    tvEnd.setText("截止时间");
                    endTime = null;
                } else {
                    tvEnd.setText(time);
                    endTime = time;
                }
            }
        });
    }

    /**
     * Delete, take-down and status-list callbacks of the shared contract do nothing on this
     * screen.
     */
    @Override
    public void showDeleteProjectResult(String result) {

    }

    @Override
    public void showDownProjectResult(String result) {

    }

    @Override
    public void showGetProjectListByStatusResult(List<ProjectBean> result) {

    }
}
