/*
 * Shows and collects the first step of a shop edit form: shop name, phone, type, region and street
 * address, contact person, ID card and bank details, each held in an InputCardView. initData loads
 * region data from a bundled JSON asset into three nested picker lists. It then fills the cards
 * from the ShopEditActivityV2's shared shopBean when that bean already has an id. Tapping the
 * type, bank, bank-type or region card opens a picker that writes both the card text and a backing
 * field (typeId, bankStr, bankType, addressCode). The next button runs submit, which copies the
 * cards and backing fields into the shared shopBean, validates them and only then calls
 * activity.toStep(1).
 */
package com.solmezo.daoshine.ui.fragment.shop;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseFragment;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.dialog.CityDialogFragment;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PickerDialogHelper;
import com.solmezo.daoshine.widget.InputCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.galverex.commonlibrary.bean.CityBean;
import com.galverex.commonlibrary.utils.GetJsonDataUtil;
import com.galverex.commonlibrary.utils.KeyboardUtil;
import com.galverex.commonlibrary.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopEditStep1Fragment extends BaseFragment {
    /**
     * Card views are assigned by ShopEditStep1Fragment_ViewBinding from the inflated layout and
     * set back to null by its unbind, so they are usable only while the view exists.
     */
    InputCardView item_name;
    InputCardView item_phone;
    InputCardView item_type;
    InputCardView item_city;
    InputCardView item_address;
    InputCardView item_user_name;
    InputCardView item_id_card;
    InputCardView item_bank;
    InputCardView item_bank_number;
    InputCardView item_bank_type;
    InputCardView item_bank_name;
    InputCardView item_bank_address;
    NestedScrollView scroll_view;

    private ShopEditActivityV2 activity;

    private ShopBean shopBean;
    private CityDialogFragment fragment;

    private List<String> typeData;
    private List<String> banks;
    private List<String> typeBank;

    /**
     * Selected shop type as a 1-based index into typeData; 0 means nothing chosen and makes submit
     * mark the type card as an error. For example, picking the third entry (index 2) stores 3.
     */
    public int typeId;
    /**
     * Region code from the region picker or from the saved bean; submit stores it unchanged and,
     * when the activity state is -2, requires it to be non-empty.
     */
    private String addressCode;
    private String bankStr;
    private String contacts;
    private String bankName;
    /**
     * Account type as the picker index plus one, so the first entry of type_bank is 1; it starts
     * at 1 for a new shop.
     */
    private int bankType=1;

    /**
     * Three-level region data filled by initJsonData: provinces, then per province its cities,
     * then per province and city its areas. showPickerView indexes them in the same order.
     */
    private ArrayList<CityBean> options1 = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2 = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityBean>>> options3 = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_edit_step1, container, false);
    }

    public static ShopEditStep1Fragment newInstance(){
        return new ShopEditStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // Region data is loaded before the activity check, so the picker lists are filled even
        // when the method returns early.
        initJsonData();
        activity = (ShopEditActivityV2) getActivity();
        if (activity==null){
            return;
        }
        // The order of these resource arrays defines the stored numbers, since typeId and bankType
        // are list positions plus one.
        typeData = Arrays.asList(getResources().getStringArray(R.array.type));
        banks = Arrays.asList(getResources().getStringArray(R.array.banks));
        typeBank=Arrays.asList(getResources().getStringArray(R.array.type_bank));

        shopBean = activity.shopBean;
        // A null id leaves every card empty and the form editable; with an id, the cards are
        // filled from the saved bean.
        if (shopBean.id!=null){
            item_name.setContent(shopBean.merchantName);
            item_phone.setContent(shopBean.phone);
            int type = shopBean.type;
            Logger.d("type: "+type);
            // Type 0 means no type was saved; getTypeStr would otherwise read index -1.
            if (type!=0)
            item_type.setContent(getTypeStr(type));


            String address = shopBean.address;
            if (address!=null){
                // submit stores the address as "city,address". Splitting on the first comma gives,
                // for example, "A-B-C,Road 5" as the city "A-B-C" and the address "Road 5". All
                // of the part after the first comma is kept, even when it is empty or itself
                // contains a comma.
                if (address.contains(",")){
                    String city = address.split(",", 2)[0];
                    item_city.setContent(city);

                    String addressStr = address.split(",", 2)[1];
                    item_address.setContent(addressStr);
                }else {
                    // Without a comma the whole saved address is shown in both the region card and
                    // the street card.
                    item_city.setContent(address);
                    item_address.setContent(address);
                }
            }

            item_user_name.setContent(shopBean.extendTwo);
            contacts=shopBean.extendTwo;

            bankName=shopBean.bankName;

            item_id_card.setContent(shopBean.idCard);

            item_bank_address.setContent(shopBean.bankAddress);

            bankStr = shopBean.openingBank;
            // Backing fields are copied from the bean so that a submit without touching the
            // pickers writes back the saved type, region code and bank.
            typeId = type;
            addressCode = shopBean.addressCode;
            item_bank.setContent(bankStr);

            item_bank_number.setContent(shopBean.bankCard);

            item_bank_name.setContent(bankName);

            bankType = shopBean.bankType;
            // Only the value 1 shows the first label; any other stored value shows the second.
            item_bank_type.setContent(bankType==1?"个人账户":"对公账户");
            DataUtil.getContractUrl();
            // Read-only mode greys out and disables the text cards; the picker cards are not
            // disabled here, but clickView ignores them while canEdit is false.
            if (!activity.canEdit){
                setDisable();
            }
        }
    }

    /**
     * Reverses the +1 applied in selectType: type 3 returns typeData.get(2). The type must lie
     * between 1 and the size of typeData.
     */
    private String getTypeStr(int type){
        return typeData.get(type-1);
    }

    private void setDisable(){
        item_user_name.setEnabled(false);
        item_name.setEnabled(false);
        item_phone.setEnabled(false);
        item_address.setEnabled(false);
        item_id_card.setEnabled(false);
        item_bank_number.setEnabled(false);

        item_bank_type.setEnabled(false);
        item_bank_address.setEnabled(false);
        item_bank_name.setEnabled(false);

        item_user_name.setContentColor(R.color.gray1);
        item_name.setContentColor(R.color.gray1);
        item_phone.setContentColor(R.color.gray1);
        item_address.setContentColor(R.color.gray1);
        item_id_card.setContentColor(R.color.gray1);
        item_bank_number.setContentColor(R.color.gray1);
    }
    Handler handler = new Handler();
    private void toBottom(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll_view.fullScroll(View.FOCUS_DOWN);
            }
        },500);

    }

    /**
     * Receives every click wired by the view binding. Picker cards act only when the activity
     * allows editing; the next button always goes to submit, which handles the read-only case
     * itself.
     */
    public void clickView(View view){
        switch (view.getId()){
            case R.id.item_bank_type:
                if (activity.canEdit)
                    selectBankType();
                break;
            case R.id.item_type:
                if (activity.canEdit)
                    selectType();
                break;
            case R.id.item_city:
                if (activity.canEdit){
                    showPickerView();
                }
                break;
            case R.id.item_bank:
                if (activity.canEdit)
                    selectBank();

                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }

    private void selectBankType() {
        if (typeBank==null)return;
        KeyboardUtil.closeKeyboard(getActivity());
        // The picker opens on the first entry; a choice updates both the card text and bankType.
        PickerDialogHelper.showPickerOption(mContext, typeBank, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                item_bank_type.setContent(typeBank.get(options1));
                bankType=options1+1;
            }
        });
    }

    private void submit() {
        // In read-only mode nothing is copied or checked; the form just moves on.
        if (!activity.canEdit){
            activity.toStep(1);
            return;
        }
        String name=item_name.getContent();
        String phone=item_phone.getTrimContent();
        String address=item_address.getContent();
        // These locals hide the contacts and bankName fields, so only the card text is used from
        // here on.
        String contacts=item_user_name.getContent();
        String idCard=item_id_card.getTrimContent();
        String bankCard=item_bank_number.getTrimContent();
        String city=item_city.getContent();

        String bankAddress=item_bank_address.getContent();
        String bankName=item_bank_name.getContent();

        // The shared bean is updated before validation, so even a failed submit leaves the typed
        // values in activity.shopBean. The same contact name is stored in both extendTwo and
        // contacts.
        activity.shopBean.merchantName=name;
        activity.shopBean.type=typeId;
        activity.shopBean.phone=phone;
        // The picker text and the street address are joined with a comma. initData splits on the
        // first comma, so the picker text should not contain one.
        activity.shopBean.address=city+","+address;
        activity.shopBean.extendTwo=contacts;
        activity.shopBean.contacts=contacts;
        activity.shopBean.bankName=bankName;
        activity.shopBean.idCard=idCard;
        activity.shopBean.openingBank=bankStr;
        activity.shopBean.bankCard=bankCard;
        activity.shopBean.addressCode=addressCode;
        activity.shopBean.bankAddress=bankAddress;
        activity.shopBean.bankType=bankType;

        // Each check marks its card as error or OK; any error keeps the form on this step.
        boolean pass = true;
        if (TextUtils.isEmpty(name)){
            item_name.setInputError();
            pass = false;

        } else {
            item_name.setInputTrue();
        }
        Logger.d("phone: "+phone);
        if (!ValidateUtils.isPhone(phone)){
            item_phone.setInputError();
            pass = false;
        } else {
            item_phone.setInputTrue();
        }
        if (typeId==0){
            item_type.setInputError();
            pass = false;
        } else {
            item_type.setInputTrue();
        }
        // The region card fails only when no region code is set and the activity state is -2; in
        // any other state an empty code passes.
        if (TextUtils.isEmpty(addressCode) && activity.state==-2){
            item_city.setInputError();
            pass = false;
        } else {
            item_city.setInputTrue();
        }

        if (TextUtils.isEmpty(address)){
            item_address.setInputError();
            pass = false;
        } else {
            item_address.setInputTrue();
        }
        if (TextUtils.isEmpty(contacts)){
            item_user_name.setInputError();
            pass = false;
        } else {
            item_user_name.setInputTrue();
        }
        if (!ValidateUtils.isIDCard(idCard)){
            item_id_card.setInputError();
            pass = false;
        } else {
            item_id_card.setInputTrue();
        }
        if (TextUtils.isEmpty(bankStr)){
            item_bank.setInputError();
            pass = false;
        } else {
            item_bank.setInputTrue();
        }
        if (!ValidateUtils.isBankNo(bankCard)){
            item_bank_number.setInputError();
            pass = false;
        } else {
            item_bank_number.setInputTrue();
        }
        if (TextUtils.isEmpty(bankAddress)){
            item_bank_address.setInputError();
            pass = false;
        } else {
            item_bank_address.setInputTrue();
        }

        if (TextUtils.isEmpty(bankName)){
            item_bank_name.setInputError();
            pass = false;
        } else {
            item_bank_name.setInputTrue();
        }

        // Moves to the next step only when every check above has passed.
        if (pass) {
            activity.toStep(1);
        }
    }

    private void openDialog() {
        fragment = new CityDialogFragment();
        fragment.show(getChildFragmentManager(),"");
        fragment.setOnDataListener(data -> {
            Logger.d(data.toString());
            item_city.setContent(data.provinceName + "-" + data.areaName);
            addressCode=data.areaCode;
        });
    }

    private void selectType(){
        if (typeData ==null)return;
        KeyboardUtil.closeKeyboard(getActivity());
        PickerDialogHelper.showPickerOption(mContext, typeData, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                item_type.setContent(typeData.get(options1));
                // Stores the position plus one so that 0 can mean not chosen; getTypeStr reverses
                // this.
                typeId=options1+1;
            }
        });
    }

    private void selectBank() {
        if (banks ==null)return;
        KeyboardUtil.closeKeyboard(getActivity());
        PickerDialogHelper.showPickerOption(mContext, banks, 0, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // bankStr is what submit saves as openingBank and checks for emptiness; the card
                // text is only for display.
                bankStr=banks.get(options1);
                item_bank.setContent(bankStr);
            }
        });
    }

    private void showCityPicker(){
        final List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        item_city.setContent(data.getProvince()+"-"+ data.getName());
                        Logger.d(data.getCode());
                        addressCode=data.getCode();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                }).show();
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1 = jsonBean;

        // For each province, its cities go into options2 and a parallel list of area lists goes
        // into options3, so options3.get(p).get(c) lists the areas of options2.get(p).get(c).
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<CityBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).children.size(); c++) {//遍历该省份的所有城市
                CityBean cityBean = jsonBean.get(i).children.get(c);
                CityList.add(cityBean);//添加城市

                ArrayList<CityBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空项，保持三级选项长度一致
                if (cityBean.name == null || cityBean.children.size() == 0) {
                    City_AreaList.add(new CityBean());
                } else {
                    City_AreaList.addAll(cityBean.children);
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2.add(CityList);

            /**
             * 添加地区数据
             */
            options3.add(Province_AreaList);
        }
    }

    /**
     * The anonymous TypeToken subclass carries the generic type ArrayList<CityBean>, which Gson
     * needs in order to build CityBean elements instead of plain maps.
     */
    private ArrayList<CityBean> parseData(String result) {//Gson 解析
        Gson gson = new Gson();
        return gson.fromJson(result, new TypeToken<ArrayList<CityBean>>() {
        }.getType());
    }

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The region code comes from the selected city, the second level; the area only
                // adds to the displayed text. For example, positions (0, 1, 2) take the code of
                // options2.get(0).get(1) and show the province, city and area names joined by
                // dashes.
                addressCode=ShopEditStep1Fragment.this.options2.get(options1).get(options2).code;
                //返回的分别是三个级别的选中位置
                String province = ShopEditStep1Fragment.this.options1.get(options1).getPickerViewText();
                String city = ShopEditStep1Fragment.this.options2.get(options1).get(options2).name;
                String district = ShopEditStep1Fragment.this.options3.get(options1).get(options2).get(options3).name;

                item_city.setContent(province + "-" + city + "-" + district);
                Logger.d("addressCode: "+addressCode);
            }
        })

                .setTitleText("城市选择")
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_main))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_main))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.color_main))
                .build();

        // The three lists are passed together so the picker can link each column to the selection
        // in the column before it.
        pvOptions.setPicker(options1, options2, options3);//三级选择器
        pvOptions.show();
    }
}
