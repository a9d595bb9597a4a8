/*
 * Mutable row model for one history record; selected holds the edit-mode checkbox state.
 */
package com.velvotro.browser.history;

import java.util.Date;

/**
 * 浏览历史数据实体
 */
public class HistoryEntry {

    public long id;

    public String title;
    public String url;
    public int source;
    public Date date;
    public int count;
    public boolean selected = false;

}
