/*
 * Keeps an in-memory list of strings, shared through a lazily created instance; add appends
 * anything, duplicates and null included, and contains compares entries with equals.
 */
package com.velvotro.browser.download_refactor.connectivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录字符串列表
 *
 */
public class StringRegistry {
    private List<String> entries;
    private static StringRegistry instance = null;

    public StringRegistry() {
        entries = new ArrayList<String>();
    }

    public static StringRegistry getInstance() {
        if (instance == null) {
            instance = new StringRegistry();
        }

        return instance;
    }

    /**
     * 添加一项
     *
     * @param str
     */
    public void add(final String str) {
        this.entries.add(str);
    }

    /**
     * 获取列表
     *
     * @return 列表
     */
    public List<String> getAll() {
        // Returns a copy, so callers can change the result without touching the registry's own
        // list.
        return new ArrayList<String>(this.entries);
    }

    /**
     * 判断列表是否包含str
     *
     * @param str
     * @return 若包含返回true，否则返回false
     */
    public boolean contains(final String str) {
        return this.entries.contains(str);
    }
}
