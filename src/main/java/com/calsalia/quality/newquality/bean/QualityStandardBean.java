/*
 * Holds one quality-standard item, with its scores, flags, photo lists, task points and assigned
 * people, and lets it pass between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a matched pair. writeToParcel emits every persisted field in a fixed sequence,
 * and the constructor reads them back in that same sequence, so the two must always change
 * together. CREATOR is the hook Android uses to rebuild single instances and arrays. The hasCache
 * flag is kept outside that pair and is never written. All other accessors read or assign a field
 * with no checks.
 */
package com.calsalia.quality.newquality.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;

import java.util.ArrayList;
import java.util.List;

/**
 * The field sequence shared by the Parcel constructor and writeToParcel is the whole wire format.
 * For example, if a new int were written right after totalScore but not read back, the constructor
 * would take those four bytes as the length of imgs, and every later field would shift.
 */
public class QualityStandardBean implements Parcelable {
    private boolean btnItem;
    private boolean btnPoint;
    private boolean btnProblem;
    private String code;
    private String focus;
    private double itemScore;
    private String message;
    private String name;
    private boolean photograph;
    private boolean pointPhotograph;
    private String qualityItemId;
    private String regionId;
    private String resultMemo;
    private int routinePattern;
    private String routinePatternName;
    private int status;
    private String taskCode;
    private String taskId;
    private String taskItemId;
    private String taskMemo;
    private String toast;
    private int totalScore;
    /**
     * imgs, focusList and problemLabelNameList are written with writeStringList and read with
     * createStringArrayList. A null list therefore comes back as null, not as an empty list.
     */
    private ArrayList<String> imgs;
    private ArrayList<String> focusList;
    /**
     * Elements are rebuilt through TaskPointsBean.CREATOR, so each element must be a
     * TaskPointsBean written by writeTypedList.
     */
    private ArrayList<TaskPointsBean> taskPoints;
    private double actualScore;
    private int coverageRate;
    private int isScan;
    private int pointNum;
    private int checkPointNum;
    private int surplusPointNum;
    /**
     * Declared as List, but after unparcelling it holds an ArrayList from createTypedArrayList, or
     * null.
     */
    private List<TaskItemFocusDtoList> taskItemFocusDtoList;
    private int regionFlag;
    private int publicFlag;
    private int orderTypeFlag;
    private ArrayList<String> problemLabelNameList;
    private int problemNum;
    private String problemLabelId;
    /**
     * 责任人name
     */
    private String dutyUserName;
    /**
     * 责任人id
     */
    private String dutyUserId;
    /*
     * 扣当前分值
     */
    private double deductionScore;
    /*
     默认整改人
     */
    private String defaultExeUserId;
    private String defaultExeUserName;
    /*
    质检项是否显示
     */
    private int btnItemDisPlay;
    /*
    问题是否拍照
     */
    private boolean problemPhotograph;

    /**
     * Not part of the Parcel data, so any instance rebuilt from a Parcel starts with false until
     * setCached is called.
     */
    private boolean hasCache;

    /**
     * Pairs with isHasCache. Because the names differ, tools that match getters to setters by
     * JavaBeans naming will not link the two.
     */
    public void setCached(boolean hasCach){
        this.hasCache = hasCach;
    }

