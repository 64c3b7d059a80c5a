/*
 * Groups 24 fields for one request: ids and names as strings, nine int codes, totals kept as
 * strings, a signature path and url, five typed lists and one nested parcelable. The bean travels
 * between Android components as a Parcelable. writeToParcel and the parcel constructor move all
 * fields in one fixed order, and CREATOR ties the two together when a parcel is read back. Getters
 * and setters pass references straight through, so lists are shared, not copied.
 */
package com.calsalia.property.business.overjob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.calsalia.fm.bean.ApiCustomParamBean;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPepleParam;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import java.util.ArrayList;
import java.util.List;

public class CrmJobOverRequestBean implements Parcelable {
    public String beCommunityId;
    public String reportName;
    public String reason1Id;
    public String reasenid2;
    public String reasenid3;
    public int procMode;
    public int closeType;
    public int chargeType;
    public int ifCharge;
    public int ifChargeToast;
    public int isScrap;
    public int roomIsPublic;
    public int workTimes;
    public int finishInsuranceNum;
    /**
     * countall and realCountAll are text, and nothing here parses them or keeps them in step.
     */
    public String countall;
    public String realCountAll;
    public String signalpath;
    public String signalurl;
    /**
     * Its elements are rebuilt through AccessBean.CREATOR, so they must be AccessBean instances
     * when written.
     */
    public List<AccessBean> jobdetail;
    /**
     * Declared as ArrayList, unlike its neighbours; createTypedArrayList returns an ArrayList, so
     * reading fits either type.
     */
    public ArrayList<JobChargeInfo> paylist;
    public ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList;
    public List<AssistingPeopleBean> assistingPeopleList;
    public List<ApiCustomParamBean> customize;
    /**
     * A single CrmRemindPepleParam rather than a list; it travels through writeParcelable and
     * readParcelable.
     */
    public CrmRemindPepleParam procUserLlist;

    /**
     * Leaves every int at 0 and every string, list and the nested object null until set.
     */
    public CrmJobOverRequestBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or moving
     * a field on one side only shifts every later read, so countall, for example, would then get
     * bytes meant for another field.
     */
    protected CrmJobOverRequestBean(Parcel in) {
        beCommunityId = in.readString();
        reportName = in.readString();
        reason1Id = in.readString();
        reasenid2 = in.readString();
        reasenid3 = in.readString();
        // The nine ints sit between the first five strings and the last four, and their count and
        // order must match the writeInt calls.
        procMode = in.readInt();
        closeType = in.readInt();
        chargeType = in.readInt();
        ifCharge = in.readInt();
        ifChargeToast = in.readInt();
        isScrap = in.readInt();
        roomIsPublic = in.readInt();
        workTimes = in.readInt();
        finishInsuranceNum = in.readInt();
        countall = in.readString();
        realCountAll = in.readString();
        signalpath = in.readString();
        signalurl = in.readString();
        // createTypedArrayList gives null when the list was written as null, so a null list stays
        // null after the trip rather than turning empty.
        jobdetail = in.createTypedArrayList(AccessBean.CREATOR);
        paylist = in.createTypedArrayList(JobChargeInfo.CREATOR);
        mtOrderItemAddDtoList = in.createTypedArrayList(CrmOrderMaterielBean.CREATOR);
        // Each helper comes back through AssistingPeopleBean.CREATOR, which reads userId and then
        // proportion.
        assistingPeopleList = in.createTypedArrayList(AssistingPeopleBean.CREATOR);
        customize = in.createTypedArrayList(ApiCustomParamBean.CREATOR);
        // The class loader lets the parcel load CrmRemindPepleParam, and a null written by
        // writeParcelable reads back as null.
        procUserLlist = in.readParcelable(CrmRemindPepleParam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beCommunityId);
        dest.writeString(reportName);
        dest.writeString(reason1Id);
        dest.writeString(reasenid2);
        dest.writeString(reasenid3);
        dest.writeInt(procMode);
        dest.writeInt(closeType);
        dest.writeInt(chargeType);
        dest.writeInt(ifCharge);
        dest.writeInt(ifChargeToast);
        dest.writeInt(isScrap);
        dest.writeInt(roomIsPublic);
        dest.writeInt(workTimes);
        dest.writeInt(finishInsuranceNum);
        dest.writeString(countall);
        dest.writeString(realCountAll);
        dest.writeString(signalpath);
        dest.writeString(signalurl);
        // writeTypedList writes a count and then each element; a null list is written as -1, which
        // the reader turns back into null.
        dest.writeTypedList(jobdetail);
        dest.writeTypedList(paylist);
        dest.writeTypedList(mtOrderItemAddDtoList);
        dest.writeTypedList(assistingPeopleList);
        dest.writeTypedList(customize);
        // flags are passed on to the nested object's own writeToParcel.
        dest.writeParcelable(procUserLlist, flags);
    }

