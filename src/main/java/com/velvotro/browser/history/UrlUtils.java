/*
 * Static helpers that use a regex to pull a name-plus-suffix domain out of a URL, compare two URLs
 * by that domain, and split the text after '?' into a key-value map. Domain extraction turns any
 * failure, including no match, into an empty string, and isSameDomain treats an empty result as a
 * mismatch. Query parsing lowercases the whole URL first, so the returned keys and values are
 * lowercase.
 */
package com.velvotro.browser.history;

import android.text.TextUtils;

import com.velvotro.browser.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * URL解析工具类.
 * Url的一般格式为(带方括号[]的为可选项)：
 * protocol :// hostname[:port] / path / [;parameters][?query]#fragment
 * URL的一般语法格式为：
 * [protocol]://[username:password@]host:[port]/[path]/[filename]#[fragment]
 */
public class UrlUtils {

    /**
     * 解析出url中的域名, 失败时返回空串.
     */
    public static String extractDomain(final String url){
        // When nothing matches, find() returns false and group() throws IllegalStateException,
        // which the catch turns into an empty string; a null url fails the same way.
        try {
            String r = "[\\w-]+\\.(com.cn|net.cn|gov.cn|org.cn|com|net|org|gov|cc|biz|info|cn|co)\\b()*";
            Pattern pattern = Pattern.compile(r);
            Matcher matcher = pattern.matcher(url);
            matcher.find();
            return matcher.group();

        }catch (Exception e){
            Logger.logWarning("MyUrlUtil","url="+url+"-----erro="+e.toString());
            return "";
        }
    }

    /**
     * 用 {key1:value1,key2:value2,...} 的形势返回查询参数.
     */
    public static Map<String, String> parseQueryParams(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final String query = extractQuery(url);
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        final Map<String, String> map = new HashMap<String, String>();
        // When a key appears twice, the later value replaces the earlier one.
        for (final String param : query.split("[&]")) {
            // Only the text before the first '#' is kept, and only when it is key=value. "a=1#b=2"
            // stores just a=1.
            if (param.contains("#")) {
                String[] tmpSplit=param.split("#");
                if (tmpSplit.length>0&&tmpSplit[0].split("=").length>1){
                    map.put(tmpSplit[0].split("=")[0], tmpSplit[0].split("=")[1]);
                }

            } else {
                // split drops trailing empty strings, so "y=" and a bare "z" give one piece and
                // are skipped; only a form like "y==2" reaches the empty-value branch.
                final String[] s = param.split("[=]");

                if (s.length > 1) {
                    if (!TextUtils.isEmpty(s[1])) {
                        map.put(s[0], s[1]);
                    } else {

                        map.put(s[0], "");

                    }

                }

            }

        }
        return map;
    }


    /**
     * 判断是否是同个域名下的url.
     */
    public static boolean isSameDomain(final String url1, final String url2) {
        final String domain1 = extractDomain(url1);
        final String domain2 = extractDomain(url2);
        // Two URLs with no recognized domain never count as the same, even when they are
        // identical.
        return (!TextUtils.isEmpty(domain1)) && (!TextUtils.isEmpty(domain2)) && domain1.equals(domain2);
    }


    /**
     * 解析URL返回"?"号后面的内容.
     */
    private static String extractQuery(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Lowercasing happens before the split, and only the text between the first and second '?'
        // is kept; "a?" gives no query because split drops the empty tail.
        final String[] s = url.trim().toLowerCase().split("[?]");
        if (s.length > 1 && null != s[1]) {
            return s[1];
        }
        return null;
    }


}
