/*
 * Carries a response made of a status code, a message and a data block, where the data block holds
 * a list of reason entries with ids, a parent id, selection and leaf flags and two arrays of role
 * ids. Each of the three nested types can be flattened into an Android Parcel and rebuilt from
 * one. Each writeToParcel writes fields in a fixed order, and the matching Parcel constructor must
 * read them in that same order. The outer object writes its DataEntity with writeParcelable, and
 * DataEntity writes its list with writeTypedList, so each ReasonListEntity is flattened by its own
 * writeToParcel inside its parent's.
 */
package com.calsalia.property.business.getreasonlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetReasonInfo implements Parcelable {

    private int code;
    /**
     * May be null; writeParcelable stores a null marker for it and readParcelable then returns
     * null, so a missing data block survives a round trip as null.
     */
    private DataEntity data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Leaves code at 0 and data and message null until the setters fill them.
     */
    public GetReasonInfo() {

    }

    /**
     * Order is code, data, message; the Parcel constructor below reads in this exact order, and
     * changing one without the other shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    protected GetReasonInfo(Parcel in) {
        this.code = in.readInt();
        // The DataEntity class loader lets the Parcel find the DataEntity CREATOR named in the
        // written data.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
    }

    public static class DataEntity implements Parcelable {

        private String message;
        private int qdpCode;
        private List<ReasonListEntity> reasonList;

        public String getMessage() {
            return message;
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public List<ReasonListEntity> getReasonList() {
            return reasonList;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        public void setReasonList(List<ReasonListEntity> reasonList) {
            this.reasonList = reasonList;
        }

        /**
         * Writes message, then the list, then qdpCode, which is not the declaration order; the
         * Parcel constructor follows this written order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            // A null list is written as length -1 and read back as null, while an empty list comes
            // back as a new empty list.
            dest.writeTypedList(this.reasonList);
            dest.writeInt(this.qdpCode);
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            // Builds a new ArrayList and fills it by calling ReasonListEntity.CREATOR once per
            // written element.
            this.reasonList = in.createTypedArrayList(ReasonListEntity.CREATOR);
            this.qdpCode = in.readInt();
        }

        public DataEntity() {

        }

        /**
         * Each entry keeps the boolean isHaveLeaf and the int isLeaf as separate fields, and both
         * travel through the Parcel independently.
         */
        public static class ReasonListEntity implements Parcelable {

            private boolean isHaveLeaf;
            private boolean isSelect;
            private int isLeaf;
            private String parentId;
            private String woTypeId;
            private String woTypeName;
            private String procMode;
            private String ifRework;
            private String[] exeRoleIds;
            private String[] assignRoleIds;
            private int ifCharge;
            private int isFinishPicture;
            private boolean showHelper;

            public String[] getExeRoleIds() {
                return exeRoleIds;
            }

            public void setExeRoleIds(String[] exeRoleIds) {
                this.exeRoleIds = exeRoleIds;
            }

            public String[] getAssignRoleIds() {
                return assignRoleIds;
            }

            public void setAssignRoleIds(String[] assignRoleIds) {
                this.assignRoleIds = assignRoleIds;
            }

            public boolean isShowHelper() {
                return showHelper;
            }

            public void setShowHelper(boolean showHelper) {
                this.showHelper = showHelper;
            }

            public int getIsFinishPicture() {
                return isFinishPicture;
            }

            public void setIsFinishPicture(int isFinishPicture) {
                this.isFinishPicture = isFinishPicture;
            }

            public int getIfCharge() {
                return ifCharge;
            }

            public void setIfCharge(int ifCharge) {
                this.ifCharge = ifCharge;
            }

            public String getIfRework() {
                return ifRework;
            }

            public void setIfRework(String ifRework) {
                this.ifRework = ifRework;
            }

            public String getProcMode() {
                return procMode;
            }

            public void setProcMode(String procMode) {
                this.procMode = procMode;
            }

            public boolean isHaveLeaf() {
                return isHaveLeaf;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public int getIsLeaf() {
                return isLeaf;
            }

            public String getParentId() {
                return parentId;
            }

            public String getWoTypeId() {
                return woTypeId;
            }

            public String getWoTypeName() {
                return woTypeName;
            }

            /**
             * The parameter is named haveLeaf but it is stored in the field isHaveLeaf, which
             * isHaveLeaf() returns.
             */
            public void setHaveLeaf(boolean haveLeaf) {
                isHaveLeaf = haveLeaf;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setIsLeaf(int isLeaf) {
                this.isLeaf = isLeaf;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setWoTypeId(String woTypeId) {
                this.woTypeId = woTypeId;
            }

            public void setWoTypeName(String woTypeName) {
                this.woTypeName = woTypeName;
            }

            /**
             * Writes 13 values in a fixed order, with each boolean taking one byte, 1 for true and
             * 0 for false; the Parcel constructor below must read them in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.isLeaf);
                dest.writeString(this.parentId);
                dest.writeString(this.woTypeId);
                dest.writeString(this.woTypeName);
                // For example, isSelect true is written as byte 1, and the reader treats any
                // non-zero byte as true.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isHaveLeaf ? (byte) 1 : (byte) 0);
                dest.writeInt(this.isFinishPicture);
                dest.writeString(this.ifRework);
                dest.writeString(this.procMode);
                // assignRoleIds is written before exeRoleIds; a null array is written as length -1
                // and read back as null, not as an empty array.
                dest.writeStringArray(this.assignRoleIds);
                dest.writeStringArray(this.exeRoleIds);
                dest.writeInt(this.ifCharge);
                dest.writeByte(this.showHelper ? (byte) 1 : (byte) 0);
            }

            /**
             * Mirrors writeToParcel field by field; a field added there must also be read here at
             * the same position.
             */
            protected ReasonListEntity(Parcel in) {
                this.isLeaf = in.readInt();
                this.parentId = in.readString();
                this.woTypeId = in.readString();
                this.woTypeName = in.readString();
                this.isSelect = in.readByte() != 0;
                this.isHaveLeaf = in.readByte() != 0;
                this.isFinishPicture = in.readInt();
                this.ifRework = in.readString();
                this.procMode = in.readString();
                // Each createStringArray returns a new array, so a rebuilt entry shares no array
                // with the one that was written.
                this.assignRoleIds = in.createStringArray();
                this.exeRoleIds = in.createStringArray();
                this.ifCharge = in.readInt();
                this.showHelper = in.readByte() != 0;
            }

            public ReasonListEntity() {
            }

            /**
             * createTypedArrayList in DataEntity calls this to rebuild each list element, and
             * newArray gives a typed array of the requested size.
             */
            public static final Creator<ReasonListEntity> CREATOR = new Creator<ReasonListEntity>() {
                @Override
                public ReasonListEntity createFromParcel(Parcel source) {
                    return new ReasonListEntity(source);
                }

                @Override
                public ReasonListEntity[] newArray(int size) {
                    return new ReasonListEntity[size];
                }
            };

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }


        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found through the class loader passed to readParcelable when the outer object is
         * rebuilt, and it calls the Parcel constructor of DataEntity.
         */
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
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Android looks up a public static field named CREATOR to rebuild this type from a Parcel, and
     * createFromParcel passes the Parcel to the protected constructor, which reads code, data and
     * message in order.
     */
    public static final Creator<GetReasonInfo> CREATOR = new Creator<GetReasonInfo>() {
        @Override
        public GetReasonInfo createFromParcel(Parcel source) {
            return new GetReasonInfo(source);

        }

        @Override
        public GetReasonInfo[] newArray(int size) {
            return new GetReasonInfo[size];
        }
    };
}
