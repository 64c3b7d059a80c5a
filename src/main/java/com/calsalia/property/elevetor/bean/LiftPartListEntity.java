/*
 * Models a lift part catalogue as a three-level Parcelable tree. LiftPartListEntity holds a code
 * and a DataEntity, DataEntity holds message text, a total count and a list of MainPartListEntity,
 * and each main part holds its SecondaryPartListEntity children. At each level, writeToParcel
 * writes the scalars and then hands the child object or list to the Parcel. The matching Parcel
 * constructor reads them back in the same order, so a whole tree is rebuilt from one call. Any
 * field added to a level must go into both its write and its read at the same position.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//电梯主部件，子部件
public class LiftPartListEntity implements Parcelable {

    public int code;
    public DataEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeParcelable stores the runtime class name before the fields, so a null data is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    public LiftPartListEntity() {
    }

    protected LiftPartListEntity(Parcel in) {
        this.code = in.readInt();
        // DataEntity's class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * The platform finds this public static final field named CREATOR by reflection and uses it to
     * rebuild instances, so its name and modifiers must not change.
     */
    public static final Creator<LiftPartListEntity> CREATOR = new Creator<LiftPartListEntity>() {
        @Override
        public LiftPartListEntity createFromParcel(Parcel source) {
            return new LiftPartListEntity(source);
        }

        @Override
        public LiftPartListEntity[] newArray(int size) {
            return new LiftPartListEntity[size];
        }
    };

    public static class DataEntity implements Parcelable {

        public String message;
        public String toast;
        public int totalCount;
        public List<MainPartListEntity> mainPartList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.toast);
            dest.writeInt(this.totalCount);
            // writeTypedList stores the size and then each element without a class name, which is
            // why the reader has to name MainPartListEntity.CREATOR. A null list is written as
            // size -1.
            dest.writeTypedList(this.mainPartList);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            this.totalCount = in.readInt();
            // Gives null when a null list was written, and an empty list when an empty one was.
            this.mainPartList = in.createTypedArrayList(MainPartListEntity.CREATOR);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public static class MainPartListEntity implements Parcelable {

            public int mainPartId;
            public String mainPartName;
            public List<SecondaryPartListEntity> secondaryPartList;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.mainPartId);
                dest.writeString(this.mainPartName);
                dest.writeTypedList(this.secondaryPartList);
            }

            public MainPartListEntity() {
            }

            protected MainPartListEntity(Parcel in) {
                this.mainPartId = in.readInt();
                this.mainPartName = in.readString();
                // Calls SecondaryPartListEntity.CREATOR once per written element, so the children
                // keep their order.
                this.secondaryPartList = in.createTypedArrayList(SecondaryPartListEntity.CREATOR);
            }

            public static final Creator<MainPartListEntity> CREATOR = new Creator<MainPartListEntity>() {
                @Override
                public MainPartListEntity createFromParcel(Parcel source) {
                    return new MainPartListEntity(source);
                }

                @Override
                public MainPartListEntity[] newArray(int size) {
                    return new MainPartListEntity[size];
                }
            };

            /**
             * The leaf of the tree, one sub-part. Its isSelected flag travels with it, so
             * selection state is kept across a parcel round trip.
             */
            public static class SecondaryPartListEntity implements Parcelable {

                // not written to the parcel
                public String mainPartName;
                public int mainPartId;
                public int secondaryPartId;
                public String secondaryPartName;
                public boolean isSelected;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.mainPartId);
                    dest.writeInt(this.secondaryPartId);
                    dest.writeString(this.secondaryPartName);
                    // The flag is stored as one byte, 1 for true and 0 for false. The reader
                    // treats any non-zero byte as true.
                    dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                }

                public SecondaryPartListEntity() {
                }

                /**
                 * Reads in exactly the order writeToParcel writes. mainPartName stays null on an
                 * instance built here.
                 */
                protected SecondaryPartListEntity(Parcel in) {
                    this.mainPartId = in.readInt();
                    this.secondaryPartId = in.readInt();
                    this.secondaryPartName = in.readString();
                    this.isSelected = in.readByte() != 0;
                }

                public static final Parcelable.Creator<SecondaryPartListEntity> CREATOR = new Parcelable.Creator<SecondaryPartListEntity>() {
                    @Override
                    public SecondaryPartListEntity createFromParcel(Parcel source) {
                        return new SecondaryPartListEntity(source);
                    }

                    @Override
                    public SecondaryPartListEntity[] newArray(int size) {
                        return new SecondaryPartListEntity[size];
                    }
                };
            }
        }
    }
}
