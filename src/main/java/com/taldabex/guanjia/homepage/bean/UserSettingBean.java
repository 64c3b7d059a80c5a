/*
 * Wraps a settings record, HkUserSettingPO, together with message and toast strings. The outer
 * bean and the nested record both extend BaseBean and expose each field through a plain getter and
 * setter.
 */
package com.taldabex.guanjia.homepage.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class UserSettingBean extends BaseBean {

    private String message;
    private String toast;
    /**
     * Null until setHkUserSettingPO runs, so getHkUserSettingPO may return null.
     */
    private HkUserSettingPO hkUserSettingPO;

    public HkUserSettingPO getHkUserSettingPO() {
        return hkUserSettingPO;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setHkUserSettingPO(HkUserSettingPO hkUserSettingPO) {
        this.hkUserSettingPO = hkUserSettingPO;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * A static nested record whose fields are boxed Long and Integer, so each starts as null and
     * each getter can return null. Unboxing such a result into an int without a check throws
     * NullPointerException when the value was never set.
     */
    public static class HkUserSettingPO extends BaseBean{
        private String accountId;
        private Long id;
        /**
         * 接收IM消息：1是，0否
         */
        private Integer receiveImMessageStatus;
        /**
         * 接收系统消息：是 ：1，否：2
         */
        private Integer receiveSysMessageStatus;
        /**
         * 在休：1  是；2是否
         */
        private Integer restStatus;
        /**
         * 是否显示被抢任务：1是，0否
         */
        private Integer showRobbedTaskStatus;

        public String getAccountId() {
            return accountId;
        }

        public Long getId() {
            return id;
        }

        public Integer getReceiveImMessageStatus() {
            return receiveImMessageStatus;
        }

        /**
         * The field note gives 1 and 2 for this flag, not the 1 and 0 of the IM flag, so a value
         * of 0 matches neither meaning listed for it.
         */
        public Integer getReceiveSysMessageStatus() {
            return receiveSysMessageStatus;
        }

        public Integer getRestStatus() {
            return restStatus;
        }

        public Integer getShowRobbedTaskStatus() {
            return showRobbedTaskStatus;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setReceiveImMessageStatus(Integer receiveImMessageStatus) {
            this.receiveImMessageStatus = receiveImMessageStatus;
        }

        public void setReceiveSysMessageStatus(Integer receiveSysMessageStatus) {
            this.receiveSysMessageStatus = receiveSysMessageStatus;
        }

        public void setRestStatus(Integer restStatus) {
            this.restStatus = restStatus;
        }

        public void setShowRobbedTaskStatus(Integer showRobbedTaskStatus) {
            this.showRobbedTaskStatus = showRobbedTaskStatus;
        }
    }
}
