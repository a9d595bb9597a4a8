package com.velvotro.browser.push.core;

import com.velvotro.browser.vclibrary.bean.Site;

import java.util.List;

/**
 * 站点列表推送监听
 */
public interface PushListener {

    /**
     * 本地已有该类型的站点列表, 先加载本地再检查更新
     */
    void onPush(List<Site> sites);

    /**
     * 本地没有该类型的站点列表, 直接请求服务器
     */
    void onPushRequest();
}
