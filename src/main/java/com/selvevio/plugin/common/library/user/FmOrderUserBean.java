/*
 * Holds one user record made of strings, ints and three string lists, with getters and setters,
 * and flattens it into an Android Parcel so it can move between components. writeToParcel and the
 * protected Parcel constructor walk the fields in one fixed order that mixes strings, ints and
 * lists. CREATOR is the entry point Android uses to rebuild an instance from that sequence.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  订单 user
 */

public class FmOrderUserBean implements Parcelable {

    private String message;
    private String name;
    private String organId;
    private String password;
    private String phone;
    private String qdImCode;
    private String qdPersonId;
    private String qdUserId;
    private String toast;
    private String userId;
    /**
     * These ints have no separate unset marker: a value never set is 0, both on a new bean and
     * after a Parcel round trip.
     */
    private int partCause;
    private int ifApp;
    private String isNewFm;   //物业订单主页显示
    private int ifNewIcon;   //登录界面是否显示最新获取icon
    private List<String> regionIdList;   //区域id
    /**
     * Like regionIdList, this list and supplierIdList are written with writeStringList, so they
     * hold plain String values, and a null list stays null on the other side.
     */
    private List<String> roleIdList;
    private List<String> supplierIdList;
    private int createFlag;   //是否创建新订单标识：1有
    private int integral;   //0总部，1物业
    private int repairCanPhoto; //报修工单是否需要拍照

    /**
     * Leaves every String and List null and every int 0 until the setters run.
     */
    public FmOrderUserBean() {
    }

    public int getCreateFlag() {
        return createFlag;
    }

    public int getIfApp() {
        return ifApp;
    }

    public int getIfNewIcon() {
        return ifNewIcon;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIsNewFm() {
        return isNewFm;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOrganId() {
        return organId;
    }

    public int getPartCause() {
        return partCause;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getQdImCode() {
        return qdImCode;
    }

    public String getQdPersonId() {
        return qdPersonId;
    }

    public String getQdUserId() {
        return qdUserId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to the result change this bean and
     * what it writes to a Parcel.
     */
    public List<String> getRegionIdList() {
        return regionIdList;
    }

    public int getRepairCanPhoto() {
        return repairCanPhoto;
    }

    public List<String> getRoleIdList() {
        return roleIdList;
    }

    public List<String> getSupplierIdList() {
        return supplierIdList;
    }

    public String getToast() {
        return toast;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateFlag(int createFlag) {
        this.createFlag = createFlag;
    }

    public void setIfApp(int ifApp) {
        this.ifApp = ifApp;
    }

    public void setIfNewIcon(int ifNewIcon) {
        this.ifNewIcon = ifNewIcon;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsNewFm(String isNewFm) {
        this.isNewFm = isNewFm;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPartCause(int partCause) {
        this.partCause = partCause;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQdImCode(String qdImCode) {
        this.qdImCode = qdImCode;
    }

    public void setQdPersonId(String qdPersonId) {
        this.qdPersonId = qdPersonId;
    }

    public void setQdUserId(String qdUserId) {
        this.qdUserId = qdUserId;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setRegionIdList(List<String> regionIdList) {
        this.regionIdList = regionIdList;
    }

    public void setRepairCanPhoto(int repairCanPhoto) {
        this.repairCanPhoto = repairCanPhoto;
    }

    public void setRoleIdList(List<String> roleIdList) {
        this.roleIdList = roleIdList;
    }

    public void setSupplierIdList(List<String> supplierIdList) {
        this.supplierIdList = supplierIdList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is ten strings, two ints, isNewFm, one int, three lists, then three
        // ints, and the constructor reads exactly that sequence. Any edit on one side must be
        // matched on the other, or later fields get the wrong values.
        dest.writeString(this.message);
        dest.writeString(this.name);
        dest.writeString(this.organId);
        dest.writeString(this.password);
        dest.writeString(this.phone);
        dest.writeString(this.qdImCode);
        dest.writeString(this.qdPersonId);
        dest.writeString(this.qdUserId);
        dest.writeString(this.toast);
        dest.writeString(this.userId);
        dest.writeInt(this.partCause);
        dest.writeInt(this.ifApp);
        // isNewFm is a String that sits between int writes, so it needs writeString here and
        // readString in the constructor at the same position.
        dest.writeString(this.isNewFm);
        dest.writeInt(this.ifNewIcon);
        // writeStringList writes a count and then each string; a null list is written as -1, and
        // createStringArrayList returns null for it.
        dest.writeStringList(this.regionIdList);
        dest.writeStringList(this.roleIdList);
        dest.writeStringList(this.supplierIdList);
        dest.writeInt(this.createFlag);
        dest.writeInt(this.integral);
        dest.writeInt(this.repairCanPhoto);
    }

    /**
     * Protected so that callers go through CREATOR; each read must match the type and position of
     * its write in writeToParcel.
     */
    protected FmOrderUserBean(Parcel in) {
        this.message = in.readString();
        this.name = in.readString();
        this.organId = in.readString();
        this.password = in.readString();
        this.phone = in.readString();
        this.qdImCode = in.readString();
        this.qdPersonId = in.readString();
        this.qdUserId = in.readString();
        this.toast = in.readString();
        this.userId = in.readString();
        this.partCause = in.readInt();
        this.ifApp = in.readInt();
        this.isNewFm = in.readString();
        this.ifNewIcon = in.readInt();
        // Each call builds a new ArrayList, so the rebuilt bean does not share list instances with
        // the sender.
        this.regionIdList = in.createStringArrayList();
        this.roleIdList = in.createStringArrayList();
        this.supplierIdList = in.createStringArrayList();
        this.createFlag = in.readInt();
        this.integral = in.readInt();
        this.repairCanPhoto = in.readInt();
    }

    /**
     * Android needs this public static final field named CREATOR to turn a Parcel back into a
     * FmOrderUserBean.
     */
    public static final Parcelable.Creator<FmOrderUserBean> CREATOR = new Parcelable.Creator<FmOrderUserBean>() {
        @Override
        public FmOrderUserBean createFromParcel(Parcel source) {
            return new FmOrderUserBean(source);
        }

        @Override
        public FmOrderUserBean[] newArray(int size) {
            // Returns an array of the given length with all slots null, used by Parcel when
            // reading arrays of this type.
            return new FmOrderUserBean[size];
        }
    };
}
