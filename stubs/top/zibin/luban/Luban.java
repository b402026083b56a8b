// Stand-in for the Luban image compressor: downscales images with a sample size and re-encodes them as JPEG in a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {
    // 压缩后长边不超过这个像素数
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreSize = 100;
    private String targetDir;
    private OnRenameListener renameListener;
    private CompressionPredicate predicate;
    private OnCompressListener compressListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /**
     * @param size 不大于这个大小（KB）的图片不压缩，原样返回
     */
    public Luban ignoreBy(int size) {
        this.ignoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    /**
     * 逐个压缩，每个文件在主线程回调 onStart 以及 onSuccess 或 onError
     */
    public void launch() {
        for (final String path : paths) {
            EXECUTOR.execute(() -> {
                post(() -> compressListener.onStart());
                try {
                    final File result = compress(path);
                    post(() -> compressListener.onSuccess(result));
                } catch (final Throwable e) {
                    post(() -> compressListener.onError(e));
                }
            });
        }
    }

    private void post(Runnable runnable) {
        if (compressListener != null) {
            handler.post(runnable);
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("file not found: " + path);
        }
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreSize * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        // The sample size doubles until the long side divided by it is no more than MAX_SIDE, so a
        // 4000-pixel side gives 4000 at 1, 2000 at 2, and stops at 4 with 1000. The real Luban
        // picks its sample size with its own rule based on the image's aspect ratio, not with a
        // fixed 1280-pixel cap like this stub.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + path);
        }

        // 重新编码会丢掉 EXIF，先按拍摄方向转正
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }

        File dir = new File(TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir);
        dir.mkdirs();
        String name = renameListener != null ? renameListener.rename(path) : null;
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
        }
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
