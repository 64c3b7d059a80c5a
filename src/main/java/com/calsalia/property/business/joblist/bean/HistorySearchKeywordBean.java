/*
 * Holds saved search keywords, each a text with a long save time, as public fields with matching
 * getters and setters.
 */
package com.calsalia.property.business.joblist.bean;

import java.util.List;

public class HistorySearchKeywordBean {
    public List<KeywordBean> keywordList;

    public List<KeywordBean> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<KeywordBean> keywordList) {
        this.keywordList = keywordList;
    }

    public static class KeywordBean {
        public String name;
        /**
         * Only stored; nothing here orders keywords by it or drops old ones.
         */
        public long savetime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getSavetime() {
            return savetime;
        }

        public void setSavetime(long savetime) {
            this.savetime = savetime;
        }
    }
}
