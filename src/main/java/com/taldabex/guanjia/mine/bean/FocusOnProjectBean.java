/*
 * Models a response holding a message, a toast, a list of regions and a list of rooms, each
 * modelled by a nested static class. RegionInfoListBean is a simple id and name pair.
 * RoomInfoListBean holds per-room flags, counts, ids and display text. The outer bean only stores
 * both lists and does not link rooms to regions; any matching would have to go through the room's
 * region id.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class FocusOnProjectBean extends BaseBean {
        private String message;
        private String toast;
        private List<RegionInfoListBean> regionInfoList;
        /**
         * Both lists start as null and are set independently, so either can be present without the
         * other.
         */
        private List<RoomInfoListBean> roomInfoList;


        public String getMessage() {
                return message;
        }

        public void setMessage(String message) {
                this.message = message;
        }

        public String getToast() {
                return toast;
        }

        public void setToast(String toast) {
                this.toast = toast;
        }

        public List<RegionInfoListBean> getRegionInfoList() {
                return regionInfoList;
        }

        public void setRegionInfoList(List<RegionInfoListBean> regionInfoList) {
                this.regionInfoList = regionInfoList;
        }

        public List<RoomInfoListBean> getRoomInfoList() {
                return roomInfoList;
        }

        public void setRoomInfoList(List<RoomInfoListBean> roomInfoList) {
                this.roomInfoList = roomInfoList;
        }

        /**
         * Being static, a region can be created without an outer FocusOnProjectBean instance.
         */
        public static class RegionInfoListBean {

                private String id;
                private String name;

                /**
                 * This is the only constructor, so a region always needs an explicit id and name,
                 * though either may be null.
                 */
                public RegionInfoListBean(String id, String name) {
                        this.id = id;
                        this.name = name;
                }

                public String getId() {
                        return id;
                }

                public void setId(String id) {
                        this.id = id;
                }

                public String getName() {
                        return name;
                }

                public void setName(String name) {
                        this.name = name;
                }
        }

        /**
         * Unlike RegionInfoListBean, this class extends BaseBean and keeps the implicit
         * no-argument constructor.
         */
        public static class RoomInfoListBean extends BaseBean{

                /**
                 * The int fields default to 0 when never set.
                 */
                private int attentionFlag;
                private int birthdayFlag;
                private String bossRoomId;
                private int ownerCount;
                private String regionId;
                private String roomId;
                private String roomRemark;
                private String roomSign;
                /**
                 * The unit starts as an empty string rather than null, so joining it into text
                 * gives "" instead of "null" unless a setter replaces it.
                 */
                private String unit = "";

                public int getAttentionFlag() {
                        return attentionFlag;
                }

                public void setAttentionFlag(int attentionFlag) {
                        this.attentionFlag = attentionFlag;
                }

                public int getBirthdayFlag() {
                        return birthdayFlag;
                }

                public void setBirthdayFlag(int birthdayFlag) {
                        this.birthdayFlag = birthdayFlag;
                }

                public String getBossRoomId() {
                        return bossRoomId;
                }

                public void setBossRoomId(String bossRoomId) {
                        this.bossRoomId = bossRoomId;
                }

                public int getOwnerCount() {
                        return ownerCount;
                }

                public void setOwnerCount(int ownerCount) {
                        this.ownerCount = ownerCount;
                }

                public String getRegionId() {
                        return regionId;
                }

                public void setRegionId(String regionId) {
                        this.regionId = regionId;
                }

                public String getRoomId() {
                        return roomId;
                }

                public void setRoomId(String roomId) {
                        this.roomId = roomId;
                }

                public String getRoomRemark() {
                        return roomRemark;
                }

                public void setRoomRemark(String roomRemark) {
                        this.roomRemark = roomRemark;
                }

                public String getRoomSign() {
                        return roomSign;
                }

                public void setRoomSign(String roomSign) {
                        this.roomSign = roomSign;
                }

                public String getUnit() {
                        return unit;
                }

                /**
                 * Passing null here replaces the empty-string default, and later reads then return
                 * null.
                 */
                public void setUnit(String unit) {
                        this.unit = unit;
                }
        }
}
