/*
 * Shows the paths in a ViewPager, one ImageView page each, under a current/total title. Deleting
 * edits paths in place and rebuilds the adapter. The deleted flag records that this happened, and
 * finish turns it into the result, so the remaining list goes back whenever the screen closes
 * through finish.
 */
package com.solmezo.daoshine.uti;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galverex.commonlibrary.glide.GlideHelper;
import com.solmezo.daoshine.R;

import java.util.ArrayList;

/**
 * Pages through the given images. With delete allowed, 删除 drops the current page; leaving the
 * screen then answers RESULT_OK with the remaining paths under "select_result".
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView tvTitle;
    private ImageAdapter adapter;

    private ArrayList<String> paths;
    /**
     * Set by the first deletion and never cleared; while it is false, finish sends no result.
     */
    private boolean deleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        Intent intent = getIntent();
        paths = intent.getStringArrayListExtra(PhotoPickerHelper.EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        int position = intent.getIntExtra(PhotoPickerHelper.EXTRA_POSITION, 0);
        boolean canDelete = intent.getBooleanExtra(PhotoPickerHelper.EXTRA_DELETE, false);

        tvTitle = findViewById(R.id.preview_title);
        findViewById(R.id.preview_back).setOnClickListener(v -> finish());
        View tvDelete = findViewById(R.id.preview_delete);
        tvDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> deleteCurrent());

        viewPager = findViewById(R.id.preview_pager);
        viewPager.setAdapter(adapter = new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        // An out-of-range position is ignored, and the pager stays on the first page.
        if (position >= 0 && position < paths.size()) {
            viewPager.setCurrentItem(position, false);
        }
        updateTitle();
    }

    private void updateTitle() {
        // Page index 1 of 5 reads 2/5; an empty list leaves the title blank.
        tvTitle.setText(paths.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + paths.size());
    }

    private void deleteCurrent() {
        if (paths.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // Removes by index, so only one of several equal paths goes.
        paths.remove(current);
        deleted = true;
        // Deleting the last page closes the screen, and finish then returns an empty list.
        if (paths.isEmpty()) {
            finish();
            return;
        }
        // rebuild the pages so the removed one does not linger
        viewPager.setAdapter(adapter = new ImageAdapter());
        // Keeps the same index, or moves to the new last page when the end was removed: with 3
        // pages and index 2 deleted, min(2, 1) shows index 1.
        viewPager.setCurrentItem(Math.min(current, paths.size() - 1), false);
        updateTitle();
    }

    @Override
    public void finish() {
        // Covers the back arrow and the empty-list close alike, since both go through finish.
        if (deleted) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_RESULT, paths));
        }
        super.finish();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Pages are built in code at full size with the image centred; destroyItem removes
            // them and nothing is reused.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideHelper.loadImage(PhotoPreviewActivity.this, imageView, paths.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