    @Override
    public int describeContents() {
        // 0 says the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name when it rebuilds the bean from a parcel;
     * newArray only sizes an empty array.
     */
    public static final Creator<CrmJobOverRequestBean> CREATOR = new Creator<CrmJobOverRequestBean>() {
        @Override
        public CrmJobOverRequestBean createFromParcel(Parcel in) {
            return new CrmJobOverRequestBean(in);
        }
        @Override
        public CrmJobOverRequestBean[] newArray(int size) {
            return new CrmJobOverRequestBean[size];
        }
    };

    public String getBeCommunityId() {
        return beCommunityId;
    }

    public void setBeCommunityId(String beCommunityId) {
        this.beCommunityId = beCommunityId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getReason1Id() {
        return reason1Id;
    }

    public void setReason1Id(String reason1Id) {
        this.reason1Id = reason1Id;
    }

    public String getReasenid2() {
        return reasenid2;
    }

    public void setReasenid2(String reasenid2) {
        this.reasenid2 = reasenid2;
    }

    public String getReasenid3() {
        return reasenid3;
    }

    public void setReasenid3(String reasenid3) {
        this.reasenid3 = reasenid3;
    }

    public int getProcMode() {
        return procMode;
    }

    public void setProcMode(int procMode) {
        this.procMode = procMode;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(int ifCharge) {
        this.ifCharge = ifCharge;
    }

    public int getIfChargeToast() {
        return ifChargeToast;
    }

    public void setIfChargeToast(int ifChargeToast) {
        this.ifChargeToast = ifChargeToast;
    }

    public int getIsScrap() {
        return isScrap;
    }

    public void setIsScrap(int isScrap) {
        this.isScrap = isScrap;
    }

    public int getRoomIsPublic() {
        return roomIsPublic;
    }

    public void setRoomIsPublic(int roomIsPublic) {
        this.roomIsPublic = roomIsPublic;
    }

    public int getWorkTimes() {
        return workTimes;
    }

    public void setWorkTimes(int workTimes) {
        this.workTimes = workTimes;
    }

    public int getFinishInsuranceNum() {
        return finishInsuranceNum;
    }

    public void setFinishInsuranceNum(int finishInsuranceNum) {
        this.finishInsuranceNum = finishInsuranceNum;
    }

    public String getCountall() {
        return countall;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }

    public String getRealCountAll() {
        return realCountAll;
    }

    public void setRealCountAll(String realCountAll) {
        this.realCountAll = realCountAll;
    }

    public String getSignalpath() {
        return signalpath;
    }

    public void setSignalpath(String signalpath) {
        this.signalpath = signalpath;
    }

    public String getSignalurl() {
        return signalurl;
    }

    public void setSignalurl(String signalurl) {
        this.signalurl = signalurl;
    }

    public List<AccessBean> getJobdetail() {
        return jobdetail;
    }

    public void setJobdetail(List<AccessBean> jobdetail) {
        this.jobdetail = jobdetail;
    }

    /**
     * Returns the held list itself, so a caller adding items changes this bean.
     */
    public ArrayList<JobChargeInfo> getPaylist() {
        return paylist;
    }

    /**
     * Stores the reference, not a copy, so later edits to the caller's list show here.
     */
    public void setPaylist(ArrayList<JobChargeInfo> paylist) {
        this.paylist = paylist;
    }

    public ArrayList<CrmOrderMaterielBean> getMtOrderItemAddDtoList() {
        return mtOrderItemAddDtoList;
    }

    public void setMtOrderItemAddDtoList(ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList) {
        this.mtOrderItemAddDtoList = mtOrderItemAddDtoList;
    }

    public List<AssistingPeopleBean> getAssistingPeopleList() {
        return assistingPeopleList;
    }

    public void setAssistingPeopleList(List<AssistingPeopleBean> assistingPeopleList) {
        this.assistingPeopleList = assistingPeopleList;
    }

    public List<ApiCustomParamBean> getCustomize() {
        return customize;
    }

    public void setCustomize(List<ApiCustomParamBean> customize) {
        this.customize = customize;
    }

    public CrmRemindPepleParam getProcUserLlist() {
        return procUserLlist;
    }

    public void setProcUserLlist(CrmRemindPepleParam procUserLlist) {
        this.procUserLlist = procUserLlist;
    }
}
