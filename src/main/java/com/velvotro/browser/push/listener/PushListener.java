/*
 * Callback for a local site-list lookup, with a method each for an empty result, a list of sites
 * and an error.
 */
package com.velvotro.browser.push.listener;

import com.velvotro.browser.vclibrary.bean.Site;

import java.util.List;

/**
 * 本地站点列表查询结果
 */
public interface PushListener {

    void onEmpty();

    void onResult(List<Site> sites);

    void onError(Exception e);
}
