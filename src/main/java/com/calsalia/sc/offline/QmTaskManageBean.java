/*
 * Bundles one task's offline records into a single Parcelable: scalar task info, four HashMaps of
 * request beans, and two ordered LinkedHashMaps of report lists and point requests. writeToParcel
 * sends the scalars first, then the HashMaps through writeValue, then each LinkedHashMap behind a
 * presence byte. The Parcel constructor reads in that exact order, using this class's class
 * loader. The getters and setters share the maps by reference and do not copy them.
 */
package com.calsalia.sc.offline;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.PointQualifyRequestBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class QmTaskManageBean implements Parcelable {
    private String taskCode;
    private String taskMemo;
    private boolean isSC;
    private HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap;
    private HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap;
    private HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap;
    private HashMap<String, StandardCompleteRequestBean> standardBeanMap;
    /**
     * Declared as LinkedHashMap so that iteration follows insertion order. The constructor refills
     * a fresh LinkedHashMap in parcel order to keep that order.
     */
    private LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap;
    private LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap;
    private int configType;
    private int status;
    private String errorMsg;

    public QmTaskManageBean() {
    }

    public int getConfigType() {
        return configType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public HashMap<String, ArrayList<FocusProblemRequestBean>> getFocusBeanMap() {
        return focusBeanMap;
    }

    public HashMap<String, PointQualifyRequestBean> getPointQualifyRequestBeanMap() {
        return pointQualifyRequestBeanMap;
    }

    public HashMap<String, ArrayList<ProblemRequestBean>> getProblemRequestBeanMap() {
        return problemRequestBeanMap;
    }

    public LinkedHashMap<String, PointRequestBean> getScpointRequestBeanHashMap() {
        return scpointRequestBeanHashMap;
    }

    public LinkedHashMap<String, ArrayList<ScReportRequestBean>> getScproblemRequestBeanMap() {
        return scproblemRequestBeanMap;
    }

    public HashMap<String, StandardCompleteRequestBean> getStandardBeanMap() {
        return standardBeanMap;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskMemo() {
        return taskMemo;
    }

    public boolean isSC() {
        return isSC;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFocusBeanMap(HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap) {
        this.focusBeanMap = focusBeanMap;
    }

    public void setPointQualifyRequestBeanMap(HashMap<String, PointQualifyRequestBean> pointQualifyRequestBeanMap) {
        this.pointQualifyRequestBeanMap = pointQualifyRequestBeanMap;
    }

    public void setProblemRequestBeanMap(HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap) {
        this.problemRequestBeanMap = problemRequestBeanMap;
    }

    public void setSC(boolean SC) {
        isSC = SC;
    }

    public void setScpointRequestBeanHashMap(LinkedHashMap<String, PointRequestBean> scpointRequestBeanHashMap) {
        this.scpointRequestBeanHashMap = scpointRequestBeanHashMap;
    }

    public void setScproblemRequestBeanMap(LinkedHashMap<String, ArrayList<ScReportRequestBean>> scproblemRequestBeanMap) {
        this.scproblemRequestBeanMap = scproblemRequestBeanMap;
    }

    public void setStandardBeanMap(HashMap<String, StandardCompleteRequestBean> standardBeanMap) {
        this.standardBeanMap = standardBeanMap;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskMemo(String taskMemo) {
        this.taskMemo = taskMemo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskCode);
        dest.writeString(this.taskMemo);
        // Booleans are sent as one byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(this.isSC ? (byte) 1 : (byte) 0);
        dest.writeInt(this.configType);
        dest.writeInt(this.status);
        dest.writeString(this.errorMsg);
        // writeValue tags each map with its type and writes null as a null tag, so a null map
        // reads back as null. Every key and value inside must be a type that writeValue supports,
        // or writing throws.
        dest.writeValue(this.focusBeanMap);
        dest.writeValue(this.pointQualifyRequestBeanMap);
        dest.writeValue(this.problemRequestBeanMap);
        dest.writeValue(this.standardBeanMap);
        // The LinkedHashMaps are written entry by entry so their order survives.
        dest.writeByte(this.scproblemRequestBeanMap != null ? (byte) 1 : (byte) 0);
        if (this.scproblemRequestBeanMap != null) {
            dest.writeMap(this.scproblemRequestBeanMap);
        }
        dest.writeByte(this.scpointRequestBeanHashMap != null ? (byte) 1 : (byte) 0);
        if (this.scpointRequestBeanHashMap != null) {
            dest.writeMap(this.scpointRequestBeanHashMap);
        }
    }

    protected QmTaskManageBean(Parcel in) {
        this.taskCode = in.readString();
        this.taskMemo = in.readString();
        this.isSC = in.readByte() != 0;
        this.configType = in.readInt();
        this.status = in.readInt();
        this.errorMsg = in.readString();
        // readValue and readMap use this loader to load the Parcelable and other classes named in
        // the parcel, such as the request beans stored inside the maps.
        ClassLoader loader = QmTaskManageBean.class.getClassLoader();
        // readValue returns a plain HashMap for a map tag, so these casts hold. The generic
        // element types are not checked here, and a wrong type would only fail later, when it is
        // used.
        this.focusBeanMap = (HashMap<String, ArrayList<FocusProblemRequestBean>>) in.readValue(loader);
        this.pointQualifyRequestBeanMap = (HashMap<String, PointQualifyRequestBean>) in.readValue(loader);
        this.problemRequestBeanMap = (HashMap<String, ArrayList<ProblemRequestBean>>) in.readValue(loader);
        this.standardBeanMap = (HashMap<String, StandardCompleteRequestBean>) in.readValue(loader);
        // Example: a map written with entry a and then entry b gives flag 1 followed by both
        // entries. Here a new LinkedHashMap is filled, so a stays before b. Flag 0 leaves the
        // field null.
        if (in.readByte() != 0) {
            this.scproblemRequestBeanMap = new LinkedHashMap<String, ArrayList<ScReportRequestBean>>();
            in.readMap(this.scproblemRequestBeanMap, loader);
        }
        if (in.readByte() != 0) {
            this.scpointRequestBeanHashMap = new LinkedHashMap<String, PointRequestBean>();
            in.readMap(this.scpointRequestBeanHashMap, loader);
        }
    }

    /**
     * Android uses this to rebuild the bean from a parcel and to size arrays of it.
     */
    public static final Parcelable.Creator<QmTaskManageBean> CREATOR = new Parcelable.Creator<QmTaskManageBean>() {
        @Override
        public QmTaskManageBean createFromParcel(Parcel source) {
            return new QmTaskManageBean(source);
        }

        @Override
        public QmTaskManageBean[] newArray(int size) {
            return new QmTaskManageBean[size];
        }
    };
}
