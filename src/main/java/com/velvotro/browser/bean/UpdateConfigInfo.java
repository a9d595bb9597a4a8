/*
 * Holds a cv string and a list of UpdateConfigDataInfo entries; setData stores the given list
 * reference itself, and both fields stay null until set, which toString prints as null.
 */
package com.velvotro.browser.bean;

import java.util.List;

public class UpdateConfigInfo {
    private String cv;
    private List<UpdateConfigDataInfo> data;

    public String getCv() {
        return cv;
    }

    public List<UpdateConfigDataInfo> getData() {
        return data;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setData(List<UpdateConfigDataInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdateConfigInfo{" +
                "data=" + data +
                ", cv='" + cv + '\'' +
                '}';
    }
}
