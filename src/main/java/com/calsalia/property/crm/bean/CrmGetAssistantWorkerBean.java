/*
 * Wraps an int code, a message and a DataEntity payload in Parcelables nested three levels deep.
 * DataEntity holds its own message, a qdpCode int and a list of ListEntity items, each with a
 * person id and name plus letter, selection and saveTime values. Each level writes its fields in a
 * fixed order and reads them back in that order through its protected Parcel constructor, which
 * its CREATOR calls. The outer bean stores DataEntity with writeParcelable, and DataEntity stores
 * its list with the generic writeList, so both inner types are rebuilt by resolving their class
 * through a class loader.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrmGetAssistantWorkerBean implements Parcelable {

    private int code;
    private DataEntity data;
    private String message;

    public CrmGetAssistantWorkerBean() {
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
        dest.writeInt(this.code);
        // writeParcelable records the class name before the contents, which also lets a null data
        // field be written and later read back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    protected CrmGetAssistantWorkerBean(Parcel in) {
        this.code = in.readInt();
        // DataEntity's class loader lets the framework resolve the class name written above and
        // build the object through DataEntity.CREATOR.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<CrmGetAssistantWorkerBean> CREATOR = new Creator<CrmGetAssistantWorkerBean>() {
        @Override
        public CrmGetAssistantWorkerBean createFromParcel(Parcel source) {
            return new CrmGetAssistantWorkerBean(source);
        }

        @Override
        public CrmGetAssistantWorkerBean[] newArray(int size) {
            return new CrmGetAssistantWorkerBean[size];
        }
    };

    public static class DataEntity implements Parcelable {

        private String message;
        /**
         * Parcelled last, after the list, although it is declared first; reads must follow the
         * parcel order, not the declaration order.
         */
        private int qdpCode;

        public DataEntity() {
        }

        public int getQdpCode() {
            return qdpCode;
        }

        public void setQdpCode(int qdpCode) {
            this.qdpCode = qdpCode;
        }
        /**
         * Declared between the accessors; where it sits in the class has no effect on parcel
         * order.
         */
        private List<ListEntity> list;

        public String getMessage() {
            return message;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            // The generic writeList tags each element with its type, so every ListEntity is
            // written with its class name followed by its own writeToParcel output.
            dest.writeList(this.list);
            dest.writeInt(this.qdpCode);
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            // The field is first replaced with a fresh ArrayList, which readList then fills in
            // place, so the restored list is a new ArrayList whatever List type was written.
            this.list = new ArrayList<ListEntity>();
            // ListEntity's class loader lets readList resolve the element class names that
            // writeList recorded.
            in.readList(this.list, ListEntity.class.getClassLoader());
            // qdpCode is read only after the whole list, matching its place in writeToParcel.
            this.qdpCode = in.readInt();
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

        /**
         * One person entry; the isSelect flag, letter and saveTime travel in the parcel together
         * with the id and name strings.
         */
        public static class ListEntity implements Parcelable {

            private String personId;
            private String personName;

            private boolean isSelect;
            private String letter;
            private long saveTime;

            public ListEntity() {
            }

            public String getLetter() {
                return letter;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPersonName() {
                return personName;
            }

            public long getSaveTime() {
                return saveTime;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The setter is named setIsSelect while the getter is isSelect; both use the same
             * boolean field.
             */
            public void setIsSelect(boolean select) {
                isSelect = select;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setSaveTime(long saveTime) {
                this.saveTime = saveTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.personId);
                dest.writeString(this.personName);
                dest.writeString(this.letter);
                // Written as byte 1 or 0 and read back as true for any non-zero byte.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                dest.writeLong(this.saveTime);
            }

            protected ListEntity(Parcel in) {
                this.personId = in.readString();
                this.personName = in.readString();
                this.letter = in.readString();
                this.isSelect = in.readByte() != 0;
                this.saveTime = in.readLong();
            }

            /**
             * readList finds this through the class loader and uses it to create each list
             * element.
             */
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
}
