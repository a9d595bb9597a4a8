/*
 * Singleton that copies bookmarks from other browsers' content providers into BookmarkManager.
 * attach stores a context and a listener, and on its first use probes four bookmark URIs on the IO
 * thread, keeping the first that answers in the static resolvedUri. importFromResolvedUri and
 * importFromGenericBrowser hand a URI to importFromUri. That method reads the URI on the IO
 * thread, adds the marked rows, saves, shows a toast and reports to the listener on the UI thread.
 * Both import methods return false until attach has supplied a context; detach drops only the
 * listener, so the context stays held.
 */
package com.velvotro.browser.bookmark;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;

//书签相关的管理类
public class BookmarkManager2 {
    private static volatile BookmarkManager2 instance;
    private final static Uri chromeBrowserUri = Uri.parse("content://com.android.chrome.browser/bookmarks");
    private final static Uri chromeUri = Uri.parse("content://com.android.chrome/bookmarks");
    private final static Uri chromeProviderUri = Uri.parse("content://com.android.chrome.ChromeBrowserProvider/bookmarks");
    private final static Uri browserUri = Uri.parse("content://com.android.browser/bookmarks");
    private final static Uri genericBrowserUri = Uri.parse("content://browser/bookmarks");
    /**
     * Static and shared by every caller; it stays null until a probe succeeds and is never reset
     * after that.
     */
    private static Uri resolvedUri;
    private Context context;
    private BookmarkRefreshListener listener;
    /**
     * Set only after the probe task has finished, so attach calls made before then post the probe
     * again. The resolvedUri check in resolveBookmarksUri stops a repeat probe once a URI has been
     * found.
     */
    private boolean initialized;

    /**
     * Double-checked locking: volatile on instance makes the constructed object visible to other
     * threads before they skip the lock.
     */
    public static BookmarkManager2 getInstance() {
        if (instance == null) {
            synchronized (BookmarkManager2.class) {
                if (instance == null) {
                    instance = new BookmarkManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Tries the three Chrome URIs and then the stock browser URI, in that fixed order. Any
     * non-null cursor counts as success and stores that URI, even an empty one; a query that
     * throws or returns null moves on to the next candidate. If all four fail, resolvedUri stays
     * null and the next call probes again. genericBrowserUri is never probed here.
     */
    private void resolveBookmarksUri() {
        if (context != null && resolvedUri == null) {
            Cursor cursor = null;
            try {
                //查询chrome
                Uri uri = chromeBrowserUri;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception e) {
                    cursor = null;
                }
                if (cursor != null) {
                    // Only the cursor's existence matters, so it is closed at once before the URI
                    // is kept.
                    cursor.close();
                    resolvedUri = uri;
                    return;
                }
                uri = chromeUri;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception e) {
                    cursor = null;
                }
                if (cursor != null) {
                    cursor.close();
                    resolvedUri = uri;
                    return;
                }
                uri = chromeProviderUri;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception e) {
                    cursor = null;
                }
                if (cursor != null) {
                    cursor.close();
                    resolvedUri = uri;
                    return;
                }
                uri = browserUri;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, null, null);
                } catch (Exception e) {
                    cursor = null;
                }
                if (cursor != null) {
                    cursor.close();
                    resolvedUri = uri;
                    return;
                }
            } catch (Exception e) {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns true as soon as the read is posted, so the result says nothing about whether
     * bookmarks were found; that outcome is reported by toasts from the IO task. source picks the
     * empty-result message: 0 for the resolved URI, 1 for the generic browser, and any other value
     * shows nothing.
     */
    private boolean importFromUri(final Uri uri, final int source) {
        if (context == null || uri == null) {
            return false;
        }
        //子线程遍历浏览器的书签数据库并取出书签
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                // Set by the first matching row. It stays true if a later row throws, so bookmarks
                // already added are still saved and announced.
                boolean f = false;//是否导入成功
                try {
                    ContentResolver cr = context.getContentResolver();
                    cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // Only rows whose bookmark column holds the string "1" are copied. A
                            // provider without that column yields null here, and nothing is
                            // imported from it.
                            int bookmarkIndex = cursor.getColumnIndex("bookmark");
                            String bookmark = bookmarkIndex >= 0 ? cursor.getString(bookmarkIndex) : null;
                            if ("1".equals(bookmark)) {
                                String title = cursor.getString(cursor.getColumnIndex("title"));
                                String url = cursor.getString(cursor.getColumnIndex("url"));
                                BookmarkManager.getInstance().addBookmarkIfAbsent(title, url);
                                f = true;
                            }
                        } while (cursor.moveToNext());
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Saving happens once, after the whole cursor has been read, rather than once per
                // row.
                if (f) {
                    CustomToast.getInstance().showIconResText(R.string.add_bookmark_tips, R.drawable.address_bookmark_star_added);
                    BookmarkManager.getInstance().saveBookmarks();
                    //更新UI
                    ThreadManager.postUi(new Runnable() {
                        @Override
                        public void run() {
                            // listener is read when this UI task runs, so a detach before then
                            // drops the callback.
                            if (listener != null) {
                                listener.onBookmarksRefreshed(true, true);
                            }
                        }
                    });
                } else {
                    //未找到书签
                    if (source == 1) {
                        CustomToast.getInstance().showIconResText(R.string.add_bookmark_system_empty, R.drawable.address_bookmark_star_added);
                    } else if (source == 0) {
                        CustomToast.getInstance().showIconResText(R.string.add_bookmark_chrom_empty, R.drawable.address_bookmark_star_added);
                    }
                }
            }
        });
        return true;
    }

    public boolean importFromResolvedUri() {
        if (context == null || resolvedUri == null) {
            return false;
        }
        // 0 selects the Chrome empty-result toast in importFromUri.
        return importFromUri(resolvedUri, 0);
    }

    public boolean hasBookmarksUri() {
        if(context == null){
            return false;
        }
        return resolvedUri != null;
    }

    public boolean importFromGenericBrowser() {
        if (context == null) {
            return false;
        }
        // 1 selects the system-browser empty-result toast in importFromUri.
        return importFromUri(genericBrowserUri, 1);
    }

    /**
     * Each call replaces the context and the listener. The provider probe is posted to the IO
     * thread, so it does not run on the caller's thread; until it finishes, hasBookmarksUri
     * reports false.
     */
    public void attach(Context context, BookmarkRefreshListener listener) {
        this.context = context;
        this.listener = listener;
        if (!initialized) {
            ThreadManager.postIo(new Runnable() {
                @Override
                public void run() {
                    //尝试查找第三方（chrome）的书签数据库
                    resolveBookmarksUri();
                    initialized = true;
                }
            });
        }
    }

    /**
     * Only the listener is cleared. Imports already posted still run and save, but they skip the
     * refresh callback.
     */
    public void detach() {
        listener = null;
    }
}
