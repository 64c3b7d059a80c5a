/*
 * Holds one user's login-result values as strings and two ints, plus one SaasBean and a list of
 * SaasBean, and lets the whole object pass between Android components inside a Parcel. Instances
 * are either built empty and filled through setters, or rebuilt by CREATOR, which calls the Parcel
 * constructor. A Parcel carries no field names, so writeToParcel and that constructor must visit
 * the fields in exactly the same order with matching write and read calls. The nested SaasBean
 * values are written and read by SaasBean's own Parcelable code.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QualityUserBean implements Parcelable {
    private String elereasonid;
    private String imNo;
    /**
     * These two values are ints rather than strings, so they use writeInt and readInt and are 0
     * when never set.
     */
    private int isguanjia;
    private int ispianzhang;
    private String lFOAUserid;
    private String lFPassWord;
    private String lFToken;
    private String lFUserIMCode;
    private String lFUserName;
    private String lFUserPhone1;
    private String lFUserPhone2;
    private String lFUserRoles;
    private String lFUserid;
    private String message;
    private String projectreasonid;
    private String qdPersonId;
    private String qdUserId;
    /**
     * Parcelled as an object of its own, apart from saaslist, so after a round trip it is a
     * separate instance even if it was the same object as a list entry before writing.
     */
    private SaasBean saasBean;
    private List<SaasBean> saaslist;
    private String toast;

    public QualityUserBean() {
    }

    public String getElereasonid() {
        return elereasonid;
    }

    public String getImNo() {
        return imNo;
    }

    public int getIsguanjia() {
        return isguanjia;
    }

    public int getIspianzhang() {
        return ispianzhang;
    }

    public String getLFOAUserid() {
        return lFOAUserid;
    }

    public String getLFPassWord() {
        return lFPassWord;
    }

    public String getLFToken() {
        return lFToken;
    }

    public String getLFUserIMCode() {
        return lFUserIMCode;
    }

    public String getLFUserName() {
        return lFUserName;
    }

    public String getLFUserPhone1() {
        return lFUserPhone1;
    }

    public String getLFUserPhone2() {
        return lFUserPhone2;
    }

    public String getLFUserRoles() {
        return lFUserRoles;
    }

    public String getLFUserid() {
        return lFUserid;
    }

    public String getMessage() {
        return message;
    }

    public String getProjectreasonid() {
        return projectreasonid;
    }

    public String getQdPersonId() {
        return qdPersonId;
    }

    public String getQdUserId() {
        return qdUserId;
    }

    public SaasBean getSaasBean() {
        return saasBean;
    }

    public List<SaasBean> getSaaslist() {
        return saaslist;
    }

    public String getToast() {
        return toast;
    }

    public void setElereasonid(String elereasonid) {
        this.elereasonid = elereasonid;
    }

    public void setImNo(String imNo) {
        this.imNo = imNo;
    }

    public void setIsguanjia(int isguanjia) {
        this.isguanjia = isguanjia;
    }

    public void setIspianzhang(int ispianzhang) {
        this.ispianzhang = ispianzhang;
    }

    public void setLFOAUserid(String lFOAUserid) {
        this.lFOAUserid = lFOAUserid;
    }

    public void setLFPassWord(String lFPassWord) {
        this.lFPassWord = lFPassWord;
    }

    public void setLFToken(String lFToken) {
        this.lFToken = lFToken;
    }

    public void setLFUserIMCode(String lFUserIMCode) {
        this.lFUserIMCode = lFUserIMCode;
    }

    public void setLFUserName(String lFUserName) {
        this.lFUserName = lFUserName;
    }

    public void setLFUserPhone1(String lFUserPhone1) {
        this.lFUserPhone1 = lFUserPhone1;
    }

    public void setLFUserPhone2(String lFUserPhone2) {
        this.lFUserPhone2 = lFUserPhone2;
    }

    public void setLFUserRoles(String lFUserRoles) {
        this.lFUserRoles = lFUserRoles;
    }

    public void setLFUserid(String lFUserid) {
        this.lFUserid = lFUserid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProjectreasonid(String projectreasonid) {
        this.projectreasonid = projectreasonid;
    }

    public void setQdPersonId(String qdPersonId) {
        this.qdPersonId = qdPersonId;
    }

    public void setQdUserId(String qdUserId) {
        this.qdUserId = qdUserId;
    }

    public void setSaasBean(SaasBean saasBean) {
        this.saasBean = saasBean;
    }

    public void setSaaslist(List<SaasBean> saaslist) {
        this.saaslist = saaslist;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * The wire order is not the declaration order: toast goes before saaslist, and saasBean goes
     * last. Any field that is added or moved here must be mirrored at the same position in the
     * Parcel constructor, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elereasonid);
        dest.writeString(imNo);
        dest.writeInt(isguanjia);
        dest.writeInt(ispianzhang);
        dest.writeString(lFOAUserid);
        dest.writeString(lFPassWord);
        dest.writeString(lFToken);
        dest.writeString(lFUserIMCode);
        dest.writeString(lFUserName);
        dest.writeString(lFUserPhone1);
        dest.writeString(lFUserPhone2);
        dest.writeString(lFUserRoles);
        dest.writeString(lFUserid);
        dest.writeString(message);
        dest.writeString(projectreasonid);
        dest.writeString(qdPersonId);
        dest.writeString(qdUserId);
        dest.writeString(toast);
        // writeTypedList stores the element count and then each SaasBean's body, without a class
        // name; a null list is stored as count -1. For example, two entries become 2 followed by
        // two SaasBean records.
        dest.writeTypedList(saaslist);
        // writeParcelable records the class name before the body, so a null saasBean is stored as
        // a null name and is read back as null.
        dest.writeParcelable(saasBean, flags);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so the contents flag is 0.
        return 0;
    }


    /**
     * Reads in the order writeToParcel wrote; a mismatch in either method shifts every value that
     * follows.
     */
    protected QualityUserBean(Parcel in) {
        elereasonid = in.readString();
        imNo = in.readString();
        isguanjia = in.readInt();
        ispianzhang = in.readInt();
        lFOAUserid = in.readString();
        lFPassWord = in.readString();
        lFToken = in.readString();
        lFUserIMCode = in.readString();
        lFUserName = in.readString();
        lFUserPhone1 = in.readString();
        lFUserPhone2 = in.readString();
        lFUserRoles = in.readString();
        lFUserid = in.readString();
        message = in.readString();
        projectreasonid = in.readString();
        qdPersonId = in.readString();
        qdUserId = in.readString();
        toast = in.readString();
        // Uses SaasBean.CREATOR directly because writeTypedList stored no class names; a stored
        // count of -1 yields null, so a null list stays null.
        saaslist = in.createTypedArrayList(SaasBean.CREATOR);
        // The class loader lets the Parcel resolve the class name that writeParcelable stored; a
        // null entry comes back as null.
        saasBean = in.readParcelable(SaasBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild QualityUserBean objects from a Parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<QualityUserBean> CREATOR = new Creator<QualityUserBean>() {
        @Override
        public QualityUserBean createFromParcel(Parcel in) {
            return new QualityUserBean(in);
        }

        @Override
        public QualityUserBean[] newArray(int size) {
            return new QualityUserBean[size];
        }
    };
}
