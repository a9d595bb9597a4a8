/*
 * Holds server endpoint paths and host strings as public static fields, most of them reassignable.
 * The query paths append a language code from supportedLanguage(). That code is computed once,
 * when the class initializes, so a later locale change does not alter them.
 */
package com.velvotro.browser.server.url;

import java.util.Locale;

public class ServerUrls {

	public static String host = "";

	// 静态地址
	public static String customImageDir = "img/custom/";

	// 分类
	public static String sortUrl = "func.php?mp=android&type=sort&lan=" + supportedLanguage();

	// 网站数据
	public static final String apiHost = "func.php?mp=android&type=data&lan=" + supportedLanguage();

	// 网站推荐
	public static final String webRecommendUrl = "func.php?mp=android&type=webrecommend&lan=" + supportedLanguage();

	public static String adblockUpdateUrl = "server/api/adblock1.do?mp=android&type=dfupdate";

	public static String testUrl = "http://www.baidu.com";

	public static String cdnHost = "";

	public static String userHost = "";

	public static String statHost = "";

	public static String pushHost = "";

	public static String updateHost = "";

	public static String feedHost = "";
	
	public static String reportHost = "";
	
	public static String logHost = "";
	
	public static String helpHost = "";
	
	/**
	 * Returns the device language only when it is pt, en or es (compared case-insensitively), and
	 * en otherwise; for example, "fr" yields "en".
	 */
	private static String supportedLanguage() {
		final String s = Locale.getDefault().getLanguage();
		if ("pt".equalsIgnoreCase(s) || "en".equalsIgnoreCase(s) || "es".equalsIgnoreCase(s)) {
			return s;
		}
		return "en";
	}

}
