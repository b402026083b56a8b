// Stand-in for the CityPicker library's CityPicker: a dialog listing the given cities, reporting the pick.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Activity activity;
    private boolean enableAnim;
    private final List<City> cities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        cities.clear();
        if (hotCities != null) {
            cities.addAll(hotCities);
        }
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /**
     * Only the hot cities set on this builder are listed, in a plain AlertDialog, and onLocate is
     * never called; the library's picker shows its full bundled city list with search and a
     * location entry.
     */
    public void show() {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("热门城市")
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (onPickListener != null) {
                        onPickListener.onCancel();
                    }
                });
        if (names.length == 0) {
            builder.setMessage("暂无城市");
        } else {
            builder.setItems(names, (dialog, which) -> {
                if (onPickListener != null) {
                    onPickListener.onPick(which, cities.get(which));
                }
            });
        }
        AlertDialog dialog = builder.create();
        // 开启动画时从底部滑入，关闭时无动画
        dialog.getWindow().setWindowAnimations(enableAnim ? android.R.style.Animation_InputMethod : 0);
        dialog.show();
    }
}
