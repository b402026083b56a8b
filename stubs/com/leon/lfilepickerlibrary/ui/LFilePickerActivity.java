// Stand-in for the LFilePicker library's picker screen: browses external storage folders and returns the chosen files.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LFilePickerActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FILTER = "file_filter";
    public static final String EXTRA_MUTILY_MODE = "mutily_mode";
    public static final String EXTRA_ICON_STYLE = "icon_style";

    // 图标样式对应的颜色：0 黄色，1 蓝色，2 绿色
    private static final int[] ICON_COLORS = {
            Color.parseColor("#F5B800"), Color.parseColor("#2F80ED"), Color.parseColor("#27AE60")};

    private String[] filter;
    private boolean mutilyMode;
    private int iconColor;
    private File root;
    private File current;
    private final List<File> files = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();

    private TextView tvPath;
    private Button btnOk;
    private FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        filter = intent.getStringArrayExtra(EXTRA_FILTER);
        mutilyMode = intent.getBooleanExtra(EXTRA_MUTILY_MODE, true);
        int style = intent.getIntExtra(EXTRA_ICON_STYLE, 0);
        iconColor = ICON_COLORS[style >= 0 && style < ICON_COLORS.length ? style : 0];
        setContentView(createContentView(intent.getStringExtra(EXTRA_TITLE)));

        root = Environment.getExternalStorageDirectory();
        open(root);
    }

    private View createContentView(String title) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        TextView back = text("返回", 16, Color.WHITE);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(v -> finish());
        bar.addView(back, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        bar.addView(text(title, 18, Color.WHITE), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        // 当前路径，点一下回到上一级
        LinearLayout pathBar = new LinearLayout(this);
        pathBar.setGravity(Gravity.CENTER_VERTICAL);
        pathBar.setPadding(dp(16), dp(8), dp(16), dp(8));
        tvPath = text("", 13, Color.parseColor("#666666"));
        pathBar.addView(tvPath, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView up = text("上一级", 14, Color.parseColor("#2F80ED"));
        up.setOnClickListener(v -> goUp());
        pathBar.addView(up);
        layout.addView(pathBar);

        FrameLayout listBox = new FrameLayout(this);
        ListView listView = new ListView(this);
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onFileClick(files.get(position)));
        listBox.addView(listView);
        TextView empty = text("没有文件", 14, Color.parseColor("#999999"));
        empty.setGravity(Gravity.CENTER);
        listBox.addView(empty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        layout.addView(listBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        btnOk = new Button(this);
        btnOk.setOnClickListener(v -> finishWith(new ArrayList<>(selected)));
        btnOk.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
        layout.addView(btnOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        updateOkButton();
        return layout;
    }

    private void open(File dir) {
        current = dir;
        tvPath.setText(dir.getAbsolutePath());
        files.clear();
        List<File> dirs = new ArrayList<>();
        List<File> matched = new ArrayList<>();
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                if (f.isDirectory()) {
                    dirs.add(f);
                } else if (accept(f)) {
                    matched.add(f);
                }
            }
        }
        Collections.sort(dirs, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        Collections.sort(matched, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        files.addAll(dirs);
        files.addAll(matched);
        adapter.notifyDataSetChanged();
    }

    /**
     * Files are matched by suffix only in this stub; the library can also filter by file size.
     */
    private boolean accept(File file) {
        if (filter == null || filter.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String ext : filter) {
            if (name.endsWith(ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * In this stub a file is chosen by tapping its row, and only files can be chosen, with no cap
     * on the count; the library can cap the count and can be set to choose folders.
     */
    private void onFileClick(File file) {
        if (file.isDirectory()) {
            open(file);
        } else if (mutilyMode) {
            String path = file.getAbsolutePath();
            if (!selected.remove(path)) {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            updateOkButton();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            finishWith(paths);
        }
    }

    private void updateOkButton() {
        btnOk.setText("选中(" + selected.size() + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(Constant.RESULT_INFO, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean goUp() {
        if (current == null || current.equals(root) || current.getParentFile() == null) {
            return false;
        }
        open(current.getParentFile());
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!goUp()) {
            super.onBackPressed();
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(LFilePickerActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                TextView name = text("", 15, Color.parseColor("#333333"));
                name.setCompoundDrawablePadding(dp(12));
                row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                CheckBox check = new CheckBox(LFilePickerActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            File file = files.get(position);
            TextView name = (TextView) row.getChildAt(0);
            CheckBox check = (CheckBox) row.getChildAt(1);
            name.setText(file.getName());
            name.setCompoundDrawables(icon(file.isDirectory()), null, null, null);
            check.setVisibility(mutilyMode && !file.isDirectory() ? View.VISIBLE : View.GONE);
            check.setChecked(selected.contains(file.getAbsolutePath()));
            return row;
        }

        // 文件夹是实心块，文件是空心框
        private GradientDrawable icon(boolean folder) {
            GradientDrawable d = new GradientDrawable();
            d.setCornerRadius(dp(3));
            if (folder) {
                d.setColor(iconColor);
                d.setBounds(0, 0, dp(28), dp(22));
            } else {
                d.setColor(Color.TRANSPARENT);
                d.setStroke(dp(2), iconColor);
                d.setBounds(0, 0, dp(22), dp(28));
            }
            return d;
        }
    }
}
