/*
 * Shows a two-step bottom-sheet picker: a province list and, after a province is tapped, a list of
 * that province's child areas fetched through CityPresenter. initData wires both lists and asks
 * for the provinces. The presenter answers through showGetProvincesResult and
 * showGetCitybyPidResult, each of which fills the matching adapter and brings its list to the
 * front. The chosen province is held in fields until an area is tapped. Then both name/code pairs
 * go into a CityData, which is handed to onDataListener, and the dialog closes.
 */
package com.solmezo.daoshine.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.CityAdapter;
import com.solmezo.daoshine.base.BaseDialogFragment;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.base.PageResult;
import com.solmezo.daoshine.bean.CityData;
import com.solmezo.daoshine.bean.PidInput;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.bean.ProvinceBean;
import com.solmezo.daoshine.bean.TypeInput;
import com.solmezo.daoshine.mvp.contract.CityContract;
import com.solmezo.daoshine.mvp.model.CommonModel;
import com.solmezo.daoshine.mvp.presenter.CityPresenter;
import com.galverex.commonlibrary.utils.DensityUtils;

import java.util.List;

public class CityDialogFragment extends BaseDialogFragment implements CityContract.View {
    /**
     * Bound by CityDialogFragment_ViewBinding. tv_province and tv_area also act as tabs that
     * switch lists in clickView.
     */
    TextView tv_province;
    TextView tv_area;
    /**
     * recyclerView holds the provinces and recyclerView1 the areas of the selected province.
     * showProvince and showArea keep only one of them visible.
     */
    RecyclerView recyclerView;
    RecyclerView recyclerView1;

    private CityAdapter cityAdapter;
    private CityAdapter cityAdapter1;
    private CityPresenter cityPresenter;
    private ProjectBean bean;
    /**
     * Set only when an area is tapped, so it stays null if the dialog closes before a full choice
     * is made.
     */
    public CityData cityData;

    /**
     * The province name and code last until the next province tap. The area name and code are
     * reset to empty strings on every province tap.
     */
    private String provinceName;
    private String provinceCode;
    private String areaName;
    private String areaCode;

    public interface OnDataListener {
        void onDataSelect(CityData data);
    }

    /**
     * Optional; when it is null, a finished choice only updates cityData before the dialog
     * dismisses.
     */
    public OnDataListener onDataListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are dropped. The size is set on the
        // window in onActivityCreated instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_city, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so getDialog() has a window. The window is anchored to the
        // bottom with a clear background, full width, and a fixed height from DensityUtils.sp2px
        // of 500.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.sp2px(mContext, 500.0F));
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    @Override
    protected void initData() {
        // The presenter must exist before getData runs, and both adapters must be set before any
        // result can arrive, which is why the calls below come in this order.
        cityPresenter = new CityPresenter(CityDialogFragment.this, CommonModel.newInstance());
        addPresenter(cityPresenter);

        setAdapter();
        setAdapterArea();
        getData();
    }

    private void getData() {
        TypeInput input = new TypeInput();
        cityPresenter.getProvinces(input);
    }

    private void getDataArea(String areaId) {
        // Asks for the children of the given area id; the reply arrives in showGetCitybyPidResult.
        PidInput input = new PidInput(areaId);
        cityPresenter.getCitybyPid(input);
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(cityAdapter = new CityAdapter(mContext));
        cityAdapter.setOnItemViewClickListener((view, position) -> {
            ProvinceBean bean = cityAdapter.getItem(position);
            // The area request goes out before the labels change. The area list appears only when
            // the reply comes back.
            getDataArea(bean.areaId);
            provinceName = bean.areaName;
            provinceCode = bean.getAreaCode();
            tv_province.setText(provinceName);

            // Clears any earlier area choice and the old province's area list, so a new province
            // is not paired with an area of the old one.
            areaName = "";
            areaCode = "";
            tv_area.setText("请选择");
            cityAdapter1.clearData();

            cityAdapter.setSelectPosition(position);

        });
    }

    private void setAdapterArea() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(cityAdapter1 = new CityAdapter(mContext));
        cityAdapter1.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                cityAdapter1.setSelectPosition(position);

                ProvinceBean bean = cityAdapter1.getItem(position);
                areaName = bean.areaName;
                areaCode = bean.getAreaCode();
                tv_area.setText(areaName);

                // Example: tapping a province and then one of its areas gives a CityData with the
                // province's name and code first and the area's name and code second.
                cityData = new CityData(provinceName, provinceCode, areaName, areaCode);

                if (onDataListener != null) {
                    onDataListener.onDataSelect(cityData);
                }
                dismiss();

            }

        });
    }

    private void showProvince() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView1.setVisibility(View.GONE);
    }

    private void showArea() {
        recyclerView.setVisibility(View.GONE);
        recyclerView1.setVisibility(View.VISIBLE);
    }


    /**
     * The tabs only switch which list is visible; they reload nothing, so the area tab shows
     * whatever the area adapter holds.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                showProvince();
                break;
            case R.id.tv_area:
                showArea();
                break;
        }
    }


    @Override
    public void showGetProvincesResult(PageResult<ProvinceBean> pageResult) {
        // Replaces the province list with the page's data and returns to the province view.
        List<ProvinceBean> list = pageResult.getData();
        cityAdapter.loadData(list);
        showProvince();
    }

    @Override
    public void showGetCitybyPidResult(PageResult<ProvinceBean> pageResult) {
        List<ProvinceBean> list = pageResult.getData();
        cityAdapter1.loadData(list);
        showArea();

    }


}
