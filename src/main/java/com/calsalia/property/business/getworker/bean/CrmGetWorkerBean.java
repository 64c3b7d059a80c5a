/*
 * Holds a parcelable response made of a result code, a message and a nested DataEntity, whose list
 * carries ListEntity rows describing people. Each of the three classes writes its fields in
 * writeToParcel and reads them back in its Parcel constructor, and its CREATOR passes that
 * constructor to the framework, so the two must use the same order and types. The outer class
 * writes DataEntity through writeParcelable, and DataEntity writes its ListEntity rows through
 * writeList; reading walks the same nesting with each class's loader. ListEntity also carries
 * selection, ordering and contact flags, and these travel with it in the parcel.
 */
package com.calsalia.property.business.getworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrmGetWorkerBean implements Parcelable {

    private int code;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is code, data, message, and the Parcel constructor reads in that order; a
        // Parcel holds no field names, so any shift misreads every later value.
        dest.writeInt(this.code);
        // writeParcelable records the class name before the fields, and a null data comes back as
        // null from readParcelable.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    public CrmGetWorkerBean() {
    }

    protected CrmGetWorkerBean(Parcel in) {
        this.code = in.readInt();
        // The DataEntity class loader lets the parcel resolve the class name that writeParcelable
        // stored.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild an instance; newArray only sizes an array of
     * nulls.
     */
    public static final Parcelable.Creator<CrmGetWorkerBean> CREATOR = new Parcelable.Creator<CrmGetWorkerBean>() {
        @Override
        public CrmGetWorkerBean createFromParcel(Parcel source) {
            return new CrmGetWorkerBean(source);
        }

        @Override
        public CrmGetWorkerBean[] newArray(int size) {
            return new CrmGetWorkerBean[size];
        }
    };

    public static class DataEntity implements Parcelable {

        private String message;
        private List<ListEntity> list;
        private int qdpCode;

        public List<ListEntity> getList() {
            return list;
        }

        public String getMessage() {
            return message;
        }
        public int getQdpCode() {
            return qdpCode;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setMessage(String message) {
            this.message = message;
        }
        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with DataEntity(Parcel): message first, then list, then qdpCode.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Javadoc's order holds: message, then list, then qdpCode.
            dest.writeString(this.message);
            dest.writeList(this.list);
            dest.writeInt(this.qdpCode);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            // The list is created before readList fills it, so a DataEntity read from a parcel
            // never has a null list, whatever was written.
            this.list = new ArrayList<ListEntity>();
            // writeList stores each row as a value tagged with its class, so readList needs
            // ListEntity's loader to find ListEntity.CREATOR.
            in.readList(this.list, ListEntity.class.getClassLoader());
            this.qdpCode = in.readInt();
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

        public static class ListEntity implements Parcelable {

            private String personName;
            private String personId;
            private String userId;
            private String userName;
            private String radio;
            private String letter;
            private boolean isSelect;
            //是否当前提交整改的执行人
            private boolean isHasChecked;
            //是否为常用联系人
            private boolean isCommonContact;
            //常用人员的顺序 是下标
            private int orderNum;
            //常用人员的保存时间
            private long saveTime;


            public boolean isHasChecked() {
                return isHasChecked;
            }

            public void setHasChecked(boolean hasChecked) {
                isHasChecked = hasChecked;
            }

            public long getSaveTime() {
                return saveTime;
            }

            public void setSaveTime(long saveTime) {
                this.saveTime = saveTime;
            }

            public boolean isCommonContact() {
                return isCommonContact;
            }

            public void setCommonContact(boolean commonContact) {
                isCommonContact = commonContact;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Assigns the same field as setSelect below; either setter works.
             */
            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getRadio() {
                return radio;
            }

            public void setRadio(String radio) {
                this.radio = radio;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPersonId() {
                return personId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order differs from the declaration order: personId, personName,
                // letter, isSelect, saveTime, isHasChecked, radio, isCommonContact, userId,
                // userName, orderNum. The Parcel constructor below reads in this same sequence.
                // Each boolean is written as one byte, 1 for true and 0 for false.
                dest.writeString(this.personId);
                dest.writeString(this.personName);
                dest.writeString(this.letter);
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeLong(this.saveTime);
                dest.writeByte(this.isHasChecked ? (byte) 1 : (byte) 0);
                dest.writeString(this.radio);
                dest.writeByte(this.isCommonContact ? (byte) 1 : (byte) 0);
                dest.writeString(this.userId);
                dest.writeString(this.userName);
                dest.writeInt(this.orderNum);
            }

            public ListEntity() {
            }

            /**
             * Reads the eleven values in writeToParcel's order. A new field must be written and
             * read at matching positions in both methods.
             */
            protected ListEntity(Parcel in) {
                this.personId = in.readString();
                this.personName = in.readString();
                this.letter = in.readString();
                // Any nonzero byte reads as true, so the 1 and 0 written above give back the
                // original flag.
                this.isSelect = in.readByte() != 0;
                this.saveTime =in.readLong();
                this.isHasChecked = in.readByte() != 0;
                this.radio = in.readString();
                this.isCommonContact = in.readByte() != 0;
                this.userId = in.readString();
                this.userName = in.readString();
                this.orderNum = in.readInt();
            }

            public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };
        }
    }
}
