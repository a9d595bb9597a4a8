package com.velvotro.browser.logo;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.library.util.DesCipher;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.UrlUtils;

import java.io.File;

public final class LogoStorage {

	public static String logoPath(String fileName) {
		return JuziApp.getInstance().getFilesDir().toString() + File.separator + "logo_dir" + File.separator + fileName;
	}

	/**
	 * Saving runs on the IO thread. The file is named by the URL's host plus the suffix, or by
	 * the MD5 hex of the raw url when it has no host.
	 */
	public static void saveLogo(final String dirName, final String url, final String fileNameSuffix, final Bitmap b) {
		final String finalUrl = UrlUtils.getHost(url);
		final String targetPath = String.format("%s/%s", JuziApp.getAppContext().getFilesDir().toString(), dirName);
		ThreadManager.postIo(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(finalUrl)) {
					FileUtils.saveBitmap(b, targetPath, DesCipher.md5HexOfString(url) + fileNameSuffix);
				} else {
					FileUtils.saveBitmap(b, targetPath, finalUrl + fileNameSuffix);
				}
			}
		});
	}

}
