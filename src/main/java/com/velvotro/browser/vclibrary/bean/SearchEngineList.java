/*
 * Holds the list of search engines. Each entry has a name, a picture, a URL template and a sort
 * rank. Entries compare by that rank, so Collections.sort puts them in ascending rank order.
 */
package com.velvotro.browser.vclibrary.bean;

import java.util.List;

/**
 * 搜索引擎列表
 */
public class SearchEngineList {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Comparable<DataListBean> {
        private String engineName;
        private String enginePic;
        private String engineUrl;
        private int sort;

        public String getEngineName() {
            return engineName;
        }

        public String getEnginePic() {
            return enginePic;
        }

        public String getEngineUrl() {
            return engineUrl;
        }

        @Override
        public int compareTo(DataListBean o) {
            // Orders by rank ascending: rank 1 against rank 3 gives -2, so rank 1 sorts first.
            return sort - o.sort;
        }
    }
}
