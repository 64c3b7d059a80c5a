/*
 * Wraps one job record: an integer job type taken from the TYPE_ constants, a user id, a job id
 * and a job code, up to four payload beans of different kinds, and a status with an error message.
 * The class never checks that jobtype matches the payload that is set. Any mix of null and
 * non-null payloads is written and read as is. writeToParcel and the Parcel constructor share one
 * fixed order of ten values.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;

public class OfflineJobBean implements Parcelable {
    /**
     * The values are not consecutive (0, 3, 7, 8, 9). Nothing here rejects a jobtype outside this
     * set, and a new bean's default of 0 equals TYPE_CRM_JOB_FINISH.
     */
    public static final int TYPE_CRM_JOB_FINISH = 0;
    public static final int TYPE_EV_JOB_FINISH = 3;
    public static final int TYPE_FM_JOB_FINISH = 7;
    public static final int TYPE_FM_CREATE_JOB = 8;
    public static final int TYPE_EV_CREATE_JOB = 9;
    private int jobtype;
    private String touserid;
    private String jobid;
    private String jobcode;


    private CrmJobOverRequestBean crmBean;
    private EvOfflineJobBean evOfflineJobBean;
    private FmOfflineOrderRequestBean fmOfflineOrderRequestBean;
    private FmCreateOrderRequestBean fmCreateOrderRequestBean;

    /**
     * No constants for status are declared here; it is 0 and errorMsg is null until set.
     */
    private int status;
    private String errorMsg;

    /**
     * Reads the ten values in exactly the order writeToParcel writes them: four simple values,
     * four payloads, then status and errorMsg.
     */
    protected OfflineJobBean(Parcel in) {
        jobtype = in.readInt();
        touserid = in.readString();
        jobid = in.readString();
        jobcode = in.readString();
        // Each payload is read with its own class loader. A payload that was null when written
        // comes back null, because writeParcelable stored a null marker for it.
        crmBean = in.readParcelable(CrmJobOverRequestBean.class.getClassLoader());
        evOfflineJobBean = in.readParcelable(EvOfflineJobBean.class.getClassLoader());
        fmOfflineOrderRequestBean = in.readParcelable(FmOfflineOrderRequestBean.class.getClassLoader());
        fmCreateOrderRequestBean = in.readParcelable(FmCreateOrderRequestBean.class.getClassLoader());
        status = in.readInt();
        errorMsg = in.readString();
    }

    public static final Creator<OfflineJobBean> CREATOR = new Creator<OfflineJobBean>() {
        @Override
        public OfflineJobBean createFromParcel(Parcel in) {
            return new OfflineJobBean(in);
        }

        @Override
        public OfflineJobBean[] newArray(int size) {
            return new OfflineJobBean[size];
        }
    };

    public CrmJobOverRequestBean getCrmBean() {
        return crmBean;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public EvOfflineJobBean getEvOfflineJobBean() {
        return evOfflineJobBean;
    }

    public FmCreateOrderRequestBean getFmCreateOrderRequestBean() {
        return fmCreateOrderRequestBean;
    }

    public FmOfflineOrderRequestBean getFmOfflineOrderRequestBean() {
        return fmOfflineOrderRequestBean;
    }

    public String getJobcode() {
        return jobcode;
    }

    public String getJobid() {
        return jobid;
    }

    public int getJobtype() {
        return jobtype;
    }

    public int getStatus() {
        return status;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setCrmBean(CrmJobOverRequestBean crmBean) {
        this.crmBean = crmBean;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setEvOfflineJobBean(EvOfflineJobBean evOfflineJobBean) {
        this.evOfflineJobBean = evOfflineJobBean;
    }

    public void setFmCreateOrderRequestBean(FmCreateOrderRequestBean fmCreateOrderRequestBean) {
        this.fmCreateOrderRequestBean = fmCreateOrderRequestBean;
    }

    public void setFmOfflineOrderRequestBean(FmOfflineOrderRequestBean fmOfflineOrderRequestBean) {
        this.fmOfflineOrderRequestBean = fmOfflineOrderRequestBean;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jobtype goes first because it is the int the constructor reads first. Adding a field
        // anywhere in this method needs the same insertion at the same position in that
        // constructor.
        dest.writeInt(this.jobtype);
        dest.writeString(this.touserid);
        dest.writeString(this.jobid);
        dest.writeString(this.jobcode);
        dest.writeParcelable(this.crmBean, flags);
        dest.writeParcelable(this.evOfflineJobBean, flags);
        dest.writeParcelable(this.fmOfflineOrderRequestBean, flags);
        dest.writeParcelable(this.fmCreateOrderRequestBean, flags);
        dest.writeInt(this.status);
        dest.writeString(this.errorMsg);
    }

    /**
     * Leaves jobtype and status at 0, so an unconfigured record reports TYPE_CRM_JOB_FINISH as its
     * type.
     */
    public OfflineJobBean() {
    }

}
