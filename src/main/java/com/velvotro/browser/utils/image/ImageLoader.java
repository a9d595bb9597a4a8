/*
 * Shows bitmaps in ImageViews through three lookups: a memory cache checked on the calling thread,
 * then a disk LRU cache, then a decode from the source on a fixed thread pool. The two display
 * methods tag each view with its path and show a memory hit at once. When holdHolder is set they
 * show only the placeholder; otherwise they clear the shared paused flag and queue a task. Tasks
 * read the disk cache, fall back to an APK icon or a video thumbnail, scale the result and store
 * it in both caches through addBitmapToMemory. They then post the bitmap or the placeholder to the
 * view, but only if the view's tag still matches. One shared instance is built lazily by
 * getInstance.
 */
package com.velvotro.browser.utils.image;

import com.jakewharton.disklrucache.DiskLruCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.ApkUtils;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.MediaStoreUtils;
import com.velvotro.browser.utils.image.cache.memory.BitmapMemoryCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final String TAG = "OooO00o";

    /**
     * Written once under the class lock in getInstance; volatile so other threads see a fully
     * built object.
     */
    private static volatile ImageLoader instance;

    private BitmapMemoryCache memoryCache;

    private DiskLruCache diskCache;

    /**
     * Shared by every task: a queued task that starts while this is true returns without loading,
     * and the display methods set it back to false whenever they queue a task.
     */
    private boolean paused;
    private Context context;

    private ExecutorService executorService;


    private static final int CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    /**
     * CPU count minus one, clamped to 2..4: 8 cores give min(7,4)=4, and 2 cores give min(1,4)=1,
     * raised to 2.
     */
    private final static int THREAD_POOL_SIZE = Math.max(2,
            Math.min(CPU_COUNT - 1, 4));


    private ImageLoader() {
        context = JuziApp.getAppContext();
        //最多可获得8分之一手机内存空间
        int maxMemorySize = (int) Runtime.getRuntime().maxMemory() / 8;
        // The budget is in bytes; a 256 MB heap gives 268435456 / 8 = 33554432 bytes, logged as 32
        // M after two divisions by 1024.
        Logger.logError(TAG, "init allocated Memory size = " + maxMemorySize / 1024 / 1024 + " M");

        memoryCache = new BitmapMemoryCache(maxMemorySize);

        executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

        // Any failure while opening leaves diskCache null; every disk helper checks for null, so
        // loading then works from memory and the source only.
        try {
            File diskCacheDir = DiskCacheUtils.getDiskCacheDir(JuziApp.getAppContext(), "bitmap");
            if (diskCacheDir != null) {
                if (!diskCacheDir.exists()) {
                    diskCacheDir.mkdirs();
                }
                // One value per entry (index 0 is used everywhere) and a 10 MB cap; passing the
                // app version makes DiskLruCache discard old entries when the version changes.
                diskCache = DiskLruCache.open(diskCacheDir, DiskCacheUtils.getAppVersion(JuziApp.getAppContext()), 1,
                        10 * 1024 * 1024);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }  catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Null when there is no memory cache or nothing is kept for path.
     */
    private Bitmap getMemoryBitmap(String path){
        if (memoryCache != null) {
            return memoryCache.get(path);
        }
        return null;
    }

    /**
     * Does nothing when path already has a memory entry or bitmap is null, so a repeated load
     * neither replaces the cached bitmap nor rewrites the disk copy; otherwise the same bitmap
     * goes to memory and, if the disk cache is open, to disk.
     */
    private void addBitmapToMemory(final String path, Bitmap bitmap) {
        if ((getMemoryBitmap(path) == null) && bitmap != null) {
            if (memoryCache != null) {
                memoryCache.put(path, bitmap);
            }
            if (diskCache != null) {
                addBitmapToDiskCache(path, bitmap);
            }
        }
    }

    /**
     * Skips paths already on disk. edit returns null while another edit of the same key is open,
     * and then nothing is written; a failed compress aborts the edit so no partial entry becomes
     * readable. All exceptions are logged and swallowed.
     */
    private void addBitmapToDiskCache(String path, Bitmap bitmap) {
        try {
            if (!isInDiskCache(path)) {
                if (bitmap != null) {
                    String photoKey = DiskCacheUtils.toDiskKey(path);
                    DiskLruCache.Editor editor = diskCache.edit(photoKey);
                    if (editor != null) {
                        boolean success = compressBitmap(bitmap, editor.newOutputStream(0));
                        if (success){
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                    // Writes the journal to the file system after each attempt, whether it was
                    // committed or aborted.
                    diskCache.flush();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes entry 0 straight from the snapshot stream, downsampled toward the target size; the
     * finally closes the snapshot even if decoding throws. A missing cache, a missing entry or any
     * error gives null, which callers treat as a miss.
     */
    private Bitmap loadBitmapFromDiskCache(String path, int dstWidth, int dstHeight) {
        try {
            if (diskCache == null) {
                return null;
            }
            String photoKey = DiskCacheUtils.toDiskKey(path);
            DiskLruCache.Snapshot snapshot = diskCache.get(photoKey);
            if (snapshot != null) {
                try {
                    InputStream isBm = snapshot.getInputStream(0);
                    return BitmapUtils.decodeSampledStream(isBm, dstWidth, dstHeight);
                } finally {
                    snapshot.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Double-checked locking: the unsynchronized test keeps later calls lock-free, and the second
     * test inside the lock stops two threads that both saw null from building two loaders.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Opening a snapshot is the only presence test here; it is closed at once because it holds
     * open streams on the entry files.
     */
    private boolean isInDiskCache(String path) {
        try {
            if (diskCache == null) {
                return false;
            }
            String photoKey = DiskCacheUtils.toDiskKey(path);
            DiskLruCache.Snapshot snapshot = diskCache.get(photoKey);
            if (snapshot != null) {
                snapshot.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value 90. The stream is closed here,
     * so callers must not write to it again; any exception becomes false so the caller aborts the
     * edit.
     */
    private boolean compressBitmap(Bitmap bm, OutputStream outputStream){
        boolean success = true;
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 90, outputStream);

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Changes the view directly, so it must be called on the UI thread. A null view or path does
     * nothing; exceptions are logged, not thrown.
     */
    public void displayImage(final String path, ImageView imageview,
                             int placeholderImageResId, boolean holdHolder) {

        if (imageview == null || path == null) {
            return;
        }

        try {
            // The tag marks which path the view now wants; background tasks compare against it so
            // a recycled view does not show an older request's image.
            imageview.setTag(path);

            if (getMemoryBitmap(path) != null) {
                if (imageview.getTag() != null
                        && imageview.getTag().equals(path)) {
                    imageview.setImageBitmap(getMemoryBitmap(path));
                }
            } else {
                // With holdHolder set the view only gets the placeholder and no task is queued, so
                // a later call without it is needed to load the image.
                if (holdHolder) {
                    if (imageview.getTag() != null
                            && imageview.getTag().equals(path)) {
                        imageview.setImageResource(placeholderImageResId);
                    }
                } else {
                    // Clearing paused here also lets tasks still waiting in the queue run.
                    paused = false;
                    ImageLoadTask imageLoadTask = new ImageLoadTask(
                            JuziApp.getInstance(), imageview,
                            path, placeholderImageResId);
                    executorService.execute(imageLoadTask);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as displayImage for video files, except exceptions are not caught and reach the
     * caller. videoId is used to find a MediaStore thumbnail, while path is both the cache key and
     * the file passed to ThumbnailUtils.
     */
    public void displayVideoThumbnail(final long videoId, final String path,
                                      final ImageView imageview, final int placeholderImageResId,
                                      boolean holdHolder) {
        if (imageview == null || path == null) {
            return;
        }

        imageview.setTag(path);

        if (getMemoryBitmap(path) != null) {
            if (imageview.getTag() != null
                    && imageview.getTag().equals(path)) {
                imageview.setImageBitmap(getMemoryBitmap(path));
            }
        } else {
            if (holdHolder) {
                if (imageview.getTag() != null
                        && imageview.getTag().equals(path)) {
                    imageview.setImageResource(placeholderImageResId);
                }
            } else {
                paused = false;
                VideoThumbnailTask videoThumbnailTask = new VideoThumbnailTask(
                        imageview, videoId, path, placeholderImageResId);
                executorService.execute(videoThumbnailTask);
            }
        }
    }

    /**
     * Builds a thumbnail for one video off the UI thread. The view is held weakly so a queued task
     * does not keep a discarded view alive; if the view is gone when the task runs, nothing is
     * loaded.
     */
    private class VideoThumbnailTask implements Runnable {

        private WeakReference<ImageView> imageViewRef;
        private String path;
        private int placeholderResId;
        private long mediaId;
        private int targetWidth;
        private int targetHeight;

        public VideoThumbnailTask(ImageView imageView, long videoId,
                                  String path, int placeholderResId) {
            this.path = path;
            this.mediaId = videoId;
            this.placeholderResId = placeholderResId;
            this.imageViewRef = new WeakReference<ImageView>(imageView);

            // Target size comes from the layout params as they are at construction, or a square of
            // file_list_item_iv_width when the view has none.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                targetWidth = params.width;
                targetHeight = params.height;
            } else {
                targetWidth = targetHeight = (int) JuziApp
                        .getAppContext()
                        .getResources()
                        .getDimension(R.dimen.file_list_item_iv_width);
            }
        }

        @Override
        public void run() {
            if (paused) {
                return;
            }
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                // Sources are tried in order: the disk cache, then the MediaStore thumbnail file
                // decoded to target size, then a MINI_KIND frame taken from the video itself.
                Bitmap thumbnail = loadBitmapFromDiskCache(path, targetWidth, targetHeight);

                if (thumbnail == null) {
                    String video_path = MediaStoreUtils.getVideoThumbnailPath(context,
                            mediaId);

                    if (video_path != null) {
                        thumbnail = BitmapUtils.decodeSampledFile(
                                video_path, targetWidth, targetHeight, false);
                        if (thumbnail == null) {
                            thumbnail = ThumbnailUtils.createVideoThumbnail(path,
                                    MediaStore.Video.Thumbnails.MINI_KIND);
                        }
                    } else {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(path,
                                MediaStore.Video.Thumbnails.MINI_KIND);
                    }
                }

                if (thumbnail != null) {
                    // A bitmap from any source passes through scaleBitmapIfValid; a null result
                    // falls through to the placeholder branch.
                    thumbnail = BitmapUtils.scaleBitmapIfValid(
                            thumbnail, targetWidth, targetHeight, 50);
                    if (thumbnail != null) {
                        addBitmapToMemory(path, thumbnail);

                        // The tag is checked on the worker thread, and again inside post on the UI
                        // thread, where the view is touched. The posted code re-reads the memory cache,
                        // so it shows whatever bitmap is stored for path, which may be an earlier
                        // one.
                        if (imageView.getTag() != null
                                && imageView.getTag().equals(path)) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ImageView iv = imageViewRef.get();
                                    if (iv != null && path.equals(iv.getTag())) {
                                        iv.setImageBitmap(getMemoryBitmap(path));
                                    }
                                }
                            });
                        }
                        // Returning here keeps the placeholder branch below for the cases where no
                        // bitmap was produced.
                        return;
                    }
                }

                // Reached when every source failed or scaling returned null; the placeholder is
                // set on the UI thread only if the view still wants this path.
                if (imageView.getTag() != null
                        && imageView.getTag().equals(path)) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            ImageView iv = imageViewRef.get();
                            if (iv != null && path.equals(iv.getTag())) {
                                iv.setImageResource(placeholderResId);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Loads the icon of the APK at path off the UI thread, with the same weak view, target size
     * and tag checks as VideoThumbnailTask.
     */
    private class ImageLoadTask implements Runnable {

        private WeakReference<ImageView> imageViewRef;
        private String path;
        private int placeholderResId;
        private Context context;
        private int targetWidth;
        private int targetHeight;

        public ImageLoadTask(Context context, ImageView imageView,
                             String path, int placeholderResId) {
            this.context = context;
            this.path = path;
            this.placeholderResId = placeholderResId;
            this.imageViewRef = new WeakReference<ImageView>(imageView);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                targetWidth = params.width;
                targetHeight = params.height;
            } else {
                targetWidth = targetHeight = (int) JuziApp
                        .getAppContext()
                        .getResources()
                        .getDimension(R.dimen.file_list_item_iv_width);
            }
        }

        @Override
        public void run() {
            // Also exits early when the worker thread has been interrupted.
            if (paused || Thread.currentThread().isInterrupted()) {
                return;
            }

            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                Bitmap itemBitmap = null;

                itemBitmap = loadBitmapFromDiskCache(path, targetWidth, targetHeight);

                if (itemBitmap == null) {
                    // On a disk miss the icon is read from the APK file through ApkUtils and
                    // converted; a null bitmap leads to the placeholder.
                    itemBitmap = BitmapUtils.drawableToBitmap(ApkUtils.getApkIcon(context, path));
                }

                if (itemBitmap != null) {
                    itemBitmap = BitmapUtils
                            .scaleBitmapIfValid(itemBitmap, targetWidth,
                                    targetHeight, 50);
                    if (itemBitmap != null) {
                        addBitmapToMemory(path, itemBitmap);

                        if (imageView.getTag() != null
                                && imageView.getTag().equals(path)) {
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ImageView iv = imageViewRef.get();
                                    if (iv != null && path.equals(iv.getTag())) {
                                        iv.setImageBitmap(getMemoryBitmap(path));
                                    }
                                }
                            });
                        }
                    } else if (imageView.getTag() != null
                            && imageView.getTag().equals(path)) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView iv = imageViewRef.get();
                                if (iv != null && path.equals(iv.getTag())) {
                                    iv.setImageResource(placeholderResId);
                                }
                            }
                        });
                    }
                } else {
                    // Neither the disk cache nor the APK gave a bitmap.
                    if (imageView.getTag() != null
                            && imageView.getTag().equals(path)) {

                        imageView.post(new Runnable() {

                            @Override
                            public void run() {
                                ImageView iv = imageViewRef.get();
                                if (iv != null && path.equals(iv.getTag())) {
                                    iv.setImageResource(placeholderResId);
                                }
                            }
                        });
                    }
                }
            }

        }
    }
}
