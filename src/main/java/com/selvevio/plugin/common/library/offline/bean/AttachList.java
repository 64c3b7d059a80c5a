/*
 * Plain attachment holder for FM work orders: a type code and name, a file URL, and a location
 * with its timestamp. It has no Parcelable support, and FmCreateOrderRequestBean stores these in
 * its attachCreateList.
 */
package com.selvevio.plugin.common.library.offline.bean;

public class AttachList {

    private int adjunctType;
    private String adjunctTypeName;
    private String adjunctUrl;
    private String location;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long locationTime;

    public int getAdjunctType() {
        return adjunctType;
    }

    public String getAdjunctTypeName() {
        return adjunctTypeName;
    }

    public String getAdjunctUrl() {
        return adjunctUrl;
    }

    public String getLocation() {
        return location;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setAdjunctType(int adjunctType) {
        this.adjunctType = adjunctType;
    }

    public void setAdjunctTypeName(String adjunctTypeName) {
        this.adjunctTypeName = adjunctTypeName;
    }

    public void setAdjunctUrl(String adjunctUrl) {
        this.adjunctUrl = adjunctUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }
}
