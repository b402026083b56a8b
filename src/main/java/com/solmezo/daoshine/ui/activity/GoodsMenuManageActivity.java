/*
 * Manages the list of up to five combos for one GoodsBean and submits it. initData reads the bean
 * from the "item" extra, decides from its audit and publish status whether the list can be edited,
 * and loads its realItemComboVos into a two-column GoodsMenuAdapter. Adding and editing go through
 * GoodsMenuEditActivity under the request codes SELECT_MENU and EDIT_MENU, and their results
 * insert or replace adapter items. Submitting passes the bean to GoodsPresenter, which calls back
 * showAddGoodsResult or showUpdateGoodsResult to close the screens and post an EventBusMessage.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.GoodsMenuAdapter;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.EventBusMessage;
import com.solmezo.daoshine.bean.GoodMenuBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.mvp.contract.GoodsContract;
import com.solmezo.daoshine.mvp.model.GoodsModel;
import com.solmezo.daoshine.mvp.presenter.GoodsPresenter;
import com.galverex.commonlibrary.base.AppManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsMenuManageActivity extends BaseActivity implements GoodsContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fb_add_menu)
    FloatingActionButton fb_add_menu;
    @BindView(R.id.btn_submit)
    TextView tvSubmit;

    /**
     * Request codes that let onActivityResult tell an edited entry from a newly added one; they
     * must stay distinct.
     */
    private static final int EDIT_MENU = 6;
    private static final int SELECT_MENU = 99;
    private GoodsPresenter goodsPresenter;
    private GoodsBean goodsBean;
    private boolean canEdit;
    /**
     * Adapter position of the entry sent to the editor, kept until its result comes back in
     * onActivityResult.
     */
    private int editMenuItem;
    private GoodsMenuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_menu_manage);
    }

    @Override
    protected void initData() {
        // The presenter is registered with the base activity before anything calls it; its results
        // arrive through the GoodsContract.View methods below.
        addPresenter(goodsPresenter = new GoodsPresenter(this, GoodsModel.newInstance()));
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("item");
        // Read-only when auditStatus is 0 or publishStatus is 1. For example, auditStatus 0 gives
        // canEdit false: the add button is hidden and the button only closes the screen. The
        // intent must carry a GoodsBean under "item", because it is dereferenced here without a
        // null check.
        canEdit = !(goodsBean.auditStatus == 0 || goodsBean.publishStatus == 1);
        if (canEdit) {
            tvSubmit.setText("确认并提交");
            setTitle("修改套餐");
        } else {
            setTitle("查看套餐");
            tvSubmit.setText("返回");
            fb_add_menu.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new GoodsMenuAdapter(mContext, canEdit);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnSwipeChangeListener(new GoodsMenuAdapter.OnSwipeChangeListener() {
            @Override
            public void onEdit(int item) {
                // The position is stored before the editor starts, so the EDIT_MENU result
                // replaces this same item.
                editMenuItem = item;
                Intent intent = new Intent(mContext, GoodsMenuEditActivity.class);
                intent.putExtra("item", mAdapter.getItem(item));
                startActivityForResult(intent, EDIT_MENU);
                closeSwipe();
            }

            @Override
            public void onDelete(int item) {
                mAdapter.deleteItem(item);
                closeSwipe();
            }

            @Override
            public void onItemClick(int item) {
                Intent intent = new Intent(mContext, GoodsMenuEditActivity.class);
                intent.putExtra("item", mAdapter.getItem(item));
                closeSwipe();
            }
        });


        // A bean without combos starts with an empty list.
        if (goodsBean.realItemComboVos != null) {
            mAdapter.loadData(goodsBean.realItemComboVos);

        }

    }

    private void closeSwipe() {
        mAdapter.notSelectItem();
    }


    @OnClick({R.id.recyclerView, R.id.fb_add_menu, R.id.btn_submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.recyclerView:
                closeSwipe();
                break;
            case R.id.fb_add_menu:
                // Limit of five: with four items the editor opens, and with five the toast is
                // shown instead.
                if (mAdapter.getItemCount() < 5) {
                    startActivityForResult(new Intent(mContext, GoodsMenuEditActivity.class), SELECT_MENU);
                } else {
                    showToast("最多只能添加5个套餐");
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * In edit mode an empty list is rejected. Otherwise the adapter's list replaces
     * realItemComboVos, and a bean with no id is added while a bean with an id is updated. In
     * read-only mode it only finishes.
     */
    private void submit() {
        if (canEdit) {
            List<GoodMenuBean> data = mAdapter.getData();
            if (data.size() == 0) {
                showToast("请至少填写一个套餐");
                return;
            }
            goodsBean.realItemComboVos = data;
            if (goodsBean.id != null) {
                goodsPresenter.updateGoods(goodsBean);
            } else {
                goodsPresenter.addGoods(goodsBean);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results carrying no bean leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MENU:
                    GoodMenuBean bean = null;
                    if (data != null) {
                        bean = (GoodMenuBean) data.getSerializableExtra("item");
                    }
                    if (bean != null)
                        mAdapter.insertLast(bean);
                    break;
                case EDIT_MENU:
                    GoodMenuBean bean1 = null;
                    if (data != null) {
                        bean1 = (GoodMenuBean) data.getSerializableExtra("item");
                    }
                    if (bean1 != null)
                        mAdapter.updateItem(editMenuItem, bean1);
                    break;
            }
        }
    }


    @Override
    public void showGetGoodsListByStatusResult(List<GoodsBean> result) {

    }

    @Override
    public void showDownGoodsResult(String result) {

    }

    @Override
    public void showDeleteGoodsResult(String result) {

    }

    @Override
    public void showAddGoodsResult(String result) {
        // Closes GoodsEditActivity as well, finishes this screen, then posts an EventBusMessage to
        // notify its subscribers.
        AppManager.getAppManager().finishActivity(GoodsEditActivity.class);
        showToast("提交成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }

    @Override
    public void showUpdateGoodsResult(String result) {
        AppManager.getAppManager().finishActivity(GoodsEditActivity.class);
        showToast("修改成功");
        finish();
        EventBus.getDefault().post(new EventBusMessage());
    }
}
