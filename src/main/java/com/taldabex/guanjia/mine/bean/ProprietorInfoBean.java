/*
 * Holds an owner's gender, avatar, id, name and phone string, with plain accessors. isFemale is
 * the only derived value and compares gender with STATUS_GENDER_FEMALE. Because an int defaults to
 * 0, a bean whose gender was never set reports isFemale as true.
 */
package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class's shape; changing fields
 * can stop older serialized instances from loading.
 */
public class ProprietorInfoBean implements Serializable{
    /**
     * 业主性别值：0 女
     */
    public static final int STATUS_GENDER_FEMALE = 0;

    private int gender;
    private String personAvatar;
    private String personId;
    private String personName;
    private String telphone;

    public int getGender() {
        return gender;
    }

    public String getPersonAvatar() {
        return personAvatar;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPersonAvatar(String personAvatar) {
        this.personAvatar = personAvatar;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    /**
     * Traced: gender 0 gives true, while 1 or any other value gives false.
     */
    public boolean isFemale() {
        return STATUS_GENDER_FEMALE == gender;
    }
}
