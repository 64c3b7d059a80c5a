/*
 * Models a paged list: message and toast strings, paging counters, a total count, and a list of
 * room records that each nest their own list of person records. All three levels are Parcelable.
 * Each outer writeToParcel hands its list to writeTypedList, which calls every element's own
 * writeToParcel, and the matching Parcel constructor rebuilds the list through the element type's
 * CREATOR. Because every level reads back in the order it wrote, a change to a class's fields must
 * be made in both its writeToParcel and its Parcel constructor.
 */
package com.taldabex.paylevyfee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class LevyfeesListBean implements Parcelable {

    private String message;
    private String toast;
    /**
     * totalCount is a long while the three page fields are ints. The long, int, int, int sequence
     * must stay the same in writeToParcel and in the Parcel constructor.
     */
    private long totalCount;
    private int currentPage;
    private int pageSize;
    private int pageCount;
    /**
     * A null list stays null across a parcel: writeTypedList writes a negative length for null,
     * and createTypedArrayList then returns null.
     */
    private List<UrgedPayRoomVos> urgedPayRoomVos;

    /**
     * Needed alongside the protected Parcel constructor so the bean can be created empty and
     * filled through its setters.
     */
    public LevyfeesListBean() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getMessage() {
        return message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToast() {
        return toast;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public List<UrgedPayRoomVos> getUrgedPayRoomVos() {
        return urgedPayRoomVos;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setUrgedPayRoomVos(List<UrgedPayRoomVos> urgedPayRoomVos) {
        this.urgedPayRoomVos = urgedPayRoomVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeLong(this.totalCount);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageCount);
        // Each room is written by its own writeToParcel, so the room's person list is also written
        // inline here. The whole three-level tree ends up flat in one parcel.
        dest.writeTypedList(this.urgedPayRoomVos);
    }

    protected LevyfeesListBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        this.totalCount = in.readLong();
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
        this.pageCount = in.readInt();
        // UrgedPayRoomVos.CREATOR tells the parcel which class to build for each element, because
        // writeTypedList stores no class names.
        this.urgedPayRoomVos = in.createTypedArrayList(UrgedPayRoomVos.CREATOR);
    }

    public static final Parcelable.Creator<LevyfeesListBean> CREATOR = new Parcelable.Creator<LevyfeesListBean>() {
        @Override
        public LevyfeesListBean createFromParcel(Parcel source) {
            return new LevyfeesListBean(source);
        }

        @Override
        public LevyfeesListBean[] newArray(int size) {
            return new LevyfeesListBean[size];
        }
    };

    /**
     * A Parcelable record for one room. It holds identifier and label strings, one person's
     * contact fields, a pay status, an isBankPay int, two float amounts and a list of person
     * records.
     */
    public static class UrgedPayRoomVos implements Parcelable {

        private String roomId;
        private String roomSign;
        private String roomOwnerSign;
        private int payStatus;
        private String personId;
        private String personName;
        private String mobileNo;
        private String buildingName;
        private String unit;
        /**
         * These amounts are floats, unlike IntentBillBean's BigDecimal debtAmount, so moving a
         * value between the two takes a conversion. A float is not always exact; for example, 0.1f
         * is not exactly one tenth.
         */
        private float prestoreAmount;
        /**
         * An int rather than a boolean; this class gives no meaning to any particular value.
         */
        private int isBankPay;
        private float debtAmount;
        private List<UrgedPayPersonVo> urgedPayPeople;

        public UrgedPayRoomVos() {
        }

        public String getBuildingName() {
            return buildingName;
        }

        public float getDebtAmount() {
            return debtAmount;
        }

        public int getIsBankPay() {
            return isBankPay;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonName() {
            return personName;
        }

        public float getPrestoreAmount() {
            return prestoreAmount;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomOwnerSign() {
            return roomOwnerSign;
        }

        public String getRoomSign() {
            return roomSign;
        }

        public String getUnit() {
            return unit;
        }

        public List<UrgedPayPersonVo> getUrgedPayPeople() {
            return urgedPayPeople;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setDebtAmount(float debtAmount) {
            this.debtAmount = debtAmount;
        }

        public void setIsBankPay(int isBankPay) {
            this.isBankPay = isBankPay;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setPrestoreAmount(float prestoreAmount) {
            this.prestoreAmount = prestoreAmount;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomOwnerSign(String roomOwnerSign) {
            this.roomOwnerSign = roomOwnerSign;
        }

        public void setRoomSign(String roomSign) {
            this.roomSign = roomSign;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUrgedPayPeople(List<UrgedPayPersonVo> urgedPayPeople) {
            this.urgedPayPeople = urgedPayPeople;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Thirteen values go out in this order: three strings, an int, five strings, a float,
            // an int, a float and the typed list. The Parcel constructor below must read exactly
            // the same sequence.
            dest.writeString(this.roomId);
            dest.writeString(this.roomSign);
            dest.writeString(this.roomOwnerSign);
            dest.writeInt(this.payStatus);
            dest.writeString(this.personId);
            dest.writeString(this.personName);
            dest.writeString(this.mobileNo);
            dest.writeString(this.buildingName);
            dest.writeString(this.unit);
            dest.writeFloat(this.prestoreAmount);
            dest.writeInt(this.isBankPay);
            dest.writeFloat(this.debtAmount);
            dest.writeTypedList(this.urgedPayPeople);
        }

        protected UrgedPayRoomVos(Parcel in) {
            this.roomId = in.readString();
            this.roomSign = in.readString();
            this.roomOwnerSign = in.readString();
            this.payStatus = in.readInt();
            this.personId = in.readString();
            this.personName = in.readString();
            this.mobileNo = in.readString();
            this.buildingName = in.readString();
            this.unit = in.readString();
            this.prestoreAmount = in.readFloat();
            this.isBankPay = in.readInt();
            this.debtAmount = in.readFloat();
            // UrgedPayPersonVo.CREATOR rebuilds the person list element by element. A list that
            // was null when written comes back null.
            this.urgedPayPeople = in.createTypedArrayList(UrgedPayPersonVo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class reads rooms through this field, so it must stay public, static and named
         * CREATOR.
         */
        public static final Parcelable.Creator<UrgedPayRoomVos> CREATOR = new Parcelable.Creator<UrgedPayRoomVos>() {
            @Override
            public UrgedPayRoomVos createFromParcel(Parcel source) {
                return new UrgedPayRoomVos(source);
            }

            @Override
            public UrgedPayRoomVos[] newArray(int size) {
                return new UrgedPayRoomVos[size];
            }
        };

        /**
         * A person record nested in a room. It extends BaseBean and implements Parcelable, but its
         * writeToParcel and Parcel constructor handle only the seven fields declared in this
         * class.
         */
        public static class UrgedPayPersonVo extends BaseBean implements Parcelable {

            private String personId;
            private String personName;
            private String mobileNo;
            /**
             * Same float amounts and isBankPay int as the room level, held separately for each
             * person.
             */
            private float prestoreAmount;
            private int isBankPay;
            private float debtAmount;
            private String linkTypeName;

            public float getDebtAmount() {
                return debtAmount;
            }

            public int getIsBankPay() {
                return isBankPay;
            }

            public String getLinkTypeName() {
                return linkTypeName;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPersonName() {
                return personName;
            }

            public float getPrestoreAmount() {
                return prestoreAmount;
            }

            public void setDebtAmount(float debtAmount) {
                this.debtAmount = debtAmount;
            }

            public void setIsBankPay(int isBankPay) {
                this.isBankPay = isBankPay;
            }

            public void setLinkTypeName(String linkTypeName) {
                this.linkTypeName = linkTypeName;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setPrestoreAmount(float prestoreAmount) {
                this.prestoreAmount = prestoreAmount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is string, string, string, float, int, float, string, and it must
                // match the Parcel constructor below. linkTypeName comes last, so adding a field
                // at the end on both sides leaves the earlier reads unchanged.
                dest.writeString(this.personId);
                dest.writeString(this.personName);
                dest.writeString(this.mobileNo);
                dest.writeFloat(this.prestoreAmount);
                dest.writeInt(this.isBankPay);
                dest.writeFloat(this.debtAmount);
                dest.writeString(this.linkTypeName);
            }

            /**
             * A public no-argument constructor, kept alongside the protected Parcel one, so a
             * person can be built through the setters.
             */
            public UrgedPayPersonVo() {
            }

            protected UrgedPayPersonVo(Parcel in) {
                this.personId = in.readString();
                this.personName = in.readString();
                this.mobileNo = in.readString();
                this.prestoreAmount = in.readFloat();
                this.isBankPay = in.readInt();
                this.debtAmount = in.readFloat();
                this.linkTypeName = in.readString();
            }

            /**
             * The unqualified name Creator resolves to Parcelable.Creator through the implemented
             * interface. The room class uses this field when it rebuilds its person list.
             */
            public static final Creator<UrgedPayPersonVo> CREATOR = new Creator<UrgedPayPersonVo>() {
                @Override
                public UrgedPayPersonVo createFromParcel(Parcel source) {
                    return new UrgedPayPersonVo(source);
                }

                @Override
                public UrgedPayPersonVo[] newArray(int size) {
                    return new UrgedPayPersonVo[size];
                }
            };
        }
    }
}
