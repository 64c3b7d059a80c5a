/*
 * Holds ready-made header text for a property fee screen: the title, description, payment rate and
 * date text, plus a flag saying whether the screen shows a building list. It implements
 * Serializable, so it can be written whole by Java serialization.
 */
package com.taldabex.guanjia.home.bean;

import java.io.Serializable;

public class PropertyFeesHeaderBean implements Serializable {
    private String title;
    private String description;
    private String paymentRate;
    private String dateDesc;
    private boolean isBuildingList;

    public PropertyFeesHeaderBean() {
    }

    public String getDateDesc() {
        return this.dateDesc;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPaymentRate() {
        return this.paymentRate;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * In JavaBeans terms, the boolean field isBuildingList is exposed as a property named
     * buildingList, read through isBuildingList() and written through setBuildingList().
     */
    public boolean isBuildingList() {
        return this.isBuildingList;
    }

    public void setBuildingList(boolean buildingList) {
        this.isBuildingList = buildingList;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentRate(String paymentRate) {
        this.paymentRate = paymentRate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
