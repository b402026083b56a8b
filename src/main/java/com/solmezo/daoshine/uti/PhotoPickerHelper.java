package com.solmezo.daoshine.uti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image picker and the image preview. The picker answers RESULT_OK with the chosen
 * file paths as an ArrayList&lt;String&gt; under EXTRA_RESULT ("select_result"); the preview, when
 * it allows deleting and something was deleted, answers RESULT_OK with the remaining paths under
 * the same key.
 */
public class PhotoPickerHelper {

    public static final String EXTRA_RESULT = "select_result";

    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_CAMERA = "camera";

    static final String EXTRA_PATHS = "paths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_DELETE = "delete";

    /**
     * @param selected paths shown as already ticked; they count toward maxCount (may be null)
     * @param maxCount most paths the result may hold, the ticked ones included
     * @param multi    false: one tap on an image returns it at once
     * @param camera   true: the first cell takes a photo with the camera
     */
    public static void startPicker(Activity activity, int requestCode, List<String> selected,
                                   int maxCount, boolean multi, boolean camera) {
        activity.startActivityForResult(pickerIntent(activity, selected, maxCount, multi, camera), requestCode);
    }

    public static void startPicker(Fragment fragment, int requestCode, List<String> selected,
                                   int maxCount, boolean multi, boolean camera) {
        fragment.startActivityForResult(pickerIntent(fragment.getContext(), selected, maxCount, multi, camera), requestCode);
    }

    /**
     * @param paths     local paths or URLs, shown in this order
     * @param position  the page shown first
     * @param canDelete shows a delete button; the remaining paths come back as the result
     */
    public static void startPreview(Activity activity, int requestCode, ArrayList<String> paths,
                                    int position, boolean canDelete) {
        activity.startActivityForResult(previewIntent(activity, paths, position, canDelete), requestCode);
    }

    public static void startPreview(Fragment fragment, int requestCode, ArrayList<String> paths,
                                    int position, boolean canDelete) {
        fragment.startActivityForResult(previewIntent(fragment.getContext(), paths, position, canDelete), requestCode);
    }

    /**
     * Shows one image, without delete and without a result.
     */
    public static void startPreview(Activity activity, String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        activity.startActivity(previewIntent(activity, paths, 0, false));
    }

    private static Intent pickerIntent(Context context, List<String> selected, int maxCount,
                                       boolean multi, boolean camera) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED,
                selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MULTI, multi);
        intent.putExtra(EXTRA_CAMERA, camera);
        return intent;
    }

    private static Intent previewIntent(Context context, ArrayList<String> paths, int position,
                                        boolean canDelete) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_DELETE, canDelete);
        return intent;
    }
}
