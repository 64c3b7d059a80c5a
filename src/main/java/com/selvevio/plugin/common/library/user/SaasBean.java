/*
 * Describes one organisation entry (ids, names, two int values, a role string and a name string)
 * together with a list of supplier entries, each pairing a community id with a supplier id. It is
 * parcelled both on its own, as QualityUserBean's single saasBean, and as the elements of
 * QualityUserBean's saaslist. Both paths use the same writeToParcel and Parcel constructor, so the
 * two must stay in step field by field.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaasBean implements Parcelable {
    private String organId;
    private String organName;
    private String eleReasonId;
    private String projectReasonId;
    /**
     * These are ints, 0 when never set, and are written with writeInt.
     */
    private int isGuanJia;
    private int isPianZhang;
    private String eletransroles;
    private String saasname;
    private String saasid;
    private List<SupplierlistEntity> supplierlist;

    public SaasBean() {
    }

    public String getEleReasonId() {
        return eleReasonId;
    }

    public String getEletransroles() {
        return eletransroles;
    }

    public int getIsGuanJia() {
        return isGuanJia;
    }

    public int getIsPianZhang() {
        return isPianZhang;
    }

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getProjectReasonId() {
        return projectReasonId;
    }

    public String getSaasid() {
        return saasid;
    }

    public String getSaasname() {
        return saasname;
    }

    public List<SupplierlistEntity> getSupplierlist() {
        return supplierlist;
    }

    public void setEleReasonId(String eleReasonId) {
        this.eleReasonId = eleReasonId;
    }

    public void setEletransroles(String eletransroles) {
        this.eletransroles = eletransroles;
    }

    public void setIsGuanJia(int isGuanJia) {
        this.isGuanJia = isGuanJia;
    }

    public void setIsPianZhang(int isPianZhang) {
        this.isPianZhang = isPianZhang;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setProjectReasonId(String projectReasonId) {
        this.projectReasonId = projectReasonId;
    }

    public void setSaasid(String saasid) {
        this.saasid = saasid;
    }

    public void setSaasname(String saasname) {
        this.saasname = saasname;
    }

    public void setSupplierlist(List<SupplierlistEntity> supplierlist) {
        this.supplierlist = supplierlist;
    }


    /**
     * The wire order follows the field declarations, not the getter order, and the supplier list
     * ends the record.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organId);
        dest.writeString(organName);
        dest.writeString(eleReasonId);
        dest.writeString(projectReasonId);
        dest.writeInt(isGuanJia);
        dest.writeInt(isPianZhang);
        dest.writeString(eletransroles);
        dest.writeString(saasname);
        dest.writeString(saasid);
        // The count comes first, then each supplier's two strings; a null list becomes -1. For
        // example, two suppliers are stored as 2 followed by four strings.
        dest.writeTypedList(supplierlist);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads back in writeToParcel's order; a skipped or extra read shifts every later field.
     */
    protected SaasBean(Parcel in) {
        organId = in.readString();
        organName = in.readString();
        eleReasonId = in.readString();
        projectReasonId = in.readString();
        isGuanJia = in.readInt();
        isPianZhang = in.readInt();
        eletransroles = in.readString();
        saasname = in.readString();
        saasid = in.readString();
        // SupplierlistEntity.CREATOR builds each entry, and a stored -1 yields null.
        supplierlist = in.createTypedArrayList(SupplierlistEntity.CREATOR);

    }

    /**
     * QualityUserBean uses this CREATOR directly for the entries of its list, and readParcelable
     * finds it for the single saasBean.
     */
    public static final Creator<SaasBean> CREATOR = new Creator<SaasBean>() {
        @Override
        public SaasBean createFromParcel(Parcel in) {
            return new SaasBean(in);
        }

        @Override
        public SaasBean[] newArray(int size) {
            return new SaasBean[size];
        }
    };


    /**
     * One supplier entry, a community id and then a supplier id, in the same order on write and
     * read.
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

        public static final Creator<SupplierlistEntity> CREATOR = new Creator<SupplierlistEntity>() {
            @Override
            public SupplierlistEntity createFromParcel(Parcel source) {
                return new SupplierlistEntity(source);
            }

            @Override
            public SupplierlistEntity[] newArray(int size) {
                return new SupplierlistEntity[size];
            }
        };
    }
}
