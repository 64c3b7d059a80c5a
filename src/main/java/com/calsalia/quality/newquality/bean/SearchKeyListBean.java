/*
 * Wraps the saved search keys in one list of SearchKeyBean, each pairing a key with a saveTime.
 * The bean itself does not sort, cap or remove duplicate keys.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

/**
 * The task search history as SearchKeyCache stores it: each key with the time it was saved.
 */
public class SearchKeyListBean {

    private List<SearchKeyBean> searchKeyBeans;

    public List<SearchKeyBean> getSearchKeyBeans() {
        return searchKeyBeans;
    }

    public void setSearchKeyBeans(List<SearchKeyBean> searchKeyBeans) {
        this.searchKeyBeans = searchKeyBeans;
    }

    public static class SearchKeyBean {

        private String key;
        /**
         * A long that is 0 until set.
         */
        private long saveTime;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }
    }
}
