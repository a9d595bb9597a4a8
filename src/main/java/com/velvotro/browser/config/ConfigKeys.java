/*
 * Holds constant key strings and the table of built-in search engines, which is built once in a
 * static block.
 */
package com.velvotro.browser.config;

import com.velvotro.browser.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigKeys {

	public static final String DEFAULT_NOTIFY_KEY = "DEFAULT_NOTIFY";

	public static final String KEY_RELOAD_PAGE = "RELOAD_PAGE";

	/**
	 * Built-in search engines in display order: name -> {icon drawable, display name string}.
	 */
	public static final Map<String, int[]> DEFAULT_ENGINES;

	static {
		// LinkedHashMap keeps insertion order, so the engines are listed in the order they are put
		// here; the map is wrapped read-only before it is assigned.
		Map<String, int[]> engines = new LinkedHashMap<>();
		engines.put("google", new int[]{R.drawable.search_engine_google, R.string.search_engine_google});
		engines.put("bing", new int[]{R.drawable.search_engine_bing, R.string.search_engine_bing});
		engines.put("yahoo", new int[]{R.drawable.search_engine_yahoo, R.string.search_engine_yahoo});
		engines.put("duckduckgo", new int[]{R.drawable.search_engine_duckduckgo, R.string.search_engine_duckduckgo});
		DEFAULT_ENGINES = Collections.unmodifiableMap(engines);
	}
}
