package com.velvotro.browser.home;

import com.velvotro.browser.vclibrary.bean.db.HomeSite;

/**
 * The two special tiles at the end of the home grid: "add" and "more".
 */
public class HomeSiteFactory {

    public static HomeSite createAddSite(int order) {
        return createSite("SiteIdAdd", order);
    }

    public static HomeSite createMoreSite(int order) {
        return createSite("SiteIdMore", order);
    }

    private static HomeSite createSite(String siteId, int order) {
        HomeSite site = new HomeSite();
        site.setSiteId(siteId);
        site.setSiteName("");
        site.setSiteAddr("");
        site.setSitePic("");
        site.setOrder(order);
        site.setCustom(false);
        return site;
    }
}
