/*
 * Holds one draft quality record (task identifiers, scores, flags, location, and lists of
 * attachments, problem tags, build entries and quality standards) and moves it between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order, the protected
 * Parcel constructor reads them back in that same order, and CREATOR hands that constructor to the
 * framework. The two-argument constructor seeds the attachment list with one photo built from a
 * file path, while the no-argument constructor leaves every field at its default. Getters return
 * the stored references themselves, so a list obtained from the bean is shared with it rather than
 * copied.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.offline.bean.AttachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :草稿存储bean
 */
public class DraftRecodeBean implements Parcelable {
    private String focusId;//专注力 id
    private String pageTitle;//标题
    private boolean photograph;//整改前示例
    private boolean pointPhotograph;//打点巡检记录
    private boolean problemPhotograph;//问题图片
    private long associationTimeStamp; //关联实体表的时间戳
    private String taskId;//任务id
    private String taskItemId;//任务项id
    private  String qualityItemId;//质量标准id
    private double itemScore;//质量项总分
    private String planEndTime;//计划完成时间
    private String taskName;
    private String exeUserId;//责任人
    private String taskResponsiblePerson;//责任人
    private String regionId; //项目id 公司id
    private String taskCode;//任务编码
    private String taskMemo;//任务描述
    private String taskTypeCode;//任务类型
    private String qualityItemMemo;//质量项描述
    private String problemMemo;//用户所填写的问题描述
    /**
     * Carried as a plain int through the Parcel; no range is checked anywhere in this class.
     */
    private int status;
    private double deductScore;//扣分
    private long timeStamp;//当前时间
    private String limitTime;
    /**
     * Field initializers run before either public constructor body, so both start with true; the
     * Parcel constructor then replaces it with the stored byte.
     */
    private boolean showSaveBtn=true;//显示“保存草稿”按钮
    private int regionFlag;
    private int publicFlag;
    private int orderTypeFlag;
    /**
     * 1 走整改流程  2 直接销单
     */
    private String treatType="1";
    private String location;
    /**
     * Stays null unless the two-argument constructor gets a non-empty path or the setter is
     * called; a null list is parcelled as a null marker and read back as null, not as an empty
     * list.
     */
    private ArrayList<AttachBean> attachList;
    private ArrayList<ProblemTagBean> problemTagList;
    private ProblemTagBean problemTagBean;
    /**
     * Declared as List but rebuilt by createTypedArrayList, so after a Parcel round trip it is
     * always an ArrayList or null.
     */
    private List<BuildListEntity> mBuildListEntity;
    private List<QualityStandardBean> qualityRespDtoList;

    public long getAssociationTimeStamp() {
        return associationTimeStamp;
    }

    public void setAssociationTimeStamp(long associationTimeStamp) {
        this.associationTimeStamp = associationTimeStamp;
    }

    public ProblemTagBean getProblemTagBean() {
        return problemTagBean;
    }

    public void setProblemTagBean(ProblemTagBean problemTagBean) {
        this.problemTagBean = problemTagBean;
    }


    public ArrayList<AttachBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(ArrayList<AttachBean> attachList) {
        this.attachList = attachList;
    }


    public int getOrderTypeFlag() {
        return orderTypeFlag;
    }

    public void setOrderTypeFlag(int orderTypeFlag) {
        this.orderTypeFlag = orderTypeFlag;
    }

    public ArrayList<ProblemTagBean> getProblemTagList() {
        return problemTagList;
    }

    public void setProblemTagList(ArrayList<ProblemTagBean> problemTagList) {
        this.problemTagList = problemTagList;
    }



    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public  String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int getRegionFlag() {
        return regionFlag;
    }

