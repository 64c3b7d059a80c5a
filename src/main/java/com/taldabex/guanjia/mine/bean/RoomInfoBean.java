/*
 * Describes one room for list screens. It holds server data such as room ids, room sign, owner
 * count, unit, remark, and birthday and attention flags, plus two UI-only flags, select and
 * showEmpty. The showEmpty constructor builds a placeholder entry for the empty state of a
 * followed-rooms list. The no-argument constructor and the setters serve normal data. The class
 * only stores and returns values.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class RoomInfoBean extends BaseBean {
    /**
     * Kept apart from roomId; the class never copies one into the other.
     */
    private String bossRoomId;//房间id
    private String roomId;
    private String roomSign;//房号
    private int birthdayFlag;//是否有用户生日标示 1:有 其他是没有 用于显示当前房间是否有人过生日
    private int ownerCount;//业主数量
    /**
     * Initialised to an empty string, so getUnit is non-null unless setUnit is given null.
     */
    private String unit = "";//房屋单元号

    private String roomRemark;//房间备注

    private boolean select;//页面处理选中状态 非返回数据

    /**
     * Plain int that defaults to 0 when not set; the code here gives no meaning to its values.
     */
    private int attentionFlag;//是否关注

    public int getAttentionFlag() {
        return attentionFlag;
    }

    private boolean showEmpty;//是否显示为空的房间 用于关注房间的空状态显示

    /**
     * Only this constructor sets showEmpty at creation, so placeholder entries come from here,
     * e.g. new RoomInfoBean(true). All other fields keep their defaults, with unit still an empty
     * string.
     */
    public RoomInfoBean(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public RoomInfoBean() {
    }

    public int getBirthdayFlag() {
        return birthdayFlag;
    }

    public String getBossRoomId() {
        return bossRoomId;
    }

    public int getOwnerCount() {
        return ownerCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRemark() {
        return roomRemark;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public void setAttentionFlag(int attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public void setBirthdayFlag(int birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    public void setBossRoomId(String bossRoomId) {
        this.bossRoomId = bossRoomId;
    }

    public void setOwnerCount(int ownerCount) {
        this.ownerCount = ownerCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomRemark(String roomRemark) {
        this.roomRemark = roomRemark;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
