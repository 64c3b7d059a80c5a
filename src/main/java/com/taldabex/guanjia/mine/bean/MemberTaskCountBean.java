/*
 * Holds three int tallies named good, medium and poor, with plain getters and setters; unset
 * tallies read 0 and no method sums or checks them.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class MemberTaskCountBean extends BaseBean {
    private int medium;
    private int good;
    private int poor;

    public int getGood() {
        return good;
    }

    public int getMedium() {
        return medium;
    }

    public int getPoor() {
        return poor;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public void setPoor(int poor) {
        this.poor = poor;
    }
}
