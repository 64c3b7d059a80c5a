/*
 * Models a reply that wraps a data section holding a list of main parts, each with its own list of
 * sub-parts, alongside a code, a message and a status, and lets the whole tree be written to and
 * restored from an Android Parcel. Each of the four levels is Parcelable. A parent writes its
 * child level with writeParcelable or writeList, and reading it back goes through the child's
 * CREATOR and its protected Parcel constructor. At every level the constructor must read values in
 * exactly the order writeToParcel wrote them, and at some levels that order is not the order the
 * fields are declared in.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvFautPartsBean implements Parcelable {


    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<EvFautPartsBean> CREATOR = new Creator<EvFautPartsBean>() {
        @Override
        public EvFautPartsBean createFromParcel(Parcel in) {
            return new EvFautPartsBean(in);
        }

        @Override
        public EvFautPartsBean[] newArray(int size) {
            return new EvFautPartsBean[size];
        }
    };

    /**
     * These fields are filled by the setters or by the Parcel constructor. The no-argument
     * constructor leaves code at 0 and the three object fields null.
     */
    private int code;
    private DataEntity data;
    private String message;
    private String status;

    public EvFautPartsBean() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is code, data, message, status, and the Parcel constructor below mirrors it.
        // writeParcelable also records the concrete class name, so a null data still round-trips
        // as null.
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
        dest.writeString(this.status);
    }

    protected EvFautPartsBean(Parcel in) {
        this.code = in.readInt();
        // DataEntity's class loader is passed so the class name stored by writeParcelable can be
        // resolved to the nested type.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.message = in.readString();
        this.status = in.readString();
    }

    /**
     * Middle level: message and toast strings plus the list of main parts.
     */
    public static class DataEntity implements Parcelable {
        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        private String message;
        private String toast;
        private List<ListEntity> list;

        public DataEntity() {
        }

        public List<ListEntity> getList() {
            return list;
        }

        public String getMessage() {
            return message;
        }

        public String getToast() {
            return toast;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.toast);
            // writeList sends each element through Parcel's generic value writer, so each
            // ListEntity is stored with its class name followed by its own writeToParcel output.
            dest.writeList(this.list);
        }

        protected DataEntity(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            // A fresh ArrayList is created before readList fills it, so after unparcelling, list
            // always refers to an ArrayList rather than null.
            this.list = new ArrayList<ListEntity>();
            in.readList(this.list, ListEntity.class.getClassLoader());
        }

        /**
         * One main part: an id, a name, a bdmpMemo and its list of sub-parts, nested inside
         * DataEntity.
         */
        public static class ListEntity implements Parcelable {
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel in) {
                    return new ListEntity(in);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            private String mainPartsId;
            private String mainPartsName;
            private String bdmpMemo;
            private List<SuppartslistEntity> suppartslist;

            public ListEntity() {
            }

            public String getBdmpMemo() {
                return bdmpMemo;
            }

            public String getMainPartsId() {
                return mainPartsId;
            }

            public String getMainPartsName() {
                return mainPartsName;
            }

            public List<SuppartslistEntity> getSuppartslist() {
                return suppartslist;
            }

            public void setBdmpMemo(String bdmpMemo) {
                this.bdmpMemo = bdmpMemo;
            }

            public void setMainPartsId(String mainPartsId) {
                this.mainPartsId = mainPartsId;
            }

            public void setMainPartsName(String mainPartsName) {
                this.mainPartsName = mainPartsName;
            }

            public void setSuppartslist(List<SuppartslistEntity> suppartslist) {
                this.suppartslist = suppartslist;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order here is bdmpMemo, mainPartsId, mainPartsName, then the sub-part
                // list, which differs from the field declaration order. The constructor below
                // reads in this same order, so swapping two lines on only one side would put
                // values into the wrong fields.
                dest.writeString(this.bdmpMemo);
                dest.writeString(this.mainPartsId);
                dest.writeString(this.mainPartsName);
                dest.writeList(this.suppartslist);
            }

            protected ListEntity(Parcel in) {
                this.bdmpMemo = in.readString();
                this.mainPartsId = in.readString();
                this.mainPartsName = in.readString();
                // As in DataEntity, the list is created first, so suppartslist is an ArrayList
                // after unparcelling. SuppartslistEntity's class loader resolves the class names
                // that writeList stored.
                this.suppartslist = new ArrayList<SuppartslistEntity>();
                in.readList(this.suppartslist, SuppartslistEntity.class.getClassLoader());
            }

            /**
             * One sub-part: its own id, name and bdspMemo, a selection flag, and separate
             * mainPartsId, bdmpMemo and mainPartsName fields. Nothing in this class ties those
             * three fields to the enclosing ListEntity's values.
             */
            public static class SuppartslistEntity implements Parcelable {
                public static final Creator<SuppartslistEntity> CREATOR = new Creator<SuppartslistEntity>() {
                    @Override
                    public SuppartslistEntity createFromParcel(Parcel in) {
                        return new SuppartslistEntity(in);
                    }

                    @Override
                    public SuppartslistEntity[] newArray(int size) {
                        return new SuppartslistEntity[size];
                    }
                };
                private String bdspMemo;
                private String secPartsId;
                private String secPartsName;
                /**
                 * Selection flag, false until setIsSelect is called or a parcel sets it. Being a
                 * primitive, it is never null, unlike the other fields.
                 */
                private boolean isSelect;
                private String mainPartsId;
                private String bdmpMemo;
                private String mainPartsName;

                public SuppartslistEntity() {
                }

                public String getBdmpMemo() {
                    return bdmpMemo;
                }

                public String getBdspMemo() {
                    return bdspMemo;
                }

                public String getMainPartsId() {
                    return mainPartsId;
                }

                public String getMainPartsName() {
                    return mainPartsName;
                }

                public String getSecPartsId() {
                    return secPartsId;
                }

                public String getSecPartsName() {
                    return secPartsName;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setBdmpMemo(String bdmpMemo) {
                    this.bdmpMemo = bdmpMemo;
                }

                public void setBdspMemo(String bdspMemo) {
                    this.bdspMemo = bdspMemo;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }

                public void setMainPartsId(String mainPartsId) {
                    this.mainPartsId = mainPartsId;
                }

                public void setMainPartsName(String mainPartsName) {
                    this.mainPartsName = mainPartsName;
                }

                public void setSecPartsId(String secPartsId) {
                    this.secPartsId = secPartsId;
                }

                public void setSecPartsName(String secPartsName) {
                    this.secPartsName = secPartsName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.bdspMemo);
                    dest.writeString(this.secPartsId);
                    dest.writeString(this.secPartsName);
                    // The boolean goes into the parcel as one byte, 1 for true and 0 for false.
                    // The constructor maps any non-zero byte back to true.
                    dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                    // After the flag, the main-part fields follow in the order bdmpMemo,
                    // mainPartsId, mainPartsName, not their declaration order. The constructor
                    // reads them in this same sequence.
                    dest.writeString(this.bdmpMemo);
                    dest.writeString(this.mainPartsId);
                    dest.writeString(this.mainPartsName);
                }

                protected SuppartslistEntity(Parcel in) {
                    this.bdspMemo = in.readString();
                    this.secPartsId = in.readString();
                    this.secPartsName = in.readString();
                    this.isSelect = in.readByte() != 0;
                    this.bdmpMemo = in.readString();
                    this.mainPartsId = in.readString();
                    this.mainPartsName = in.readString();
                }
            }
        }
    }
}
