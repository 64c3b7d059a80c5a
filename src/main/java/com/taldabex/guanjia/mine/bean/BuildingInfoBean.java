/*
 * Holds one building's data and selection state, and can be passed between Android components
 * through a Parcel or serialized as a Java object. writeToParcel and the protected Parcel
 * constructor must read and write fields in the same order, and CREATOR is the entry point Android
 * uses to rebuild instances. Equality depends only on the selection flag and the building id, so
 * two beans with the same id but different names or counts compare equal.
 */
package com.taldabex.guanjia.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.io.Serializable;

public class BuildingInfoBean extends BaseBean implements Cloneable, Serializable, Parcelable {

        /**
         * The selection flag is part of equals, so toggling it changes whether two beans with the
         * same id are equal.
         */
        private boolean select;
        private String avatar;
        private String buildingId;
        private String buildingName;
        private String accountId;
        private String accountName;
        /**
         * The three counts default to 0 when never set or read.
         */
        private int unitTotal;
        private int unitBindCount;
        private int ownBindCount;

        @Override
        public Object clone() throws CloneNotSupportedException {
                // Delegates to the superclass clone; the Cloneable marker lets that call succeed
                // instead of throwing.
                return super.clone();
        }

        @Override
        public int describeContents() {
                // Returning 0 declares that the parcel holds no file descriptors.
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // The write order differs from the field declaration order (select and avatar come
                // after the four strings). The Parcel constructor mirrors it exactly, and any new
                // field must be added at the same place in both.
                dest.writeString(this.buildingId);
                dest.writeString(this.buildingName);
                dest.writeString(this.accountId);
                dest.writeString(this.accountName);
                // A boolean is stored as one byte, 1 for true and 0 for false, and decoded by
                // comparing with 0.
                dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                dest.writeString(this.avatar);
                dest.writeInt(this.unitTotal);
                dest.writeInt(this.unitBindCount);
                dest.writeInt(this.ownBindCount);
        }

        public BuildingInfoBean() {
        }

        /**
         * Reads values in the exact order writeToParcel wrote them; a mismatch would shift every
         * later value into the wrong field.
         */
        protected BuildingInfoBean(Parcel in) {
                this.buildingId = in.readString();
                this.buildingName = in.readString();
                this.accountId = in.readString();
                this.accountName = in.readString();
                this.select = in.readByte() != 0;
                this.avatar = in.readString();
                this.unitTotal = in.readInt();
                this.unitBindCount = in.readInt();
                this.ownBindCount = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name when unparceling, so it must stay
         * public static final.
         */
        public static final Parcelable.Creator<BuildingInfoBean> CREATOR = new Parcelable.Creator<BuildingInfoBean>() {
                @Override
                public BuildingInfoBean createFromParcel(Parcel source) {
                        return new BuildingInfoBean(source);
                }

                @Override
                public BuildingInfoBean[] newArray(int size) {
                        // Only allocates an empty array of the requested size; elements stay null
                        // until filled.
                        return new BuildingInfoBean[size];
                }
        };

        @Override
        public String toString() {
                return "BuildingInfoBean{" +
                        "buildingId='" + buildingId + '\'' +
                        ", buildingName='" + buildingName + '\'' +
                        ", accountId='" + accountId + '\'' +
                        ", accountName='" + accountName + '\'' +
                        ", select=" + select +
                        ", avatar='" + avatar + '\'' +
                        ", unitTotal=" + unitTotal +
                        ", unitBindCount=" + unitBindCount +
                        ", ownBindCount=" + ownBindCount +
                        '}';
        }

        /**
         * The counts, names, account and avatar are ignored, so only the selection flag and
         * building id decide equality.
         */
        @Override
        public boolean equals(Object obj) {
                if (this == obj)
                        return true;

                if (obj == null || getClass() != obj.getClass())
                        return false;

                BuildingInfoBean buildingInfoBean = (BuildingInfoBean) obj;
                if (select != buildingInfoBean.select) {
                        return false;
                }
                // TextUtils.equals treats two null ids as equal and a null against a non-null id
                // as unequal.
                return TextUtils.equals(buildingId, buildingInfoBean.buildingId);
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

        public String getBuildingId() {
                return buildingId;
        }

        public String getBuildingName() {
                return buildingName;
        }

        public int getOwnBindCount() {
                return ownBindCount;
        }

        public int getUnitBindCount() {
                return unitBindCount;
        }

        public int getUnitTotal() {
                return unitTotal;
        }

        public boolean isSelect() {
                return select;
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

        public void setBuildingId(String buildingId) {
                this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
        }

        public void setOwnBindCount(int ownBindCount) {
                this.ownBindCount = ownBindCount;
        }

        public void setSelect(boolean select) {
                this.select = select;
        }

        public void setUnitBindCount(int unitBindCount) {
                this.unitBindCount = unitBindCount;
        }

        public void setUnitTotal(int unitTotal) {
                this.unitTotal = unitTotal;
        }
}
