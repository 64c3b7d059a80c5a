/*
 * Data holder for one room entry in a room selection list, carrying room and account strings, an
 * avatar, a selected flag and a view type. The view type defaults to TYPE_NORMAL, with TYPE_HINT
 * as the other declared value. Instances can be shallow-copied with clone, and equals compares
 * only the selected flag and roomId.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

public class SelectRoomInfoBean extends BaseBean implements Cloneable {
    /**
     * type 通用
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * type 提示
     */
    public static final int TYPE_HINT = 2;

    private String roomId;
    private String roomSign;
    private String accountId;
    private String accountName;
    private String avatar;
    private boolean select;
    /**
     * Starts as TYPE_NORMAL, so a bean whose type is never set counts as a normal entry.
     */
    private int viewType = TYPE_NORMAL;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSelect() {
        return select;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public String toString() {
        // viewType is left out of this text, so two beans differing only in view type print the
        // same.
        return "SelectRoomInfoBean{" +
                "roomId='" + roomId + '\'' +
                ", roomSign='" + roomSign + '\'' +
                ", accountId='" + accountId + '\'' +
                ", accountName='" + accountName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", select=" + select +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field as it stands, so the copy shares the same String objects
        // with the original.
        return (SelectRoomInfoBean) super.clone();
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain SelectRoomInfoBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SelectRoomInfoBean that = (SelectRoomInfoBean) o;

        if (select != that.select) {
            return false;
        }
        // Two beans with equal select flags match when both roomIds are null or equal, for example
        // "101" and "101"; account, avatar and view type are ignored.
        return roomId != null ? roomId.equals(that.roomId) : that.roomId == null;
    }
}
