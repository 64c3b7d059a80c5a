/*
 * Holds the fields of a job request (job, install, equipment, position, time, ship code, memo and
 * a list of AccessBean items) and moves them across Android components as a Parcelable.
 * writeToParcel writes thirteen scalar fields and then the list, and the Parcel constructor
 * reached through CREATOR reads them in that exact sequence, so the two methods form one layout.
 * The nested Postpiclist type has its own separate two-field layout.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class FmNewJobSetDoRequestBean implements Parcelable {

    private String jobid;
    private String jobtype;
    /**
     * This is the only primitive among the top-level fields. It is written with writeInt, so it is
     * 0 when never set and can never be null.
     */
    private int isele;
    private String installId;
    private String installName;
    private String installCode;
    private String equipId;
    private String equipName;
    private String equipCode;
    private String positionDesp;
    private String locationTime;
    private String shipCode;
    private String memo;
    /**
     * Elements are parcelled with AccessBean.CREATOR, not with the nested Postpiclist type
     * declared below.
     */
    private List<AccessBean> postpiclist;

    public FmNewJobSetDoRequestBean() {
    }

    /**
     * Lets Parcel readers and typed-list helpers rebuild instances; createFromParcel hands all the
     * work to the protected Parcel constructor.
     */
    public static final Creator<FmNewJobSetDoRequestBean> CREATOR = new Creator<FmNewJobSetDoRequestBean>() {
        @Override
        public FmNewJobSetDoRequestBean createFromParcel(Parcel in) {
            return new FmNewJobSetDoRequestBean(in);
        }

        @Override
        public FmNewJobSetDoRequestBean[] newArray(int size) {
            return new FmNewJobSetDoRequestBean[size];
        }
    };

    public String getEquipCode() {
        return equipCode;
    }

    public String getEquipId() {
        return equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public String getInstallCode() {
        return installCode;
    }

    public String getInstallId() {
        return installId;
    }

    public String getInstallName() {
        return installName;
    }

    public int getIsele() {
        return isele;
    }

    public String getJobid() {
        return jobid;
    }

    public String getJobtype() {
        return jobtype;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getPositionDesp() {
        return positionDesp;
    }

    public List<AccessBean> getPostpiclist() {
        return postpiclist;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setEquipCode(String equipCode) {
        this.equipCode = equipCode;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public void setInstallName(String installName) {
        this.installName = installName;
    }

    public void setIsele(int isele) {
        this.isele = isele;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPositionDesp(String positionDesp) {
        this.positionDesp = positionDesp;
    }

    public void setPostpiclist(List<AccessBean> postpiclist) {
        this.postpiclist = postpiclist;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor. Adding a field means
     * inserting the write and the matching read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobid);
        dest.writeString(jobtype);
        dest.writeInt(isele);
        dest.writeString(installId);
        dest.writeString(installName);
        dest.writeString(installCode);
        dest.writeString(equipId);
        dest.writeString(equipName);
        dest.writeString(equipCode);
        dest.writeString(positionDesp);
        dest.writeString(locationTime);
        dest.writeString(shipCode);
        dest.writeString(memo);
        // writeTypedList records a length of -1 for a null list, and createTypedArrayList turns
        // that back into null. A null list therefore comes back as null rather than empty.
        dest.writeTypedList(postpiclist);
    }

    /**
     * Mirrors writeToParcel step by step. The readInt for isele comes third because its write is
     * third, and reading strings and ints out of step would corrupt every later field.
     */
    protected FmNewJobSetDoRequestBean(Parcel in) {
        jobid = in.readString();
        jobtype = in.readString();
        isele = in.readInt();
        installId = in.readString();
        installName = in.readString();
        installCode = in.readString();
        equipId = in.readString();
        equipName = in.readString();
        equipCode = in.readString();
        positionDesp = in.readString();
        locationTime = in.readString();
        shipCode = in.readString();
        memo = in.readString();
        postpiclist = in.createTypedArrayList(AccessBean.CREATOR);
    }

    /**
     * A type-and-path pair with its own Parcelable layout: the int type is written before the
     * string path and read back in that same order.
     */
    public static class Postpiclist implements Parcelable {

        private int type;
        private String path;

        public Postpiclist() {
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(path);
        }

        /**
         * Reads type before path, matching writeToParcel above.
         */
        protected Postpiclist(Parcel in) {
            type = in.readInt();
            path = in.readString();
        }

        public static final Creator<Postpiclist> CREATOR = new Creator<Postpiclist>() {
            @Override
            public Postpiclist createFromParcel(Parcel in) {
                return new Postpiclist(in);
            }

            @Override
            public Postpiclist[] newArray(int size) {
                return new Postpiclist[size];
            }
        };
    }
}
