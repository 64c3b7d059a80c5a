/*
 * Holds a response-shaped record: a code string, a message string, and a list of fix-company
 * entries, each an id and a name. Values go in and out only through the getters and setters, which
 * store and return the list reference as given. Nothing here checks the code value, and the list
 * is null until set.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmFixCompanyBean {


    /**
     * code : 000
     * message : post success
     * fmCompanyVoList : [{"fixCompanyId":"配修方id","fixCompanyName":"配修方名称"}]
     */

    private String code;
    private String message;
    private List<FmCompanyVoList> fmCompanyVoList;

    public String getCode() {
        return code;
    }

    public List<FmCompanyVoList> getFmCompanyVoList() {
        return fmCompanyVoList;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFmCompanyVoList(List<FmCompanyVoList> fmCompanyVoList) {
        this.fmCompanyVoList = fmCompanyVoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An entry of two strings, id and name, both null until set.
     */
    public static class FmCompanyVoList {
        /**
         * fixCompanyId : 配修方id
         * fixCompanyName : 配修方名称
         */

        private String fixCompanyId;
        private String fixCompanyName;

        public String getFixCompanyId() {
            return fixCompanyId;
        }

        public String getFixCompanyName() {
            return fixCompanyName;
        }

        public void setFixCompanyId(String fixCompanyId) {
            this.fixCompanyId = fixCompanyId;
        }

        public void setFixCompanyName(String fixCompanyName) {
            this.fixCompanyName = fixCompanyName;
        }
    }
}
