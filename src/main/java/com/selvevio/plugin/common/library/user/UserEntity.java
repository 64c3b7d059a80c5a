/*
 * Holds one user's profile data: string fields plus three lists of ids, exposed both as public
 * fields and through plain getters and setters. It can travel between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor must
 * read them back in exactly that order. CREATOR is the hook Android uses to rebuild instances from
 * a Parcel.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description:参数 bean
 */

public class UserEntity implements Parcelable {

    public String message;

    public String name;

    public String organId;

    public String password;

    public String phone;

    public String qdImCode;

    public String qdPersonId;

    public String qdUserId;

    /**
     * These lists may be null; a null list written with writeStringList comes back as null from
     * createStringArrayList, so null survives the round trip.
     */
    public List<String> regionIdList;

    public List<String> roleIdList;

    public List<String> supplierIdList;

    public String toast;

    public String token;

    public String userId;

    /**
     * Leaves every field null; callers fill it through the setters or the public fields.
     */
    public UserEntity() {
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

    public List<String> getRegionIdList() {
        return regionIdList;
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

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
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

    public void setRegionIdList(List<String> regionIdList) {
        this.regionIdList = regionIdList;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field for field. The
        // token is written last, after the three lists, not where it is declared, so a new field
        // must be added at the same position in both methods.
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
        dest.writeStringList(this.regionIdList);
        dest.writeStringList(this.roleIdList);
        dest.writeStringList(this.supplierIdList);
        dest.writeString(this.token);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected UserEntity(Parcel in) {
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
        // createStringArrayList builds a new ArrayList from the parcel, so the rebuilt object does
        // not share list instances with the sender.
        this.regionIdList = in.createStringArrayList();
        this.roleIdList = in.createStringArrayList();
        this.supplierIdList = in.createStringArrayList();
        this.token = in.readString();
    }

    /**
     * Android finds this through reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new UserEntity[size];
        }
    };
}
