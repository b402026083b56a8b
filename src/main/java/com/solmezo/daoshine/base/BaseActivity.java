/*
 * Common base for the app's activities. Each one is registered with AppManager in onCreate and
 * removed in onDestroy, and can ask for a transparent status bar. Overriding setContentView(int)
 * wires the title bar's back button, binds views and runs initData. BaseView's toast and loading
 * dialog are implemented here. Presenters registered through addPresenter are detached together in
 * onDestroy, before the view bindings are released. Only the layout-id overload of setContentView
 * does the binding.
 */
package com.solmezo.daoshine.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galverex.commonlibrary.base.AppManager;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.widget.MLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类。子类在 super.onCreate 之后调用 setContentView：布局设置后先接好标题栏的返回键，
 * 再用 ButterKnife 绑定控件，最后调用 initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Assigned in onCreate, so it is still null for code that runs before that.
     */
    protected Context mContext;

    private Unbinder unbinder;

    /**
     * Holds presenters in registration order. onDestroy detaches each one and then empties the
     * list.
     */
    private final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered right after super.onCreate, and removed again at the end of onDestroy.
        AppManager.getAppManager().addActivity(this);
        // 内容延伸到透明状态栏下面
        if (setStatusBarTranslate() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the insets the same when system bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The back listener is set before binding, so a page whose binding wires back itself
        // keeps its own handler.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding comes after super.setContentView, so the views exist when it runs. initData
        // therefore runs inside setContentView, with the fields already filled.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * 控件绑定后调用，页面在这里初始化
     */
    protected abstract void initData();

    /**
     * 是否使用透明状态栏，默认否
     */
    protected boolean setStatusBarTranslate() {
        return false;
    }

    /**
     * 设置标题栏文字；布局里没有 tv_title 时不做任何事
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置状态栏颜色，浅色时状态栏图标变为深色
     */
    public void setStatusBarColor(int colorRes) {
        // Below API 21 the window has no status bar color setter, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = ContextCompat.getColor(this, colorRes);
        getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // The current flags are read and only the light-status-bar bit is changed. Flags such
            // as the fullscreen layout set in onCreate are kept.
            int flags = decorView.getSystemUiVisibility();
            // calculateLuminance returns 0 for black and 1 for white. For example, white gives 1.0
            // and sets the flag, while black gives 0 and clears it. Icon color is switched only on
            // API 23+.
            if (ColorUtils.calculateLuminance(color) > 0.5) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 登记 presenter，页面销毁时统一 detach
     */
    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) {
        MLoadingDialog.show(this, msg);
    }

    @Override
    public void hideProgress() {
        MLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are detached before the bindings are released and before AppManager forgets
        // the activity.
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        // unbinder is set only by setContentView(int), so it stays null when that was never
        // called.
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
