/*
 * Maps numeric code strings to locale tags, language tags and preset home-site file names, turns
 * NetworkUtil type codes into labels, and copies site records between HomeSite and UserHomeSite.
 * convert passes its code to getLocale, which picks a country, then a language from that country,
 * and joinLocale joins them as language_country.
 */
package com.velvotro.browser.vclibrary.imageloader;

import android.content.Context;

import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;

import java.util.ArrayList;
import java.util.List;

public class SiteConverter {
    private static String joinLocale(String language, String country) {
        language = language == null ? "default" : language;
        country = country == null ? "default" : country;
        return language + "_" + country;
    }

    /**
     * The first switch turns the code held in country into a country tag, and the second picks a
     * language, reusing mcc to hold it; unknown codes fall through to 'en_default'.
     */
    public static String getLocale(String country, String mcc,String mnc) {
        switch (country) {
            case "405":
            case "406":
            case "404":
                country = "IN";
                break;
            case "460":
            case "461":
                country = "CN";
                break;
            case "724":
                country = "BR";
                break;
            case "730":
                country = "CL";
                break;
            default:
                country = "default";
                break;
        }
        switch (country) {
            case "BR":
                mcc = "pt";
                break;
            case "CL":
                mcc = "es";
                break;
            case "IN":
                mcc = "en";
                break;
            // CN is folded into IN, so '460' yields 'en_IN', the same as '404'.
            case "CN":
                mcc = "en";
                country = "IN";
                break;
            default:
                mcc = "en";
                break;
        }
        return joinLocale(mcc, country);
    }

    /**
     * Name of the preset home-site list for a mobile country code, e.g. "homesite_en_default.txt".
     */
    public static String convert(String mcc) {
        // Null becomes an empty string because a switch on a null String throws; '724' gives
        // 'homesite_pt_BR.txt'.
        return "homesite_" + getLocale(mcc == null ? "" : mcc, null, null) + ".txt";
    }

    /**
     * Independent of getLocale: '404' gives 'hi' here, while getLocale gives 'en_IN'. A null
     * argument throws NullPointerException from the switch.
     */
    public static String getLanguageCode(String mcc) {
        switch(mcc) {
            case "404":
            case "405":
            case "406":
                return "hi";
            case "430":
            case "431":
            case "424":
                return "ar";
            case "724":
                return "pt";
            case "730":
                return "es";
            case "250":
                return "ru";
            case "510":
                return "in";
            case "460":
            case "461":
                return "hi";
            default:
                return "en";
        }
    }

    public static String getNetworkType(Context context) {
        int type = NetworkUtil.getNetworkType(context);
        switch (type) {
            case 4:
                return "4G";
            case 3:
                return "3G";
            case 2:
                return "2G";
            case 1:
                return "WIFI";
            default:
                // Any code other than 1 to 4 returns a Chinese message saying the type could not
                // be obtained.
                return "获取类型失败";
        }
    }

    public static List<UserHomeSite> toUserHomeSites(List<HomeSite> homeSites){
        // Copies seven fields, including the id, the same ones toHomeSites copies back; the result
        // is a new list, empty when ListUtils reports the input empty, and never null.
        List<UserHomeSite> userHomeSites = new ArrayList<>();
        if (!ListUtils.isEmpty(homeSites)) {
            for (HomeSite homeSite : homeSites) {
                UserHomeSite site = new UserHomeSite();
                site.setSiteId(homeSite.getSiteId());
                site.setSiteName(homeSite.getSiteName());
                site.setSiteAddr(homeSite.getSiteAddr());
                site.setSitePic(homeSite.getSitePic());
                site.setOrder(homeSite.getOrder());
                site.setCustom(homeSite.isCustom());
                site.setId(homeSite.getId());
                userHomeSites.add(site);
            }
        }

        return userHomeSites;
    }

    public static List<HomeSite> toHomeSites(List<UserHomeSite> userHomeSites){
        List<HomeSite> homeSites = new ArrayList<>();
        if (!ListUtils.isEmpty(userHomeSites)) {
            for (UserHomeSite homeSite : userHomeSites) {
                HomeSite site = new HomeSite();
                site.setSiteId(homeSite.getSiteId());
                site.setSiteName(homeSite.getSiteName());
                site.setSiteAddr(homeSite.getSiteAddr());
                site.setSitePic(homeSite.getSitePic());
                site.setOrder(homeSite.getOrder());
                site.setCustom(homeSite.isCustom());
                site.setId(homeSite.getId());
                homeSites.add(site);
            }
        }
        return homeSites;
    }

}
