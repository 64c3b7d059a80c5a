/*
 * Carries the state of one job action across a Parcel. That state covers job identifiers, three
 * reason id/name pairs, charge totals with a list of JobChargeInfo lines, custom parameters, a
 * worker list and many int flags. writeToParcel and the Parcel constructor must stay mirror
 * images, using an order unrelated to the field declarations. reasonType is encoded as its ordinal
 * or -1, the boolean as one byte, and nested lists through each element type's CREATOR. Getters
 * and setters only store and return values, with no validation or copying.
 */
package com.calsalia.property.business.jobdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.calsalia.fm.bean.ApiCustomParamBean;

import java.util.ArrayList;
import java.util.List;

public class CrmJobIntentBean implements Parcelable {
    private int actTag;
    private String beCommunityId;
    private int chargeFlag;
    private int chargeType;
    private String countAll;
    private int customerEvaluate;
    private List<ApiCustomParamBean> customize;
    private String dicValue;
    private String docType;
    private String doRoles;
    private int finishInsuranceNum;
    private String finishPhoto;
    private String ifRework;
    private int insuranceNum;
    private int isBigReason;
    private boolean isreasonListEntityList;
    private int isFinishPicture;
    private int isInsurance;
    private String jobCode;
    private String jobId;
    private int orderform;
    /**
     * Parcelled with writeTypedList and rebuilt with JobChargeInfo.CREATOR, so each element's own
     * parcel layout is embedded inside this bean's.
     */
    private ArrayList<JobChargeInfo> payList;
    private int procMode;
    private String realCountAll;
    /**
     * reason1 and reason2 each pair an id with a name alongside reasonId and reasonName; nothing
     * here keeps an id consistent with its name.
     */
    private String reason1Id;
    private String reason1Name;
    private String reason2Id;
    private String reason2Name;
    private String reasonId;
    private String reasonName;
    /**
     * May be null, and null gets its own marker in the parcel instead of an ordinal.
     */
    private ReasonType reasonType;
    private String reportName;
    private int roomIsPublic;
    /**
     * Rebuilt from a Parcel through ListEntity.CREATOR, so its element type has to stay
     * Parcelable.
     */
    private List<CrmGetWorkerBean.DataEntity.ListEntity> searchWorkerList;
    private int sourceSystem;
    private int type;
    private String versionNum;

    /**
     * Eight constants with ordinals 0 to 7 in declaration order. The parcel stores only that
     * ordinal, so reordering, inserting or removing a constant changes which value a number
     * decodes to. Writer and reader must use the same declaration.
     */
    public enum ReasonType {
        OVER,
        FENPAI,
        UPDATE,
        CREATE_REPORT_SELT,
        CREATE_REPORT_CUSTOM,
        CREATE_JOB,
        JOB_TRANSLATE,
        JOB_NEXT
    }

    public int getActTag() {
        return this.actTag;
    }

    public String getBeCommunityId() {
        return this.beCommunityId;
    }

    public int getChargeFlag() {
        return this.chargeFlag;
    }

    public int getChargeType() {
        return this.chargeType;
    }

    public String getCountAll() {
        return this.countAll;
    }

    public int getCustomerEvaluate() {
        return this.customerEvaluate;
    }

    public List<ApiCustomParamBean> getCustomize() {
        return this.customize;
    }

    public String getDicValue() {
        return this.dicValue;
    }

    public String getDoRoles() {
        return this.doRoles;
    }

    public String getDocType() {
        return this.docType;
    }

    public int getFinishInsuranceNum() {
        return this.finishInsuranceNum;
    }

    public String getFinishPhoto() {
        return this.finishPhoto;
    }

    public String getIfRework() {
        return this.ifRework;
    }

    public int getInsuranceNum() {
        return this.insuranceNum;
    }

    public int getIsBigReason() {
        return this.isBigReason;
    }

    public int getIsFinishPicture() {
        return this.isFinishPicture;
    }

    public int getIsInsurance() {
        return this.isInsurance;
    }

    public String getJobCode() {
        return this.jobCode;
    }

    public String getJobId() {
        return this.jobId;
    }

    public int getOrderform() {
        return this.orderform;
    }

    public ArrayList<JobChargeInfo> getPayList() {
        return this.payList;
    }

    public int getProcMode() {
        return this.procMode;
    }

