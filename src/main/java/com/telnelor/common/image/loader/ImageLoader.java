/*
 * Shows images in ImageViews. A bitmap already cached under the key is set at once. Otherwise a
 * TaskManager worker downloads and decodes the URL, and the callback, which runs on the main
 * thread, caches the bitmap and shows it. The cache is a static map with no size limit, so decoded
 * bitmaps stay for the life of the process.
 */
package com.telnelor.common.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telnelor.common.task.BackgroundTask;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.common.task.TaskManager;
import com.telnelor.util.FileDownloader;

import java.net.URL;
import java.util.HashMap;

/**
 * 在后台下载图片，在主线程显示，并按key缓存在内存中。
 */
public final class ImageLoader {
    /**
     * Written only from the result callback, which TaskManager posts to the main thread, and read
     * by load on the thread that calls it.
     */
    private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

    public static void load(final String url, final String key, final ImageView view) {
        Bitmap cached = cache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        TaskManager.getInstance().submit(new BackgroundTask(new TaskCallback() {
            @Override
            public void onResult(boolean status, Object data) {
                // status is false when the download or decode gave null; then nothing is cached,
                // and a later load for the same key tries again.
                if (status) {
                    cache.put(key, (Bitmap) data);
                    view.setImageBitmap((Bitmap) data);
                }
            }
        }) {
            @Override
            public Object doInBackground() {
                try {
                    byte[] bytes = FileDownloader.readBytes(new URL(url).openStream());
                    // decodeByteArray returns null for bytes that aren't an image, which also ends
                    // as a failed result.
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }
}
