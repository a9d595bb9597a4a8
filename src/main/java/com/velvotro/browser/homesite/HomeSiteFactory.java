package com.velvotro.browser.homesite;

import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;

/**
 * 首页网站的特殊格子
 */
public class HomeSiteFactory {

    /**
     * The add button of the home grid, placed at the given order.
     */
    public static UserHomeSite createAddSite(int order) {
        UserHomeSite site = new UserHomeSite();
        site.setSiteId("SiteIdAdd");
        site.setSiteName("");
        site.setSiteAddr("");
        site.setSitePic("");
        site.setOrder(order);
        site.setCustom(false);
        return site;
    }
}
