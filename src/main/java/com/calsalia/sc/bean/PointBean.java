/*
 * Describes one point with its name, spelling and first letter, its ids, QR and NFC codes, a
 * status and sign type, image addresses, task ids and quality-check item details. Apart from
 * accessors, the only logic is compareTo, which orders points by first letter and puts "#" last.
 * Lists of points can therefore be sorted into an alphabetical index, and RegionBean groups such
 * points under a region.
 */
package com.calsalia.sc.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * The natural order uses only firstLetter, so two points with the same letter compare as 0. equals
 * is not overridden, though, so it still compares identity.
 */
public class PointBean implements Serializable ,Comparable<PointBean>{
    private String firstLetter;
    private String spell;
    private String organId;
    private int flag;
    private long pointId;
    private String pointName;
    private String pointQrCode;
    private String nfcCode;//nfc编码

    private int pointStatus; //点位打卡状态
    private List<String> imgList;//图片地址
    private String taskId;//任务id
    private String taskPointId;//打卡id

    //打卡方式
    private int signType;

    private String qualityItemId;//质量检查项id
    private String qualityItemName;//质量检查项名称
    private String qualityItemCode;//质量检查项编号
    private String qualityFocus;//质量检查关注点



    public String getFirstLetter() {
        return firstLetter;
    }

    public int getFlag() {
        return flag;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public String getOrganId() {
        return organId;
    }

    public long getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointQrCode() {
        return pointQrCode;
    }

    public int getPointStatus() {
        return pointStatus;
    }

    public String getQualityFocus() {
        return qualityFocus;
    }

    public String getQualityItemCode() {
        return qualityItemCode;
    }

    public String getQualityItemId() {
        return qualityItemId;
    }

    public String getQualityItemName() {
        return qualityItemName;
    }

    public int getSignType() {
        return signType;
    }

    public String getSpell() {
        return spell;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskPointId() {
        return taskPointId;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointQrCode(String pointQrCode) {
        this.pointQrCode = pointQrCode;
    }

    public void setPointStatus(int pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setQualityFocus(String qualityFocus) {
        this.qualityFocus = qualityFocus;
    }

    public void setQualityItemCode(String qualityItemCode) {
        this.qualityItemCode = qualityItemCode;
    }

    public void setQualityItemId(String qualityItemId) {
        this.qualityItemId = qualityItemId;
    }

    public void setQualityItemName(String qualityItemName) {
        this.qualityItemName = qualityItemName;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskPointId(String taskPointId) {
        this.taskPointId = taskPointId;
    }

    /**
     * Puts "#" after every other letter. Two "#" values reach compareToIgnoreCase and give 0, and
     * any other pair compares without regard to case. A null firstLetter returns plus or minus one
     * when the other side is "#"; otherwise it reaches compareToIgnoreCase and throws
     * NullPointerException, so both values should be set before sorting.
     */
    @Override
    public int compareTo(@NonNull PointBean o) {
        if ("#".equals(this.getFirstLetter()) && !"#".equals(o.getFirstLetter())) {//当前为# 另一个不是# 则#排在后
            return 1;//正序 大于0 当前在后
        } else if (!"#".equals(this.getFirstLetter()) && "#".equals(o.getFirstLetter())) {//当前不是# 另一个是# 则当前排在前
            return -1;
        }
        // This is reached when both letters are "#" or neither is. For example, "c" against "A"
        // gives a positive value, so "c" sorts after "A", while "a" against "A" gives 0.
        return this.getFirstLetter().compareToIgnoreCase(o.getFirstLetter());
    }
}