    public void setRegionFlag(int regionFlag) {
        this.regionFlag = regionFlag;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public double getItemScore() {
        return itemScore;
    }

    public void setItemScore(double itemScore) {
        this.itemScore = itemScore;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getExeUserId() {
        return exeUserId;
    }

    public void setExeUserId(String exeUserId) {
        this.exeUserId = exeUserId;
    }

    public String getTaskResponsiblePerson() {
        return taskResponsiblePerson;
    }

    public void setTaskResponsiblePerson(String taskResponsiblePerson) {
        this.taskResponsiblePerson = taskResponsiblePerson;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    public String getTaskTypeCode() {
        return taskTypeCode;
    }

    public void setTaskTypeCode(String taskTypeCode) {
        this.taskTypeCode = taskTypeCode;
    }

    public String getQualityItemMemo() {
        return qualityItemMemo;
    }

    public void setQualityItemMemo(String qualityItemMemo) {
        this.qualityItemMemo = qualityItemMemo;
    }

    public String getProblemMemo() {
        return problemMemo;
    }

    public void setProblemMemo(String problemMemo) {
        this.problemMemo = problemMemo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(double deductScore) {
        this.deductScore = deductScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }


    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }


    public boolean isShowSaveBtn() {
        return showSaveBtn;
    }

    public void setShowSaveBtn(boolean showSaveBtn) {
        this.showSaveBtn = showSaveBtn;
    }

    public List<BuildListEntity> getmBuildListEntity() {
        return mBuildListEntity;
    }

    public void setmBuildListEntity(List<BuildListEntity> mBuildListEntity) {
        this.mBuildListEntity = mBuildListEntity;
    }

    public List<QualityStandardBean> getQualityRespDtoList() {
        return qualityRespDtoList;
    }

    public void setQualityRespDtoList(List<QualityStandardBean> qualityRespDtoList) {
        this.qualityRespDtoList = qualityRespDtoList;
    }

    /**
     * Builds a draft whose only attachment is the file at filePath, with attachType 1, the given
     * location and the current wall-clock time in milliseconds. The location argument goes only
     * into the AttachBean; the bean's own location field is not assigned here.
     */
    public  DraftRecodeBean(String location, String filePath){
        // TextUtils.isEmpty is true for both null and "", so either input returns before anything
        // is set and leaves attachList null, with the location argument unused.
        if (TextUtils.isEmpty(filePath))return;
        ArrayList<AttachBean> list = new ArrayList<>();
        AttachBean bean = new AttachBean();
        // The stamp records when this bean is built, not when the file at filePath was produced.
        bean.setLocationTime(System.currentTimeMillis());
        bean.setLocation(location);
        bean.setAttachType(1);
        bean.setUrl(filePath);
        list.add(bean);
        // The list is filled locally and assigned last, so attachList is either null or holds the
        // complete single attachment.
        attachList = list;
    }

    public DraftRecodeBean() {
    }
    public String getTreatType() {
        return treatType;
    }
    public void setTreatType(String treatType) {
        this.treatType = treatType;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public boolean isPointPhotograph() {
        return pointPhotograph;
    }

    public void setPointPhotograph(boolean pointPhotograph) {
        this.pointPhotograph = pointPhotograph;
    }

    public boolean isProblemPhotograph() {
        return problemPhotograph;
    }

    public void setProblemPhotograph(boolean problemPhotograph) {
        this.problemPhotograph = problemPhotograph;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.focusId);
        dest.writeString(this.pageTitle);
        dest.writeString(this.taskId);
        dest.writeString(this.taskItemId);
        dest.writeString(this.qualityItemId);
        dest.writeString(this.planEndTime);
        dest.writeString(this.taskName);
        dest.writeString(this.exeUserId);
        dest.writeString(this.regionId);
        dest.writeString(this.taskResponsiblePerson);
        dest.writeString(this.taskCode);
        dest.writeString(this.taskMemo);
        dest.writeString(this.taskTypeCode);
        dest.writeString(this.qualityItemMemo);
        dest.writeString(this.problemMemo);
        // status, deductScore, itemScore and timeStamp use int, double, double and long writes,
        // and the reader must use readInt, readDouble, readDouble and readLong in exactly that
        // order, because the Parcel stores no field names or types.
        dest.writeInt(this.status);
        dest.writeDouble(this.deductScore);
        dest.writeDouble(this.itemScore);
        dest.writeLong(this.timeStamp);
        // A typed list is written as a count (or -1 for null) followed by each element's own
        // writeToParcel, so AttachBean and ProblemTagBean must keep matching CREATOR readers.
        dest.writeTypedList(this.attachList);
        dest.writeTypedList(this.problemTagList);
        // writeParcelable records the concrete class name before the object and accepts null,
        // which readParcelable turns back into null.
        dest.writeParcelable(this.problemTagBean, flags);
        dest.writeString(this.limitTime);
        // Booleans travel as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.showSaveBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.regionFlag);
        dest.writeInt(this.publicFlag);
        dest.writeInt(this.orderTypeFlag);
        dest.writeString(this.treatType);
        dest.writeString(this.location);
        dest.writeLong(this.associationTimeStamp);
        dest.writeByte(this.photograph ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pointPhotograph ? (byte) 1 : (byte) 0);
        dest.writeByte(this.problemPhotograph ? (byte) 1 : (byte) 0);
        // Both lists go last. Their element types BuildListEntity and QualityStandardBean are read
        // with their own CREATORs.
        dest.writeTypedList(this.mBuildListEntity);
        dest.writeTypedList(this.qualityRespDtoList);
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel. The reads mirror the writes one for
     * one, so this only works on data written by the same field layout.
     */
    protected DraftRecodeBean(Parcel in) {
        this.focusId = in.readString();
        this.pageTitle = in.readString();
        this.taskId = in.readString();
        this.taskItemId = in.readString();
        this.qualityItemId = in.readString();
        this.planEndTime = in.readString();
        this.taskName = in.readString();
        this.exeUserId = in.readString();
        this.regionId = in.readString();
        this.taskResponsiblePerson = in.readString();
        this.taskCode = in.readString();
        this.taskMemo = in.readString();
        this.taskTypeCode = in.readString();
        this.qualityItemMemo = in.readString();
        this.problemMemo = in.readString();
        this.status = in.readInt();
        this.deductScore = in.readDouble();
        this.itemScore = in.readDouble();
        this.timeStamp = in.readLong();
        // createTypedArrayList returns null when the count written was -1, so a null list stays
        // null across the round trip.
        this.attachList = in.createTypedArrayList(AttachBean.CREATOR);
        this.problemTagList = in.createTypedArrayList(ProblemTagBean.CREATOR);
        // The class loader is needed to resolve the class name that writeParcelable stored;
        // passing the wrong loader can leave the nested bean unresolvable.
        this.problemTagBean = in.readParcelable(ProblemTagBean.class.getClassLoader());
        this.limitTime = in.readString();
        this.showSaveBtn = in.readByte() != 0;
        this.regionFlag = in.readInt();
        this.publicFlag = in.readInt();
        this.orderTypeFlag = in.readInt();
        this.treatType = in.readString();
        this.location = in.readString();
        this.associationTimeStamp = in.readLong();
        this.photograph = in.readByte() != 0;
        this.pointPhotograph = in.readByte() != 0;
        this.problemPhotograph = in.readByte() != 0;
        this.mBuildListEntity = in.createTypedArrayList(BuildListEntity.CREATOR);
        this.qualityRespDtoList = in.createTypedArrayList(QualityStandardBean.CREATOR);
    }

   /**
    * Android looks up this public static CREATOR field by name to rebuild DraftRecodeBean
    * instances, for example from Intent extras or Bundles.
    */
   public static final Creator<DraftRecodeBean> CREATOR = new Creator<DraftRecodeBean>() {
        @Override
        public DraftRecodeBean createFromParcel(Parcel source) {
            return new DraftRecodeBean(source);
        }

        @Override
        public DraftRecodeBean[] newArray(int size) {
            // Used by the framework to allocate typed arrays of this bean; the slots start out
            // null.
            return new DraftRecodeBean[size];
        }
    };
}
