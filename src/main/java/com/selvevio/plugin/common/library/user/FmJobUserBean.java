/*
 * Holds one user record as plain fields with getters and setters: seventeen strings, two ints, one
 * SaasBean and two lists. It flattens that record into an Android Parcel so it can be passed
 * between components. writeToParcel and the protected Parcel constructor go through the fields in
 * one fixed order, and CREATOR is what Android calls to rebuild an instance. The nested
 * SupplierlistEntity follows the same write, read and CREATOR pattern for each element of
 * supplierlist.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  工单user bean
 */

public class FmJobUserBean implements Parcelable {

    /**
     * A new bean has every String and List null and every int 0 until a setter runs; a Parcel
     * round trip keeps null strings and null lists as null.
     */
    private String eleroles;
    private int isguanjia;
    private int ispianzhang;
    private String lfOAUserid;
    private String lfPassWord;
    private String lfToken;
    private String lfUserIMCode;
    private String lfUserName;
    private String lfUserPhone1;
    private String lfUserPhone2;
    private String lfUserRoles;
    private String lfUserid;
    private String message;
    private String qdPersonId;
    private String qdUserId;
    private String qdimcode;
    private String toast;
    private SaasBean saasBean;
    private List<SaasBean> saaslist;
    private List<SupplierlistEntity> supplierlist;

    /**
     * Leaves every field at null or 0; the Parcel constructor below is the only other way to build
     * an instance.
     */
    public FmJobUserBean() {
    }

    public String getEleroles() {
        return eleroles;
    }

    public int getIsguanjia() {
        return isguanjia;
    }

    public int getIspianzhang() {
        return ispianzhang;
    }

    public String getLfOAUserid() {
        return lfOAUserid;
    }

    public String getLfPassWord() {
        return lfPassWord;
    }

    public String getLfToken() {
        return lfToken;
    }

    public String getLfUserIMCode() {
        return lfUserIMCode;
    }

    public String getLfUserName() {
        return lfUserName;
    }

    public String getLfUserPhone1() {
        return lfUserPhone1;
    }

    public String getLfUserPhone2() {
        return lfUserPhone2;
    }

    public String getLfUserRoles() {
        return lfUserRoles;
    }

    public String getLfUserid() {
        return lfUserid;
    }

    public String getMessage() {
        return message;
    }

    public String getQdPersonId() {
        return qdPersonId;
    }

    public String getQdUserId() {
        return qdUserId;
    }

    public String getQdimcode() {
        return qdimcode;
    }

