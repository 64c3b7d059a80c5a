/*
 * Models a response whose data holds a list of entries, each with an id, a name and a list of
 * failure entries, and lets the whole tree travel through an Android Parcel. Each class writes its
 * fields in writeToParcel and reads them back in the same order in a protected Parcel constructor,
 * reached through its CREATOR. The levels use different list calls: DataEntity uses typed lists
 * through LiftSubSystemDtoListEntity.CREATOR, while failures goes through the generic writeList
 * and readList.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvSubSystemAndFailureCauseBean implements Parcelable {

    public int code;
    /**
     * Written with writeParcelable after code, and read back with DataEntity's class loader in the
     * Parcel constructor.
     */
    public DataEntity data;

    public EvSubSystemAndFailureCauseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataEntity implements Parcelable {

        public String message;
        public String toast;
        /**
         * Sent with writeTypedList and rebuilt with createTypedArrayList using the element
         * CREATOR, so the element type is fixed by code rather than written into the parcel.
         */
        public List<LiftSubSystemDtoListEntity> liftSubSystemDtoList;

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static class LiftSubSystemDtoListEntity implements Parcelable {

            /**
             * orderTypeId goes first, then orderTypeName, then failures. The Parcel constructor
             * below has to read in that order, or every later value shifts.
             */
            public int orderTypeId;
            public String orderTypeName;
            public List<FailuresEntity> failures;

            public LiftSubSystemDtoListEntity() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.orderTypeId);
                dest.writeString(this.orderTypeName);
                // writeList records each element generically, unlike the typed list one level up.
                dest.writeList(this.failures);
            }

            protected LiftSubSystemDtoListEntity(Parcel in) {
                this.orderTypeId = in.readInt();
                this.orderTypeName = in.readString();
                // A new ArrayList is created before readList fills it, so failures is never null
                // after unparceling.
                this.failures = new ArrayList<FailuresEntity>();
                in.readList(this.failures, FailuresEntity.class.getClassLoader());
            }

            public static final Parcelable.Creator<LiftSubSystemDtoListEntity> CREATOR = new Parcelable.Creator<LiftSubSystemDtoListEntity>() {
                @Override
                public LiftSubSystemDtoListEntity createFromParcel(Parcel source) {
                    return new LiftSubSystemDtoListEntity(source);
                }

                @Override
                public LiftSubSystemDtoListEntity[] newArray(int size) {
                    return new LiftSubSystemDtoListEntity[size];
                }
            };

            /**
             * Uses the same orderTypeId and orderTypeName names as its enclosing entry but stores
             * its own values. parentId and parentTypeName are plain fields that are not filled
             * from the enclosing object.
             */
            public static class FailuresEntity implements Parcelable {

                public int orderTypeId;
                public String orderTypeName;
                /**
                 * The only boolean in the tree; it travels as a single byte, 1 for true and 0 for
                 * false.
                 */
                public boolean select;
                public int parentId;
                public String parentTypeName;

                public FailuresEntity() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.orderTypeId);
                    dest.writeString(this.orderTypeName);
                    dest.writeByte(this.select ? (byte) 1 : (byte) 0);
                    dest.writeInt(this.parentId);
                    dest.writeString(this.parentTypeName);
                }

                /**
                 * Reads orderTypeId, orderTypeName, the select byte, then parentId and
                 * parentTypeName, the exact order writeToParcel uses.
                 */
                protected FailuresEntity(Parcel in) {
                    this.orderTypeId = in.readInt();
                    this.orderTypeName = in.readString();
                    // Any non-zero byte reads back as true, so the 1 written by writeToParcel
                    // restores select as true.
                    this.select = in.readByte() != 0;
                    this.parentId = in.readInt();
                    this.parentTypeName = in.readString();
                }

                public static final Parcelable.Creator<FailuresEntity> CREATOR = new Parcelable.Creator<FailuresEntity>() {
                    @Override
                    public FailuresEntity createFromParcel(Parcel source) {
                        return new FailuresEntity(source);
                    }

                    @Override
                    public FailuresEntity[] newArray(int size) {
                        return new FailuresEntity[size];
                    }
                };
            }
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            this.liftSubSystemDtoList = in.createTypedArrayList(LiftSubSystemDtoListEntity.CREATOR);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.toast);
            dest.writeTypedList(this.liftSubSystemDtoList);
        }


        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code before data; the constructor below reads the same two values in the same
        // order.
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
    }

    protected EvSubSystemAndFailureCauseBean(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<EvSubSystemAndFailureCauseBean> CREATOR = new Parcelable.Creator<EvSubSystemAndFailureCauseBean>() {
        @Override
        public EvSubSystemAndFailureCauseBean createFromParcel(Parcel source) {
            return new EvSubSystemAndFailureCauseBean(source);
        }

        @Override
        public EvSubSystemAndFailureCauseBean[] newArray(int size) {
            return new EvSubSystemAndFailureCauseBean[size];
        }
    };
}
