/*
 * Keeps an in-memory list of shortcut sites read from a tab-separated config file. When the config
 * is missing, it first unpacks it from an archive in the app's files directory. loadShortcuts must
 * run before findShortcut; otherwise findShortcut searches an empty list. The list is a shared
 * static field without synchronisation, and each successful load clears and refills it.
 */
package com.velvotro.browser.shortcut;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;

public class ShortcutManager {

	private static List<ShortcutSite> shortcuts = new ArrayList<ShortcutSite>();

	public static String shortcutDir = JuziApp.getAppContext().getFilesDir() + File.separator + "shortcut";

	public static String rawAdblockDir = JuziApp.getAppContext().getFilesDir() + File.separator + "rawAdblock";

	public static String filesDir = JuziApp.getAppContext().getFilesDir() + File.separator;

	public static ShortcutMatch findShortcut(String uri) {
		ShortcutMatch result = new ShortcutMatch();
		String normalizedUri = UrlUtils.normalizeUrl(uri);
		for (int i = 0; i < shortcuts.size(); i++) {
			ShortcutSite site = shortcuts.get(i);
			for (int j = 0; j < site.urls.length; j++) {
				String url = site.urls[j];
				if (!url.startsWith("http")) {
					url = "http://" + url;
				}
				if (UrlUtils.normalizeUrl(url).equals(normalizedUri)) {
					result.index = i;
					if (url.equals(uri)) {
						result.title = site.name;
						return result;
					}
				}
			}
		}
		return result;
	}

	public static void loadShortcuts() {
		// 检查文件是否存在
		File fileCfg = new File(shortcutDir + File.separator + "config");
		// If extraction fails or the archive holds no config, the second exists() check skips
		// loading and the previous list is kept.
		if (!fileCfg.exists()) {
			File archiveFile = new File(JuziApp.getAppContext().getFilesDir() + File.separator + "shortcut.dat");
			extractArchive(archiveFile);
		}

		if (fileCfg.exists()) {
			shortcuts.clear();
			FileReader reader = null;
			try {
				reader = new FileReader(fileCfg);
				BufferedReader bufferedReader = new BufferedReader(reader);
				String valueString;
				while ((valueString = bufferedReader.readLine()) != null) {
					// Each line is a name, a tab, then URLs joined by "@@"; for example,
					// "News\ta.com@@b.com" gives two URLs. Lines that do not split into exactly
					// two tab fields are skipped.
					String[] s = valueString.split("\t");
					if (s.length == 2) {
						ShortcutSite site = new ShortcutSite();
						site.name = s[0];
						site.urls = s[1].split("@@");
						shortcuts.add(site);
					}
				}
				bufferedReader.close();
			} catch (FileNotFoundException e) {
				Logger.logException(e);
			} catch (IOException e) {
				Logger.logException(e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}
		}
	}

	/**
	 * Creates the shortcut directory if needed and unzips the file into it; zip and IO errors are
	 * logged, not thrown.
	 */
	public static void extractArchive(File file) {
		try {
			File f = new File(shortcutDir);
			if (!f.exists()) {
				f.mkdirs();
			}
			CompressUtils.unzipFile(file, shortcutDir);
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
	}
}