    public boolean isHasCache(){
        return hasCache;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel must be positioned
     * at the start of this object's data. Being protected, it is reached through CREATOR rather
     * than called directly by other code.
     */
    protected QualityStandardBean(Parcel in) {
        // Each boolean travels as one byte. Any non-zero byte reads as true, which matches the 1
        // or 0 that writeToParcel writes.
        btnItem = in.readByte() != 0;
        btnPoint = in.readByte() != 0;
        btnProblem = in.readByte() != 0;
        code = in.readString();
        focus = in.readString();
        itemScore = in.readDouble();
        message = in.readString();
        name = in.readString();
        photograph = in.readByte() != 0;
        pointPhotograph = in.readByte() != 0;
        qualityItemId = in.readString();
        regionId = in.readString();
        resultMemo = in.readString();
        routinePattern = in.readInt();
        routinePatternName = in.readString();
        status = in.readInt();
        taskCode = in.readString();
        taskId = in.readString();
        taskItemId = in.readString();
        taskMemo = in.readString();
        toast = in.readString();
        totalScore = in.readInt();
        // Lists are read in the same slots where writeStringList and writeTypedList wrote them.
        // Reading them out of order would misread the length prefix.
        imgs = in.createStringArrayList();
        focusList = in.createStringArrayList();
        // Needs TaskPointsBean.CREATOR to exist and to read exactly what each TaskPointsBean
        // wrote.
        taskPoints = in.createTypedArrayList(TaskPointsBean.CREATOR);
        actualScore = in.readDouble();
        coverageRate = in.readInt();
        isScan = in.readInt();
        pointNum = in.readInt();
        checkPointNum = in.readInt();
        surplusPointNum = in.readInt();
        taskItemFocusDtoList = in.createTypedArrayList(TaskItemFocusDtoList.CREATOR);
        regionFlag = in.readInt();
        publicFlag = in.readInt();
        orderTypeFlag = in.readInt();
        problemLabelNameList = in.createStringArrayList();
        problemNum = in.readInt();
        problemLabelId = in.readString();
        dutyUserName = in.readString();
        dutyUserId = in.readString();
        deductionScore = in.readDouble();
        defaultExeUserId = in.readString();
        defaultExeUserName = in.readString();
        // Read back as an int, so the boxed setter's value returns as a plain number.
        btnItemDisPlay = in.readInt();
        // Must stay the last read, matching the final write in writeToParcel.
        problemPhotograph = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name when unparcelling. newArray only allocates an
     * array of the requested size filled with nulls, which Parcel then fills.
     */
    public static final Creator<QualityStandardBean> CREATOR = new Creator<QualityStandardBean>() {
        @Override
        public QualityStandardBean createFromParcel(Parcel in) {
            return new QualityStandardBean(in);
        }

        @Override
        public QualityStandardBean[] newArray(int size) {
            return new QualityStandardBean[size];
        }
    };

    public double getActualScore() {
        return actualScore;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Integer getBtnItemDisPlay() {
        return btnItemDisPlay;
    }

    public int getCheckPointNum() {
        return checkPointNum;
    }

    public String getCode() {
        return code;
    }

    public int getCoverageRate() {
        return coverageRate;
    }

    /**
     * Autoboxes the primitive double, so the result is never null; a value never set returns 0.0.
     */
    public Double getDeductionScore() {
        return deductionScore;
    }

    public String getDefaultExeUserId() {
        return defaultExeUserId;
    }

    public String getDefaultExeUserName() {
        return defaultExeUserName;
    }

    public String getDutyUserId() {
        return dutyUserId;
    }

    public String getDutyUserName() {
        return dutyUserName;
    }

    public String getFocus() {
        return focus;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this bean.
     */
    public ArrayList<String> getFocusList() {
        return focusList;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public int getIsScan() {
        return isScan;
    }

    public double getItemScore() {
        return itemScore;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getOrderTypeFlag() {
        return orderTypeFlag;
    }

    public int getPointNum() {
        return pointNum;
    }

    public String getProblemLabelId() {
        return problemLabelId;
    }

    public ArrayList<String> getProblemLabelNameList() {
        return problemLabelNameList;
    }

    public int getProblemNum() {
        return problemNum;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public int getRegionFlag() {
        return regionFlag;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public int getRoutinePattern() {
        return routinePattern;
    }

    public String getRoutinePatternName() {
        return routinePatternName;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusPointNum() {
        return surplusPointNum;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<TaskItemFocusDtoList> getTaskItemFocusDtoList() {
        return taskItemFocusDtoList;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    /**
     * Returns the live list, which may be null if never set or if null was parcelled.
     */
    public ArrayList<TaskPointsBean> getTaskPoints() {
        return taskPoints;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isBtnItem() {
        return btnItem;
    }

    public boolean isBtnPoint() {
        return btnPoint;
    }

    public boolean isBtnProblem() {
        return btnProblem;
    }

    public boolean isPhotograph() {
        return photograph;
    }

    public boolean isPointPhotograph() {
        return pointPhotograph;
    }

    public boolean isProblemPhotograph() {
        return problemPhotograph;
    }
    public void setActualScore(double actualScore) {
        this.actualScore = actualScore;
    }
    public void setBtnItem(boolean btnItem) {
        this.btnItem = btnItem;
    }
    /**
     * Unboxes its argument, so passing null throws NullPointerException. A call with an int
     * argument resolves to the int overload below; an Integer argument resolves here.
     */
    public void setBtnItemDisPlay(Integer btnItemDisPlay) {
        this.btnItemDisPlay = btnItemDisPlay;
    }
    public void setBtnItemDisPlay(int btnItemDisPlay) {
        this.btnItemDisPlay = btnItemDisPlay;
    }
    public void setBtnPoint(boolean btnPoint) {
        this.btnPoint = btnPoint;
    }
    public void setBtnProblem(boolean btnProblem) {
        this.btnProblem = btnProblem;
    }
    public void setCheckPointNum(int checkPointNum) {
        this.checkPointNum = checkPointNum;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setCoverageRate(int coverageRate) {
        this.coverageRate = coverageRate;
    }
    /**
     * Unboxes the Double, so null throws NullPointerException. A call with a primitive double
     * resolves to the overload below.
     */
    public void setDeductionScore(Double deductionScore) {
        this.deductionScore = deductionScore;
    }
    public void setDeductionScore(double deductionScore) {
        this.deductionScore = deductionScore;
    }
    public void setDefaultExeUserId(String defaultExeUserId) {
        this.defaultExeUserId = defaultExeUserId;
    }
    public void setDefaultExeUserName(String defaultExeUserName) {
        this.defaultExeUserName = defaultExeUserName;
    }


    public void setDutyUserId(String dutyUserId) {
        this.dutyUserId = dutyUserId;
    }

    public void setDutyUserName(String dutyUserName) {
        this.dutyUserName = dutyUserName;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits by the caller show up here
     * and in the next parcel write.
     */
    public void setFocusList(ArrayList<String> focusList) {
        this.focusList = focusList;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }
    public void setItemScore(double itemScore) {
        this.itemScore = itemScore;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTypeFlag(int orderTypeFlag) {
        this.orderTypeFlag = orderTypeFlag;
    }

    public void setPhotograph(boolean photograph) {
        this.photograph = photograph;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
    public void setPointPhotograph(boolean pointPhotograph) {
        this.pointPhotograph = pointPhotograph;
    }

    public void setProblemLabelId(String problemLabelId) {
        this.problemLabelId = problemLabelId;
    }

    public void setProblemLabelNameList(ArrayList<String> problemLabelNameList) {
        this.problemLabelNameList = problemLabelNameList;
    }
    public void setProblemNum(int problemNum) {
        this.problemNum = problemNum;
    }
    public void setProblemPhotograph(boolean problemPhotograph) {
        this.problemPhotograph = problemPhotograph;
    }
    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }
    public void setRegionFlag(int regionFlag) {
        this.regionFlag = regionFlag;
    }
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setResultMemo(String resultMemo) {
        this.resultMemo = resultMemo;
    }

    public void setRoutinePattern(int routinePattern) {
        this.routinePattern = routinePattern;
    }

    public void setRoutinePatternName(String routinePatternName) {
        this.routinePatternName = routinePatternName;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusPointNum(int surplusPointNum) {
        this.surplusPointNum = surplusPointNum;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    /**
     * Any List implementation is accepted here, but after a Parcel round trip it becomes an
     * ArrayList.
     */
    public void setTaskItemFocusDtoList(List<TaskItemFocusDtoList> taskItemFocusDtoList) {
        this.taskItemFocusDtoList = taskItemFocusDtoList;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }
    public void setTaskPoints(ArrayList<TaskPointsBean> taskPoints) {
        this.taskPoints = taskPoints;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }


    /**
     * Leaves object fields null, numbers zero and booleans false. Callers that build a bean this
     * way and fill it through setters rely on those defaults.
     */
    public QualityStandardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (btnItem ? 1 : 0));
        dest.writeByte((byte) (btnPoint ? 1 : 0));
        dest.writeByte((byte) (btnProblem ? 1 : 0));
        dest.writeString(code);
        dest.writeString(focus);
        dest.writeDouble(itemScore);
        dest.writeString(message);
        dest.writeString(name);
        dest.writeByte((byte) (photograph ? 1 : 0));
        dest.writeByte((byte) (pointPhotograph ? 1 : 0));
        dest.writeString(qualityItemId);
        dest.writeString(regionId);
        dest.writeString(resultMemo);
        dest.writeInt(routinePattern);
        dest.writeString(routinePatternName);
        dest.writeInt(status);
        dest.writeString(taskCode);
        dest.writeString(taskId);
        dest.writeString(taskItemId);
        dest.writeString(taskMemo);
        dest.writeString(toast);
        dest.writeInt(totalScore);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(imgs);
        dest.writeStringList(focusList);
        // Calls writeToParcel on each TaskPointsBean element. A null list is written as a marker
        // and read back as null.
        dest.writeTypedList(taskPoints);
        dest.writeDouble(actualScore);
        dest.writeInt(coverageRate);
        dest.writeInt(isScan);
        dest.writeInt(pointNum);
        dest.writeInt(checkPointNum);
        dest.writeInt(surplusPointNum);
        dest.writeTypedList(taskItemFocusDtoList);
        dest.writeInt(regionFlag);
        dest.writeInt(publicFlag);
        dest.writeInt(orderTypeFlag);
        dest.writeStringList(problemLabelNameList);
        dest.writeInt(problemNum);
        dest.writeString(problemLabelId);
        dest.writeString(dutyUserName);
        dest.writeString(dutyUserId);
        // Written as a primitive double; the boxed setter has already unboxed any value it was
        // given.
        dest.writeDouble(deductionScore);
        dest.writeString(defaultExeUserId);
        dest.writeString(defaultExeUserName);
        dest.writeInt(btnItemDisPlay);
        // Last write; any new field must be added after this line and after the matching read in
        // the constructor.
        dest.writeByte((byte) (problemPhotograph ? 1 : 0));
    }
}
