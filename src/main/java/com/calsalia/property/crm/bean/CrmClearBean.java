/*
 * One entry with a name, a short name and an int status, as plain public fields with getters and
 * setters; nothing here checks or derives any of them.
 */
package com.calsalia.property.crm.bean;

public class CrmClearBean {
    public String name;
    public String shortName;
    public int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