    public String getRealCountAll() {
        return this.realCountAll;
    }

    public String getReason1Id() {
        return this.reason1Id;
    }

    public String getReason1Name() {
        return this.reason1Name;
    }

    public String getReason2Id() {
        return this.reason2Id;
    }

    public String getReason2Name() {
        return this.reason2Name;
    }

    public String getReasonId() {
        return this.reasonId;
    }

    public String getReasonName() {
        return this.reasonName;
    }

    public ReasonType getReasonType() {
        return this.reasonType;
    }

    public String getReportName() {
        return this.reportName;
    }

    public int getRoomIsPublic() {
        return this.roomIsPublic;
    }

    public List<CrmGetWorkerBean.DataEntity.ListEntity> getSearchWorkerList() {
        return this.searchWorkerList;
    }

    public int getSourceSystem() {
        return this.sourceSystem;
    }

    public int getType() {
        return this.type;
    }

    public String getVersionNum() {
        return this.versionNum;
    }

    public boolean isreasonListEntityList() {
        return this.isreasonListEntityList;
    }

    public void setActTag(int actTag) {
        this.actTag = actTag;
    }

    public void setBeCommunityId(String beCommunityId) {
        this.beCommunityId = beCommunityId;
    }

    public void setChargeFlag(int chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCountAll(String countAll) {
        this.countAll = countAll;
    }

    public void setCustomerEvaluate(int customerEvaluate) {
        this.customerEvaluate = customerEvaluate;
    }

    public void setCustomize(List<ApiCustomParamBean> customize) {
        this.customize = customize;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public void setDoRoles(String doRoles) {
        this.doRoles = doRoles;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setFinishInsuranceNum(int finishInsuranceNum) {
        this.finishInsuranceNum = finishInsuranceNum;
    }

    public void setFinishPhoto(String finishPhoto) {
        this.finishPhoto = finishPhoto;
    }

    public void setIfRework(String ifRework) {
        this.ifRework = ifRework;
    }

    public void setInsuranceNum(int insuranceNum) {
        this.insuranceNum = insuranceNum;
    }

    public void setIsBigReason(int isBigReason) {
        this.isBigReason = isBigReason;
    }

    public void setIsFinishPicture(int isFinishPicture) {
        this.isFinishPicture = isFinishPicture;
    }

    public void setIsInsurance(int isInsurance) {
        this.isInsurance = isInsurance;
    }

    public void setIsreasonListEntityList(boolean isreasonListEntityList) {
        this.isreasonListEntityList = isreasonListEntityList;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setOrderform(int orderform) {
        this.orderform = orderform;
    }

    public void setPayList(ArrayList<JobChargeInfo> payList) {
        this.payList = payList;
    }

    public void setProcMode(int procMode) {
        this.procMode = procMode;
    }

    public void setRealCountAll(String realCountAll) {
        this.realCountAll = realCountAll;
    }

    public void setReason1Id(String reason1Id) {
        this.reason1Id = reason1Id;
    }

    public void setReason1Name(String reason1Name) {
        this.reason1Name = reason1Name;
    }

    public void setReason2Id(String reason2Id) {
        this.reason2Id = reason2Id;
    }

    public void setReason2Name(String reason2Name) {
        this.reason2Name = reason2Name;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setReasonType(ReasonType reasonType) {
        this.reasonType = reasonType;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setRoomIsPublic(int roomIsPublic) {
        this.roomIsPublic = roomIsPublic;
    }

    public void setSearchWorkerList(List<CrmGetWorkerBean.DataEntity.ListEntity> searchWorkerList) {
        this.searchWorkerList = searchWorkerList;
    }

    public void setSourceSystem(int sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * Leaves references and reasonType null, ints 0 and the boolean false.
     */
    public CrmJobIntentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout, and the Parcel constructor matches it line for
        // line. It differs from the field declaration order, so a new field must be added at the
        // same position in both methods.
        dest.writeString(this.finishPhoto);
        dest.writeInt(this.type);
        // Null becomes -1 because ordinals start at 0; for example, JOB_TRANSLATE is written as 6.
        dest.writeInt(this.reasonType == null ? -1 : this.reasonType.ordinal());
        dest.writeString(this.jobId);
        dest.writeString(this.jobCode);
        dest.writeString(this.versionNum);
        dest.writeString(this.doRoles);
        dest.writeString(this.beCommunityId);
        dest.writeString(this.reasonId);
        dest.writeString(this.reasonName);
        dest.writeString(this.reason1Id);
        dest.writeString(this.reason1Name);
        dest.writeString(this.reason2Id);
        dest.writeString(this.reason2Name);
        dest.writeString(this.docType);
        dest.writeString(this.dicValue);
        dest.writeString(this.reportName);
        // A null list is written as a -1 length marker and read back as null, while an empty list
        // comes back empty.
        dest.writeTypedList(this.payList);
        dest.writeString(this.countAll);
        dest.writeString(this.realCountAll);
        dest.writeInt(this.chargeFlag);
        dest.writeInt(this.roomIsPublic);
        dest.writeInt(this.orderform);
        dest.writeInt(this.customerEvaluate);
        dest.writeInt(this.actTag);
        dest.writeInt(this.chargeType);
        // customize and searchWorkerList are declared as List but come back as ArrayList from
        // createTypedArrayList.
        dest.writeTypedList(this.customize);
        dest.writeTypedList(this.searchWorkerList);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isreasonListEntityList ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isBigReason);
        dest.writeInt(this.procMode);
        dest.writeInt(this.isFinishPicture);
        dest.writeInt(this.isInsurance);
        dest.writeInt(this.insuranceNum);
        dest.writeInt(this.finishInsuranceNum);
        dest.writeInt(this.sourceSystem);
        // ifRework is last on both sides, so a field appended after it must be appended in both
        // methods.
        dest.writeString(this.ifRework);
    }

    /**
     * Reads in exactly the write order; one missing or extra read shifts every later value into
     * the wrong field.
     */
    protected CrmJobIntentBean(Parcel in) {
        ReasonType reasonType;
        this.finishPhoto = in.readString();
        this.type = in.readInt();
        int tmpReasonType = in.readInt();
        // -1 restores null. Any other number indexes ReasonType.values(), so 2 yields UPDATE, and
        // a number outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        if (tmpReasonType == -1) {
            reasonType = null;
        } else {
            reasonType = ReasonType.values()[tmpReasonType];
        }
        this.reasonType = reasonType;
        this.jobId = in.readString();
        this.jobCode = in.readString();
        this.versionNum = in.readString();
        this.doRoles = in.readString();
        this.beCommunityId = in.readString();
        this.reasonId = in.readString();
        this.reasonName = in.readString();
        this.reason1Id = in.readString();
        this.reason1Name = in.readString();
        this.reason2Id = in.readString();
        this.reason2Name = in.readString();
        this.docType = in.readString();
        this.dicValue = in.readString();
        this.reportName = in.readString();
        // Uses JobChargeInfo.CREATOR, so JobChargeInfo's own read order runs here once for each
        // element.
        this.payList = in.createTypedArrayList(JobChargeInfo.CREATOR);
        this.countAll = in.readString();
        this.realCountAll = in.readString();
        this.chargeFlag = in.readInt();
        this.roomIsPublic = in.readInt();
        this.orderform = in.readInt();
        this.customerEvaluate = in.readInt();
        this.actTag = in.readInt();
        this.chargeType = in.readInt();
        this.customize = in.createTypedArrayList(ApiCustomParamBean.CREATOR);
        this.searchWorkerList = in.createTypedArrayList(CrmGetWorkerBean.DataEntity.ListEntity.CREATOR);
        // Any non-zero byte reads as true.
        this.isreasonListEntityList = in.readByte() != 0;
        this.isBigReason = in.readInt();
        this.procMode = in.readInt();
        this.isFinishPicture = in.readInt();
        this.isInsurance = in.readInt();
        this.insuranceNum = in.readInt();
        this.finishInsuranceNum = in.readInt();
        this.sourceSystem = in.readInt();
        this.ifRework = in.readString();
    }

    /**
     * The system looks this up to rebuild instances and arrays; it only delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CrmJobIntentBean> CREATOR = new Parcelable.Creator<CrmJobIntentBean>() {
        @Override
        public CrmJobIntentBean createFromParcel(Parcel source) {
            return new CrmJobIntentBean(source);
        }

        @Override
        public CrmJobIntentBean[] newArray(int size) {
            return new CrmJobIntentBean[size];
        }
    };
}
