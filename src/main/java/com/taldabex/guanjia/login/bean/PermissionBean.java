/*
 * Response holder with a message, a toast text and a nested permission object whose single field,
 * createReportCRM, is kept as a raw string.
 */
package com.taldabex.guanjia.login.bean;

public class PermissionBean {

    private String message;
    private PermissonBean permisson;
    private String toast;

    public String getMessage() {
        return message;
    }

    public PermissonBean getPermisson() {
        return permisson;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPermisson(PermissonBean permisson) {
        this.permisson = permisson;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Nested holder reached through getPermisson on the outer bean; it stays null until a setter
     * or parser fills it.
     */
    public static class PermissonBean {

        private String createReportCRM;

        public String getCreateReportCRM() {
            return createReportCRM;
        }

        public void setCreateReportCRM(String createReportCRM) {
            this.createReportCRM = createReportCRM;
        }
    }
}
