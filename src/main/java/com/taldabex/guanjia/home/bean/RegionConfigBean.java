/*
 * Holds one region's settings for the money-making entry: whether it shows, its icon, image and
 * target URL, plus the message and toast from the service, with hasMakingMoneyPermission turning
 * the status code into a yes or no.
 */
package com.taldabex.guanjia.home.bean;

/**
 * moneyStatus 是否显示赚钱入口 （1显示）
 * message 接口提示信息
 * moneyUrl 赚钱入口地址
 * toast 不显示赚钱入口功能时的toast提示
 */

public class RegionConfigBean {

        private String message;
        private String moneyIcon;
        private String moneyImg;
        /**
         * Stays 0 when the response leaves it out, which counts as "not shown" in
         * hasMakingMoneyPermission.
         */
        private int moneyStatus;
        private String moneyUrl;
        private String toast;

    public String getMessage() {
        return message;
    }

    public String getMoneyIcon() {
        return moneyIcon;
    }

    public String getMoneyImg() {
        return moneyImg;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public String getMoneyUrl() {
        return moneyUrl;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Compares for exact equality with 1: a status of 1 gives true, while 0, 2 or any other value
     * gives false, so only that one code opens the entry.
     */
    public boolean hasMakingMoneyPermission() {
        return 1 == moneyStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoneyIcon(String moneyIcon) {
        this.moneyIcon = moneyIcon;
    }

    public void setMoneyImg(String moneyImg) {
        this.moneyImg = moneyImg;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public void setMoneyUrl(String moneyUrl) {
        this.moneyUrl = moneyUrl;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

}
