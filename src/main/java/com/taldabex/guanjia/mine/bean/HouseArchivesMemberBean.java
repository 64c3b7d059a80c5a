/*
 * Carries one room's house-archive data: building and region names, the household member list,
 * purchase flags for the tenement, a payment rate string, a room remark, message and toast
 * strings, and the pending task list. Every accessor is a plain field read or write with no checks
 * or copies, so lists passed to setters are kept and returned as the same reference and may be
 * null. Within this class only the nested member type implements Parcelable, so single members can
 * be written to and rebuilt from a Parcel. The member type also derives the display text for each
 * person's role.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

/**
 * 描述:房屋档案家庭成员bean
 */
public class HouseArchivesMemberBean {
    private String buildingName;
    /**
     * The member list and unDoTaskList are stored exactly as given; callers that iterate them must
     * handle null themselves, since no getter substitutes an empty list.
     */
    private List<MemberInfoListBean> memberInfoList;
    private String message;
    /**
     * paymentRate is kept as text, so any numeric use needs parsing by the caller and must cope
     * with null or non-numeric values.
     */
    private String paymentRate;
    private String regionName;
    private String roomRemark;
    private TenementProductInfoBean tenementProductInfo;
    private String toast;
    private List<TaskBean> unDoTaskList;

    public String getBuildingName() {
        return buildingName;
    }

