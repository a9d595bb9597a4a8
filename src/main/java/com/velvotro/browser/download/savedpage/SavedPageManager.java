/*
 * Stores and lists web archives of the current tab in a saved_pages folder under the sniffer
 * directory. savePage picks a free file name and lets the WebView write the archive
 * asynchronously. Only after the WebView reports success does it write the sibling .desc file
 * holding the URL. getSavedPages reads the folder back, newest first, and deleteFile removes an
 * archive together with its .desc file.
 */
package com.velvotro.browser.download.savedpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.tabview.TabView;
import com.velvotro.browser.utils.CustomToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Saved pages: web archives (".mht") of the current tab in one folder, each with a ".desc" file
 * whose first line is the page URL.
 */
public class SavedPageManager {

    public static File getSavedPageDir() {
        File dir = new File(SnifferPaths.getInstance().getSnifferDir(), "saved_pages");
        // Runs on every call, so the folder is made again if it was removed; a failed mkdirs is
        // not reported.
        dir.mkdirs();
        return dir;
    }

    /** The saved pages, newest first. */
    public static List<SavedPageInfo> getSavedPages(Context context) {
        List<SavedPageInfo> list = new ArrayList<>();
        File[] files = getSavedPageDir().listFiles();
        // listFiles gives null when the folder cannot be listed, which yields an empty list.
        if (files == null) {
            return list;
        }
        for (File file : files) {
            // .desc files and subfolders are skipped, so only archives become entries.
            if (!file.isFile() || !file.getName().endsWith(".mht")) {
                continue;
            }
            SavedPageInfo info = new SavedPageInfo();
            info.file = file;
            info.fileSize = file.length();
            // Drops the four characters of ".mht", so "News(1).mht" is listed as "News(1)".
            info.name = file.getName().substring(0, file.getName().length() - 4);
            info.setName(info.name);
            info.setPath(file.getPath());
            info.setSize(info.fileSize);
            info.setDate(file.lastModified());
            list.add(info);
        }
        Collections.sort(list, new Comparator<SavedPageInfo>() {
            @Override
            public int compare(SavedPageInfo lhs, SavedPageInfo rhs) {
                // The arguments are swapped, so larger modification times sort first.
                return Long.compare(rhs.getDate(), lhs.getDate());
            }
        });
        return list;
    }

    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        file.delete();
        // The .desc name is the full archive path plus ".desc", matching what savePage writes.
        new File(file.getPath() + ".desc").delete();
    }

    /**
     * Saves the page shown in the current tab under title (or its host when there is no title).
     * The second argument is not needed: the URL is read from the tab.
     */
    public static void savePage(Context context, String unused, String title) {
        TabView tab = TabViewManager.getInstance().getCurrentTab();
        if (tab == null || tab.getWebView() == null || tab.getWebView().getWebView() == null) {
            return;
        }
        View view = tab.getWebView().getWebView().getView();
        if (!(view instanceof WebView)) {
            return;
        }
        // Read before the asynchronous save and captured by the callback, so the .desc file gets
        // the URL the tab had when saving began.
        final String url = tab.getUrl();
        String name = TextUtils.isEmpty(title) ? url : title;
        if (TextUtils.isEmpty(name)) {
            CustomToast.getInstance().showPlainResText(R.string.save_page_failed);
            return;
        }
        // Each run of characters not allowed in file names, or of whitespace, becomes one
        // underscore: "My Page: A/B" becomes "My_Page_A_B".
        name = name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        if (name.length() > 80) {
            name = name.substring(0, 80);
        }
        File dir = getSavedPageDir();
        File file = new File(dir, name + ".mht");
        // Tries name.mht, then name(1).mht, name(2).mht and so on until a name is free.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "(" + i + ").mht");
        }
        final File target = file;
        ((WebView) view).saveWebArchive(target.getPath(), false, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // saveWebArchive passes null on failure; no .desc file is written then.
                if (value == null) {
                    CustomToast.getInstance().showPlainResText(R.string.save_page_failed);
                    return;
                }
                try (FileWriter writer = new FileWriter(target.getPath() + ".desc")) {
                    // A null URL still gives a file with an empty first line.
                    writer.write(url == null ? "" : url);
                    writer.write("\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CustomToast.getInstance().showPlainResText(R.string.save_page_done);
            }
        });
    }
}
