/*
 * Serializable holder of a door permission list and a numeric door user id. The int id reads 0
 * when never set, and the list may be null.
 */
package com.taldabex.guanjia.global.business.opendoor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门禁权限：可开的门禁设备（doorLimits）和开门用的用户 id
 */
public class BindBrickListBean implements Serializable {

    private List<String> doorLimits;
    private int doorUserId;

    public List<String> getDoorLimits() {
        return doorLimits;
    }

    public void setDoorLimits(List<String> doorLimits) {
        this.doorLimits = doorLimits;
    }

    public int getDoorUserId() {
        return doorUserId;
    }

    public void setDoorUserId(int doorUserId) {
        this.doorUserId = doorUserId;
    }
}
