/*
 * Carries a list of input strings that starts empty and is never null, because the field is never
 * reassigned. Callers add to it through getEvents.
 */
package com.velvotro.browser.vclibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索建议的输入事件
 */
public class SuggestionEvent {
    private List<String> events = new ArrayList<>();

    public List<String> getEvents() {
        return events;
    }
}