    public List<MemberInfoListBean> getMemberInfoList() {
        return memberInfoList;
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentRate() {
        return paymentRate;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRoomRemark() {
        return roomRemark;
    }

    public TenementProductInfoBean getTenementProductInfo() {
        return tenementProductInfo;
    }

    public String getToast() {
        return toast;
    }

    public List<TaskBean> getUnDoTaskList() {
        return unDoTaskList;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setMemberInfoList(List<MemberInfoListBean> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentRate(String paymentRate) {
        this.paymentRate = paymentRate;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRoomRemark(String roomRemark) {
        this.roomRemark = roomRemark;
    }

    public void setTenementProductInfo(TenementProductInfoBean tenementProductInfo) {
        this.tenementProductInfo = tenementProductInfo;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setUnDoTaskList(List<TaskBean> unDoTaskList) {
        this.unDoTaskList = unDoTaskList;
    }

    /**
     * Holds four purchase flags and the tenement id; booleans default to false, so a flag that was
     * never set reads as not bought.
     */
    public static class TenementProductInfoBean {
        private boolean buyCRM;
        private boolean buyFM;
        private boolean buyOasis;
        private boolean buyQM;
        private String tenementId;

        public String getTenementId() {
            return tenementId;
        }

        public boolean isBuyCRM() {
            return buyCRM;
        }

        public boolean isBuyFM() {
            return buyFM;
        }

        public boolean isBuyOasis() {
            return buyOasis;
        }

        public boolean isBuyQM() {
            return buyQM;
        }

        public void setBuyCRM(boolean buyCRM) {
            this.buyCRM = buyCRM;
        }

        public void setBuyFM(boolean buyFM) {
            this.buyFM = buyFM;
        }

        public void setBuyOasis(boolean buyOasis) {
            this.buyOasis = buyOasis;
        }

        public void setBuyQM(boolean buyQM) {
            this.buyQM = buyQM;
        }

        public void setTenementId(String tenementId) {
            this.tenementId = tenementId;
        }
    }

    /**
     * One household member, extending BaseBean and implementing Parcelable so it can be passed
     * between components; getPersonRoleDes turns the numeric role and the optional role name into
     * the label shown for the person.
     */
    public static class MemberInfoListBean extends BaseBean implements Parcelable {
        private int attentionStatus;
        private String birthDay;
        private int birthdayFlag;
        private String memberId;
        private String memberRemark;
        private String memberRoomDesc;
        private String personAvatar;
        private int personGender;
        private String personId;
        private String personMobile;
        private String personName;
        /**
         * personRole is a numeric code; getPersonRoleDes maps 1, 3, 4, 5, 6, 9 and 10 to fixed
         * labels and any other value to the default family-member label.
         */
        private int personRole;
        private String personRoleName;
        private String rongCloudId;

        /**
         * Android finds this factory through the public static field named CREATOR, so renaming it
         * or narrowing its visibility breaks unparceling; createFromParcel delegates to the
         * protected Parcel constructor.
         */
        public static final Creator<MemberInfoListBean> CREATOR = new Creator<MemberInfoListBean>() {
            @Override
            public MemberInfoListBean createFromParcel(Parcel source) {
                return new MemberInfoListBean(source);
            }

            @Override
            public MemberInfoListBean[] newArray(int size) {
                return new MemberInfoListBean[size];
            }
        };

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public int getBirthdayFlag() {
            return birthdayFlag;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberRemark() {
            return memberRemark;
        }

        public String getMemberRoomDesc() {
            return memberRoomDesc;
        }

        public String getPersonAvatar() {
            return personAvatar;
        }

        public int getPersonGender() {
            return personGender;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public String getPersonName() {
            return personName;
        }

        public int getPersonRole() {
            return personRole;
        }

        /**
         * Picks the role label in two steps: a non-empty personRoleName wins and is returned
         * unchanged; otherwise the personRole code selects a fixed label, falling back to the
         * family-member default. For example, personRole 4 with a null name gives the tenant
         * label, personRole 7 gives the family-member label, and personRole 4 with personRoleName
         * "Manager" returns "Manager".
         */
        public String getPersonRoleDes() {
            String roleStr = "家庭成员";
            // TextUtils.isEmpty treats both null and "" as empty, so an empty role name falls
            // through to the code lookup instead of showing a blank label.
            if (!TextUtils.isEmpty(personRoleName)) {
                roleStr = personRoleName;
                return roleStr;
            }
            // Codes 2, 7 and 8 have no case and, like 0 for a field that was never set, keep the
            // default label assigned above.
            switch (personRole) {
                case 1:
                    roleStr = "业主";
                    break;
                case 3:
                    roleStr = "业主朋友";
                    break;
                case 4:
                    roleStr = "租客";
                    break;
                case 5:
                    roleStr = "装修负责人";
                    break;
                case 6:
                    roleStr = "游客";
                    break;
                case 9:
                    roleStr = "保姆";
                    break;
                case 10:
                    roleStr = "司机";
                    break;
            }
            return roleStr;
        }

        public String getPersonRoleName() {
            return personRoleName;
        }

        public String getRongCloudId() {
            return rongCloudId;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setBirthdayFlag(int birthdayFlag) {
            this.birthdayFlag = birthdayFlag;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberRemark(String memberRemark) {
            this.memberRemark = memberRemark;
        }

        public void setMemberRoomDesc(String memberRoomDesc) {
            this.memberRoomDesc = memberRoomDesc;
        }

        public void setPersonAvatar(String personAvatar) {
            this.personAvatar = personAvatar;
        }

        public void setPersonGender(int personGender) {
            this.personGender = personGender;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setPersonRole(int personRole) {
            this.personRole = personRole;
        }

        public void setPersonRoleName(String personRoleName) {
            this.personRoleName = personRoleName;
        }

        public void setRongCloudId(String rongCloudId) {
            this.rongCloudId = rongCloudId;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fourteen fields as strings and ints in a fixed order; the Parcel constructor
         * must read them back in exactly this order and with the same types, so adding, removing
         * or reordering a field needs the same change in both places, or every later value shifts
         * into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.personId);
            dest.writeString(this.memberId);
            dest.writeString(this.personName);
            dest.writeString(this.personAvatar);
            dest.writeInt(this.personGender);
            dest.writeString(this.personMobile);
            dest.writeInt(this.personRole);
            dest.writeString(this.personRoleName);
            dest.writeInt(this.attentionStatus);
            dest.writeInt(this.birthdayFlag);
            dest.writeString(this.memberRoomDesc);
            dest.writeString(this.memberRemark);
            dest.writeString(this.birthDay);
            dest.writeString(this.rongCloudId);
        }

        /**
         * The no-argument constructor leaves every field null or zero, which getPersonRoleDes
         * reports as the default family-member label.
         */
        public MemberInfoListBean() {
        }

        /**
         * Restores the fields in the order writeToParcel produced them; readString gives back null
         * where a null string was written, so nullable fields survive a round trip.
         */
        protected MemberInfoListBean(Parcel in) {
            this.personId = in.readString();
            this.memberId = in.readString();
            this.personName = in.readString();
            this.personAvatar = in.readString();
            this.personGender = in.readInt();
            this.personMobile = in.readString();
            this.personRole = in.readInt();
            this.personRoleName = in.readString();
            this.attentionStatus = in.readInt();
            this.birthdayFlag = in.readInt();
            this.memberRoomDesc = in.readString();
            this.memberRemark = in.readString();
            this.birthDay = in.readString();
            this.rongCloudId = in.readString();
        }
    }
}
