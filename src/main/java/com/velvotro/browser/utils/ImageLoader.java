package com.velvotro.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ResultCallback;
import com.velvotro.browser.database.BrowserDatabase;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.vclibrary.imageloader.ImageTransformation;

import java.io.File;

import OooO0OO.OooO0O0.OooO00o.OooO0OO_2;
import OooO0OO.OooO0O0.OooO00o.OooO0o_2;
import OooO0OO.OooO0O0.OooO00o.OooOO0O_2;
import OooO0OO.OooO0O0.OooO00o.OooOOoo.OooOOo0.OooO0O0_2;
import OooO0OO.OooO0O0.OooO00o.OooOo0o.OooOo;
import OooO0OO.OooO0O0.OooO00o.OooOo0o.Oooo0OO.OooOOOO;

public class ImageLoader {
    private static OooO0OO_2 buildRequest(Context context, String url) {
        return createRequest(context, url).OooOOO(OooO0O0_2.ALL).Oooo0o();
    }

    /**
     * Always returns null. The bitmap arrives only through callback. A null url returns at once
     * without calling callback.
     */
    public static Bitmap loadBitmap(final Context context, String url, final long size, final ResultCallback<Bitmap> callback) {
        if(url==null){
            return null;
        }
        OooOo listener=null;
        try {
           listener = new OooOo<String, Bitmap>() {
                @Override
                public boolean OooO00o(Exception e, String model, OooOOOO<Bitmap> target, boolean isFirstResource) {
                    // The error reaches the callback with an empty message.
                    callback.onError("");
                    return false;
                }

                @Override
                public boolean OooO0O0(Bitmap resource, String model,
                                     OooOOOO<Bitmap> target,
                                     boolean isFromMemoryCache,
                                     boolean isFirstResource) {
                    callback.onSuccess(resource);
                    return false;
                }
            };
            // Only a positive size is added to the request, as a string wrapped in OooO0OO_2. A
            // size of zero or less leaves it out.
            if(size>0){
                OooOO0O_2.OooOo0O(context)
                        .OooOo0o(url)
                        .Ooooo00()
                        .OooOooO(new OooO0OO.OooO0O0.OooO00o.OooOo.OooO0OO_2(String.valueOf(size)))
                        .Oooo0oo(listener)
                        .OooOOo(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }else {
                OooOO0O_2.OooOo0O(context)
                        .OooOo0o(url)
                        .Ooooo00()
                        .Oooo0oo(listener)
                        .OooOOo(Integer.MIN_VALUE, Integer.MIN_VALUE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    private static OooO0o_2 createRequest(Context context, String url) {
        return OooOO0O_2.OooOo0O(context)
                .OooOo0o(url);
    }

    /**
     * A null url sets defaultMipmapResource directly and starts no request.
     */
    public static void loadImage(Context context, String url, long size, ImageView imageView, Drawable holderDrawable, int defaultMipmapResource) {
        Drawable futureDrawable;
        if (url != null) {
            futureDrawable = holderDrawable;
            // Without a holder drawable, the drawable for defaultMipmapResource is used.
            if (futureDrawable == null) {
                futureDrawable = context.getResources().getDrawable(defaultMipmapResource);
            }
            OooOO0O_2.OooOo0O(context)
                    .OooOo0o(url)
                    .OooOooO(new OooO0OO.OooO0O0.OooO00o.OooOo.OooO0OO_2(String.valueOf(size)))
                    .Oooo()
                    .o000oOoO(futureDrawable)
                    .OoooO00(defaultMipmapResource)
                    .OooOo00(imageView);
        } else {
            imageView.setImageResource(defaultMipmapResource);
        }
    }

    public static void saveImage(final Context context, String url, long size, final String filePath, ResultCallback<String> callback) {
        loadBitmap(context, url, size, new ResultCallback<Bitmap>() {
            @Override
            public void onError(String errMsg) {
                callback.onError("");
            }

            @Override
            public void onSuccess(final Bitmap result) {
                // The caller is notified before the file is written, so success means a bitmap
                // loaded, not that it was saved. A null bitmap still goes on to the save step.
                if (result != null) {
                    callback.onSuccess("");
                } else {
                    callback.onError("");
                }
                ThreadManager.postIo(new Runnable() {
                    @Override
                    public void run() {
                        String fileName = null;
                        String directory = null;
                        // Splits the path, e.g. "/sdcard/pics/a.png" gives directory
                        // "/sdcard/pics" and name "a.png". A bare "a.png" has no parent and falls
                        // back to the image directory.
                        if (filePath != null) {
                            File file = new File(filePath);
                            directory = file.getParent();
                            fileName = file.getName();
                        }
                        if (directory == null) {
                            directory = SnifferPaths.getInstance().getImageDir();
                        }
                        if (fileName == null) {
                            // The fallback name comes from the current milliseconds, so two saves
                            // in the same millisecond share a name.
                            fileName = "images_" + System.currentTimeMillis();
                        }
                        FileUtils.saveBitmap(result, directory, fileName);
                        BrowserDatabase.getInstance(context).addImage(directory + fileName);
                    }
                });
            }
        });
    }

    /**
     * The target must be non-null. The url is not checked.
     */
    public static void loadImageInto(Context context, String url, ImageView target) {
        if (target == null) {
            throw new IllegalArgumentException("loadImage argument error");
        }
        buildRequest(context, url)
                .OoooOO0(R.drawable.card_news_default_bg)
                .OoooOoo(new ImageTransformation(context))
                .OooOo00(target);
    }
}
