/*
 * Lets the user pick local images from a three-column grid and hands the chosen file paths back to
 * the caller as an activity result. onCreate reads the options and the starting selection from the
 * intent, or restores them after recreation. loadImages then fills images on an io thread, and the
 * adapter draws from images and selected, which every tap updates. A tap either returns at once in
 * single mode or toggles a tick. The camera cell inserts an empty MediaStore row and lets the
 * camera fill it, and onActivityResult turns that row into a path or deletes it.
 */
package com.solmezo.daoshine.uti;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galverex.commonlibrary.glide.GlideHelper;
import com.solmezo.daoshine.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Grid of the device's images (MediaStore, newest first). Multi mode ticks up to maxCount and
 * returns them with 完成; single mode returns the tapped image at once. With the camera option the
 * first cell takes a photo, which is added to the selection and returned.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult to tell the camera's answer apart from other results.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int SPAN = 3;

    private TextView tvDone;
    private PhotoAdapter adapter;

    /**
     * Paths from MediaStore in grid order; the adapter shifts indexes by one when the camera cell
     * is shown.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Ticked paths in tick order; this order gives the numbers on the badges and the order of the
     * result.
     */
    private ArrayList<String> selected;
    /**
     * Counts the paths passed in as already ticked; at zero or below no new tick is ever accepted.
     */
    private int maxCount;
    private boolean multi;
    private boolean camera;

    /**
     * MediaStore row the camera writes into; saved across recreation so the camera's answer can
     * still be matched to it.
     */
    private Uri cameraUri;
    /**
     * The pending album query, disposed in onDestroy so its callback does not touch a destroyed
     * screen.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        Intent intent = getIntent();
        selected = intent.getStringArrayListExtra(PhotoPickerHelper.EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        maxCount = intent.getIntExtra(PhotoPickerHelper.EXTRA_MAX_COUNT, 9);
        multi = intent.getBooleanExtra(PhotoPickerHelper.EXTRA_MULTI, true);
        camera = intent.getBooleanExtra(PhotoPickerHelper.EXTRA_CAMERA, false);
        // Restored state wins over the intent extras, so ticks made before recreation survive.
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList("selected");
            if (saved != null) {
                selected = saved;
            }
            String uri = savedInstanceState.getString("camera_uri");
            if (uri != null) {
                cameraUri = Uri.parse(uri);
            }
        }

        findViewById(R.id.picker_back).setOnClickListener(v -> finish());
        tvDone = findViewById(R.id.picker_done);
        tvDone.setVisibility(multi ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(v -> returnResult());
        // Runs after tvDone is found, so the counter already shows the passed-in selection, e.g.
        // 完成(2/9).
        updateDone();

        RecyclerView recyclerView = findViewById(R.id.picker_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN));
        recyclerView.setAdapter(adapter = new PhotoAdapter());

        loadImages();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
        if (cameraUri != null) {
            outState.putString("camera_uri", cameraUri.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Reads the image paths off the main thread, newest first.
     */
    private void loadImages() {
        // A failing query reaches the error handler on the main thread and shows a toast; the grid
        // then stays empty.
        disposable = Observable.fromCallable(this::queryImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    images.clear();
                    images.addAll(list);
                    adapter.notifyDataSetChanged();
                }, throwable -> Toast.makeText(this, "读取相册失败", Toast.LENGTH_SHORT).show());
    }

    private List<String> queryImages() {
        List<String> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Rows of size 0, such as an unfilled camera row, are filtered out here, and paths whose
        // files are gone are dropped below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    list.add(path);
                }
            }
            cursor.close();
        }
        return list;
    }

    private void onImageClick(String path) {
        // Single mode ignores selected and returns just the tapped path.
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_RESULT, one));
            finish();
            return;
        }
        // Removal is checked first, so a full selection can still be unticked: with maxCount 3 and
        // three ticks, tapping a ticked image removes it, while an unticked one only shows the
        // toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + Math.max(maxCount, 0) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        // The whole grid is redrawn because removing one tick renumbers the later ones: with a, b,
        // c ticked, removing a makes b show 1 and c show 2.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        tvDone.setText("完成(" + selected.size() + "/" + Math.max(maxCount, 0) + ")");
    }

    private void returnResult() {
        // Answers RESULT_OK even when nothing is ticked, with an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_RESULT, selected));
        finish();
    }

    /**
     * The camera writes into a new MediaStore row, so the photo has a file path and shows in the
     * gallery afterwards.
     */
    private void openCamera() {
        // Single mode skips the limit check, because there the photo replaces any selection.
        if (multi && selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + Math.max(maxCount, 0) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row exists before the photo does; onActivityResult deletes it again if no photo
        // arrives.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Lets the camera app write into a row it did not create.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also returns when cameraUri is null, so a stray result for this code does nothing.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        // A cancel, or an OK whose file is missing or empty, both lead to deleting the row.
        String path = resultCode == RESULT_OK ? pathOf(cameraUri) : null;
        if (path == null) {
            // cancelled: drop the empty row
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        // Cleared before returning, so a later result cannot reuse the row.
        cameraUri = null;
        if (!multi) {
            selected.clear();
        }
        // Returns right away, so in multi mode taking a photo ends picking with the earlier ticks
        // plus the photo.
        selected.add(path);
        returnResult();
    }

    private String pathOf(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // A row without a readable path, or whose file has length 0, counts as no photo.
        return path != null && new File(path).length() > 0 ? path : null;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

        /**
         * One when the camera cell takes position 0; with the camera on, grid position 1 shows
         * images[0].
         */
        private int offset() {
            return camera ? 1 : 0;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            // square cells: a third of the grid width
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN
                    : getResources().getDisplayMetrics().widthPixels / SPAN;
            // Falls back to the screen width while the grid is still unmeasured; a 1080 px width
            // gives 360 px cells.
            view.getLayoutParams().height = size;
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Holders are recycled, so every branch sets the visibility of all three views and its
            // own click listener.
            if (camera && position == 0) {
                holder.tvCamera.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
                holder.tvCheck.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            String path = images.get(position - offset());
            holder.tvCamera.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(PhotoPickerActivity.this, holder.ivImage, path);
            if (multi) {
                int index = selected.indexOf(path);
                holder.tvCheck.setVisibility(View.VISIBLE);
                // The badge shows the 1-based tick order; unticked cells get an empty grey circle
                // and full opacity.
                holder.tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
                holder.check.setColor(index >= 0 ? Color.parseColor("#FF6A00") : Color.parseColor("#66000000"));
                holder.ivImage.setAlpha(index >= 0 ? 0.7f : 1f);
            } else {
                holder.tvCheck.setVisibility(View.GONE);
                holder.ivImage.setAlpha(1f);
            }
            holder.itemView.setOnClickListener(v -> onImageClick(path));
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvCheck;
            TextView tvCamera;
            /**
             * Each holder owns its drawable, so setColor changes only that cell's badge.
             */
            GradientDrawable check = new GradientDrawable();

            Holder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.picker_image);
                tvCheck = itemView.findViewById(R.id.picker_check);
                tvCamera = itemView.findViewById(R.id.picker_camera);
                check.setShape(GradientDrawable.OVAL);
                // A white ring 2 px wide around the coloured fill.
                check.setStroke(2, Color.WHITE);
                tvCheck.setBackground(check);
            }
        }
    }
}
