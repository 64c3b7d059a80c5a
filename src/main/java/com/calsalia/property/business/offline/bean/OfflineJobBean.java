/*
 * Records one offline job: its kind code, the owning user, job id and code, a status, an error
 * message and flag, and up to four optional request payloads of different types. All fields are
 * moved between Android components as a Parcel. writeToParcel writes the fields in a fixed order,
 * the protected Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor.
 */
package com.calsalia.property.business.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.business.overjob.bean.CrmJobOverRequestBean;
import com.calsalia.property.newfm.bean.FmOfflineOrderRequestBean;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;

public class OfflineJobBean implements Parcelable {
    /**
     * Codes for jobtype; setJobtype does not check its argument, so any int is stored as given.
     */
    public static final int TYPE_CRM_JOB_FINISH = 0;
    public static final int TYPE_EV_JOB_FINISH = 3;
    public static final int TYPE_FM_JOB_FINISH = 7;
    public static final int TYPE_FM_CREATE_JOB = 8;//FM 创建新工单
    public static final int TYPE_EV_CREATE_JOB = 9;//EV 创建新工单

    /**
     * A value for errorFlag; a bean built with the no-arg constructor starts with errorFlag 0, not
     * this value.
     */
    public static final int ERROR_FLAG_CRM_INPUT_REASON = 1;//报事离线，转入了客户原因待选择的状态

    private int jobtype;//离线工单类型
    /**
     * 离线任务所属用户
     */
    private String touserid;
    private String jobid;
    private String jobcode;
    /**
     * Each of these four payloads may be null; writeParcelable writes a null mark and
     * readParcelable returns null for it.
     */
    private CrmJobOverRequestBean crmBean;
    private EvOfflineJobBean evOfflineJobBean;
    private FmOfflineOrderRequestBean fmOfflineOrderRequestBean;
    private FmCreateOrderRequestBean fmCreateOrderRequestBean;//fm 创建工单需要上传的参数
    /**
     * No status codes are defined here; it starts at 0 until setStatus is called.
     */
    private int status;
    private String errorMsg;

    private int errorFlag;//错误标记字段

    public int getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(int errorFlag) {
        this.errorFlag = errorFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public CrmJobOverRequestBean getCrmBean() {
        return crmBean;
    }

    public void setCrmBean(CrmJobOverRequestBean crmBean) {
        this.crmBean = crmBean;
    }

    public String getJobcode() {
        return jobcode;
    }

    public void setJobcode(String jobcode) {
        this.jobcode = jobcode;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public int getJobtype() {
        return jobtype;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public EvOfflineJobBean getEvOfflineJobBean() {
        return evOfflineJobBean;
    }

    public void setEvOfflineJobBean(EvOfflineJobBean evOfflineJobBean) {
        this.evOfflineJobBean = evOfflineJobBean;
    }

    public FmOfflineOrderRequestBean getFmOfflineOrderRequestBean() {
        return fmOfflineOrderRequestBean;
    }

    public void setFmOfflineOrderRequestBean(FmOfflineOrderRequestBean fmOfflineOrderRequestBean) {
        this.fmOfflineOrderRequestBean = fmOfflineOrderRequestBean;
    }

    public FmCreateOrderRequestBean getFmCreateOrderRequestBean() {
        return fmCreateOrderRequestBean;
    }

    public void setFmCreateOrderRequestBean(FmCreateOrderRequestBean fmCreateOrderRequestBean) {
        this.fmCreateOrderRequestBean = fmCreateOrderRequestBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTouserid() {
        return touserid;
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
        // The Parcel constructor reads in this exact order, so adding or moving a field means
        // changing both methods together.
        dest.writeInt(this.jobtype);
        dest.writeString(this.touserid);
        dest.writeString(this.jobid);
        dest.writeString(this.jobcode);
        // writeParcelable stores the payload's class name before its contents, and the caller's
        // flags are passed on to each nested write.
        dest.writeParcelable(this.crmBean, flags);
        dest.writeParcelable(this.evOfflineJobBean, flags);
        dest.writeParcelable(this.fmOfflineOrderRequestBean, flags);
        dest.writeParcelable(this.fmCreateOrderRequestBean, flags);
        dest.writeInt(this.status);
        dest.writeString(this.errorMsg);
        dest.writeInt(this.errorFlag);
    }

    public OfflineJobBean() {
    }

    /**
     * Protected, so outside this class and its subclasses it is reached through CREATOR.
     */
    protected OfflineJobBean(Parcel in) {
        this.jobtype = in.readInt();
        this.touserid = in.readString();
        this.jobid = in.readString();
        this.jobcode = in.readString();
        // Each payload type's class loader is used to resolve the class name that writeParcelable
        // stored.
        this.crmBean = in.readParcelable(CrmJobOverRequestBean.class.getClassLoader());
        this.evOfflineJobBean = in.readParcelable(EvOfflineJobBean.class.getClassLoader());
        this.fmOfflineOrderRequestBean = in.readParcelable(FmOfflineOrderRequestBean.class.getClassLoader());
        this.fmCreateOrderRequestBean = in.readParcelable(FmCreateOrderRequestBean.class.getClassLoader());
        this.status = in.readInt();
        this.errorMsg = in.readString();
        this.errorFlag = in.readInt();
    }

    /**
     * Android reads this static field to rebuild the bean; createFromParcel calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<OfflineJobBean> CREATOR = new Parcelable.Creator<OfflineJobBean>() {
        @Override
        public OfflineJobBean createFromParcel(Parcel source) {
            return new OfflineJobBean(source);
        }

        @Override
        public OfflineJobBean[] newArray(int size) {
            return new OfflineJobBean[size];
        }
    };
}