    public SaasBean getSaasBean() {
        return saasBean;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean and what it later writes to a Parcel.
     */
    public List<SaasBean> getSaaslist() {
        return saaslist;
    }

    public List<SupplierlistEntity> getSupplierlist() {
        return supplierlist;
    }

    public String getToast() {
        return toast;
    }

    public void setEleroles(String eleroles) {
        this.eleroles = eleroles;
    }

    public void setIsguanjia(int isguanjia) {
        this.isguanjia = isguanjia;
    }

    public void setIspianzhang(int ispianzhang) {
        this.ispianzhang = ispianzhang;
    }

    public void setLfOAUserid(String lfOAUserid) {
        this.lfOAUserid = lfOAUserid;
    }

    public void setLfPassWord(String lfPassWord) {
        this.lfPassWord = lfPassWord;
    }

    public void setLfToken(String lfToken) {
        this.lfToken = lfToken;
    }

    public void setLfUserIMCode(String lfUserIMCode) {
        this.lfUserIMCode = lfUserIMCode;
    }

    public void setLfUserName(String lfUserName) {
        this.lfUserName = lfUserName;
    }

    public void setLfUserPhone1(String lfUserPhone1) {
        this.lfUserPhone1 = lfUserPhone1;
    }

    public void setLfUserPhone2(String lfUserPhone2) {
        this.lfUserPhone2 = lfUserPhone2;
    }

    public void setLfUserRoles(String lfUserRoles) {
        this.lfUserRoles = lfUserRoles;
    }

    public void setLfUserid(String lfUserid) {
        this.lfUserid = lfUserid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQdPersonId(String qdPersonId) {
        this.qdPersonId = qdPersonId;
    }

    public void setQdUserId(String qdUserId) {
        this.qdUserId = qdUserId;
    }

    public void setQdimcode(String qdimcode) {
        this.qdimcode = qdimcode;
    }

    public void setSaasBean(SaasBean saasBean) {
        this.saasBean = saasBean;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setSaaslist(List<SaasBean> saaslist) {
        this.saaslist = saaslist;
    }

    public void setSupplierlist(List<SupplierlistEntity> supplierlist) {
        this.supplierlist = supplierlist;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Element type of supplierlist with two strings; writeToParcel puts communityid before
     * supplierId, and the Parcel constructor must read them in that same order.
     */
    public static class SupplierlistEntity implements Parcelable {

        private String communityid;
        private String supplierId;

        public SupplierlistEntity() {
        }

        public String getCommunityid() {
            return communityid;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setCommunityid(String communityid) {
            this.communityid = communityid;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened form carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.communityid);
            dest.writeString(this.supplierId);
        }

        protected SupplierlistEntity(Parcel in) {
            this.communityid = in.readString();
            this.supplierId = in.readString();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to build each element,
         * so it must stay a public static final field named CREATOR.
         */
        public static final Creator<SupplierlistEntity> CREATOR = new Creator<SupplierlistEntity>() {
            @Override
            public SupplierlistEntity createFromParcel(Parcel source) {
                return new SupplierlistEntity(source);
            }

            @Override
            public SupplierlistEntity[] newArray(int size) {
                // Returns an array of the requested length with every slot null, for Parcel code
                // that reads arrays of this type.
                return new SupplierlistEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 means nothing in the flattened form, including the nested SaasBean as written here, is
        // a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the Parcel constructor reads the same sequence.
        // Adding, removing or moving one write without the matching read shifts every later value
        // into the wrong field.
        dest.writeString(this.eleroles);
        dest.writeInt(this.isguanjia);
        dest.writeInt(this.ispianzhang);
        dest.writeString(this.lfOAUserid);
        dest.writeString(this.lfPassWord);
        dest.writeString(this.lfToken);
        dest.writeString(this.lfUserIMCode);
        dest.writeString(this.lfUserName);
        dest.writeString(this.lfUserPhone1);
        dest.writeString(this.lfUserPhone2);
        dest.writeString(this.lfUserRoles);
        dest.writeString(this.lfUserid);
        dest.writeString(this.message);
        dest.writeString(this.qdPersonId);
        dest.writeString(this.qdUserId);
        dest.writeString(this.qdimcode);
        dest.writeString(this.toast);
        // writeTypedList writes a count followed by each element's own writeToParcel output; a
        // null list is written as count -1, and createTypedArrayList turns that back into null.
        dest.writeTypedList(this.saaslist);
        // The flags are passed on to the nested object; writeParcelable also records its class
        // name, which is why the read side supplies a class loader.
        dest.writeParcelable(this.saasBean, flags);
        dest.writeTypedList(this.supplierlist);
    }

    /**
     * Protected so that outside code rebuilds through CREATOR. For example, the two readInt calls
     * must come right after eleroles because the two writeInt calls do.
     */
    protected FmJobUserBean(Parcel in) {
        this.eleroles = in.readString();
        this.isguanjia = in.readInt();
        this.ispianzhang = in.readInt();
        this.lfOAUserid = in.readString();
        this.lfPassWord = in.readString();
        this.lfToken = in.readString();
        this.lfUserIMCode = in.readString();
        this.lfUserName = in.readString();
        this.lfUserPhone1 = in.readString();
        this.lfUserPhone2 = in.readString();
        this.lfUserRoles = in.readString();
        this.lfUserid = in.readString();
        this.message = in.readString();
        this.qdPersonId = in.readString();
        this.qdUserId = in.readString();
        this.qdimcode = in.readString();
        this.toast = in.readString();
        // Each element is rebuilt through SaasBean.CREATOR as a new object, so the list has equal
        // contents but is not the sender's list instance.
        this.saaslist = in.createTypedArrayList(SaasBean.CREATOR);
        // The class loader resolves the class name that writeParcelable stored; a null saasBean
        // reads back as null.
        this.saasBean = in.readParcelable(SaasBean.class.getClassLoader());
        this.supplierlist = in.createTypedArrayList(SupplierlistEntity.CREATOR);
    }

    /**
     * Android looks up this exact field to rebuild the bean from a Parcel, for example when it
     * arrives through an Intent extra.
     */
    public static final Parcelable.Creator<FmJobUserBean> CREATOR = new Parcelable.Creator<FmJobUserBean>() {
        @Override
        public FmJobUserBean createFromParcel(Parcel source) {
            return new FmJobUserBean(source);
        }

        @Override
        public FmJobUserBean[] newArray(int size) {
            return new FmJobUserBean[size];
        }
    };
}
