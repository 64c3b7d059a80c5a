/*
 * Holds a participant-list result and carries it across Android Parcels. The outer class nests
 * DataEntity, which in turn holds a typed list of ListEntity rows. A top-level code, message and
 * status sit beside the data block, and DataEntity adds its own message and toast. Each class
 * writes its fields in a fixed order in writeToParcel and reads them back in that same order in
 * its Parcel constructor. Each CREATOR calls that constructor, so the three levels flatten into
 * one parcel and rebuild from it.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description:参与人员返回结果
 */
public class FmWorkerListBean implements Parcelable {

    private int code;
    private DataEntity data;
    private String message; //返回消息提示
    private String status;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Payload block of the result; it is flattened inside the outer parcel by the outer
     * writeParcelable call, so it needs its own CREATOR.
     */
    public static class DataEntity implements Parcelable {

        private String message;
        private String toast;
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public String getMessage() {
            return message;
        }

        public String getToast() {
            return toast;
        }

        @Override
        public int describeContents() {
            // Zero means none of the written values are file descriptors, so no special
            // marshalling flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order message, toast, list is the wire format; the Parcel constructor below must
            // read in exactly this order or fields shift into each other.
            dest.writeString(this.message);
            dest.writeString(this.toast);
            // writeTypedList writes the element count followed by each row's own writeToParcel
            // output without class names, so the reader must know the element type up front; a
            // null list is written as a count of -1.
            dest.writeTypedList(this.list);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            // createTypedArrayList reads the count and builds each row through ListEntity.CREATOR,
            // returning a new ArrayList, or null when the writer recorded a null list.
            this.list = in.createTypedArrayList(ListEntity.CREATOR);
        }

        /**
         * Used by Parcel and by readParcelable to rebuild a DataEntity; newArray only allocates an
         * array of the given size with every slot null.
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

        /**
         * One participant row. Besides its eight identity strings it carries letter and isSelect,
         * which are also written to the parcel, so a row's selection state survives being passed
         * between components.
         */
        public static class ListEntity implements Parcelable {
            private String imNo;
            private String oaUserId;
            private String passWord;
            private String personId;
            private String personName;
            private String phoneNum;
            private String qdPersonId;
            private String qdUserId;

            private String letter;
            private boolean isSelect;

            public void setImNo(String imNo) {
                this.imNo = imNo;
            }

            public void setOaUserId(String oaUserId) {
                this.oaUserId = oaUserId;
            }

            public void setPassWord(String passWord) {
                this.passWord = passWord;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setQdPersonId(String qdPersonId) {
                this.qdPersonId = qdPersonId;
            }

            public void setQdUserId(String qdUserId) {
                this.qdUserId = qdUserId;
            }

            public String getImNo() {
                return imNo;
            }

            public String getOaUserId() {
                return oaUserId;
            }

            public String getPassWord() {
                return passWord;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getQdPersonId() {
                return qdPersonId;
            }

            public String getQdUserId() {
                return qdUserId;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Paired with isSelect(); the flag is false on a new row until this is called.
             */
            public void setIsSelect(boolean select) {
                isSelect = select;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.imNo);
                dest.writeString(this.oaUserId);
                dest.writeString(this.passWord);
                dest.writeString(this.personId);
                dest.writeString(this.personName);
                dest.writeString(this.phoneNum);
                dest.writeString(this.qdPersonId);
                dest.writeString(this.qdUserId);
                dest.writeString(this.letter);
                // The flag is stored as one byte, 1 for true and 0 for false, and the constructor
                // turns any nonzero byte back into true.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            }

            public ListEntity() {
            }

            /**
             * Reads the ten values in the order writeToParcel wrote them: eight identity strings,
             * then letter, then the selection byte. Adding a field means adding it at the same
             * position in both methods.
             */
            protected ListEntity(Parcel in) {
                this.imNo = in.readString();
                this.oaUserId = in.readString();
                this.passWord = in.readString();
                this.personId = in.readString();
                this.personName = in.readString();
                this.phoneNum = in.readString();
                this.qdPersonId = in.readString();
                this.qdUserId = in.readString();
                this.letter = in.readString();
                this.isSelect = in.readByte() != 0;
            }

            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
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

    public FmWorkerListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order code, data, message, status must match the Parcel constructor below.
        dest.writeInt(this.code);
        // writeParcelable records the DataEntity class name before its fields and writes a null
        // marker when data is null, so a result without data still parcels.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
        dest.writeString(this.status);
    }

    protected FmWorkerListBean(Parcel in) {
        this.code = in.readInt();
        // The DataEntity class loader lets readParcelable resolve the class name written above; it
        // yields null when null was written.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
        this.status = in.readString();
    }

    /**
     * Entry point Android uses to rebuild a result, for example when it is read back from an
     * Intent extra; it delegates to the Parcel constructor.
     */
    public static final Creator<FmWorkerListBean> CREATOR = new Creator<FmWorkerListBean>() {
        @Override
        public FmWorkerListBean createFromParcel(Parcel source) {
            return new FmWorkerListBean(source);
        }

        @Override
        public FmWorkerListBean[] newArray(int size) {
            return new FmWorkerListBean[size];
        }
    };
}
