/*
 * Holds an equipment code and five float values (fnum, jfnum, gnum, pnum, ptnum), each paired with
 * a new-prefixed counterpart, plus a second code and a float meterType. It has no logic, no
 * validation and no serialization; every field is written and read only through its plain
 * accessor.
 */
package com.calsalia.fm.bean;

public class NewFmJobMeterNumBean {
    /**
     * Null until set; nothing ties it to newequipcode, so the two may hold the same value,
     * different values or nulls.
     */
    private String equipcode;
    /**
     * Stored as a float like the readings. No set of allowed values is checked here, and it is
     * 0.0f until set.
     */
    private float meterType;
    private String newequipcode;
    /**
     * Each float is 0.0f until its setter is called, so an unset value cannot be told apart from a
     * real zero. The new-prefixed field beside each one is set on its own and is never derived
     * from it.
     */
    private float fnum;
    private float newfnum;
    private float jfnum;
    private float newjfnum;
    private float gnum;
    private float newgnum;
    private float pnum;
    private float newpnum;
    private float ptnum;
    private float newptnum;

    public String getEquipcode() {
        return equipcode;
    }

    public float getFnum() {
        return fnum;
    }

    public float getGnum() {
        return gnum;
    }

    public float getJfnum() {
        return jfnum;
    }

    public float getMeterType() {
        return meterType;
    }

    public String getNewequipcode() {
        return newequipcode;
    }

    public float getNewfnum() {
        return newfnum;
    }

    public float getNewgnum() {
        return newgnum;
    }

    public float getNewjfnum() {
        return newjfnum;
    }

    public float getNewpnum() {
        return newpnum;
    }

    public float getNewptnum() {
        return newptnum;
    }

    public float getPnum() {
        return pnum;
    }

    public float getPtnum() {
        return ptnum;
    }

    public void setEquipcode(String equipcode) {
        this.equipcode = equipcode;
    }

    public void setFnum(float fnum) {
        this.fnum = fnum;
    }

    public void setGnum(float gnum) {
        this.gnum = gnum;
    }

    public void setJfnum(float jfnum) {
        this.jfnum = jfnum;
    }

    public void setMeterType(float meterType) {
        this.meterType = meterType;
    }

    public void setNewequipcode(String newequipcode) {
        this.newequipcode = newequipcode;
    }

    public void setNewfnum(float newfnum) {
        this.newfnum = newfnum;
    }

    public void setNewgnum(float newgnum) {
        this.newgnum = newgnum;
    }

    public void setNewjfnum(float newjfnum) {
        this.newjfnum = newjfnum;
    }

    public void setNewpnum(float newpnum) {
        this.newpnum = newpnum;
    }

    public void setNewptnum(float newptnum) {
        this.newptnum = newptnum;
    }

    public void setPnum(float pnum) {
        this.pnum = pnum;
    }

    public void setPtnum(float ptnum) {
        this.ptnum = ptnum;
    }
}
