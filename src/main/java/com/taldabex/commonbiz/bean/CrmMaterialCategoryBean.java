/*
 * Holds a nested category result: a top-level code and msg, plus a DataBean with two lists. One
 * list holds material types, each owning its items and their specs; the other holds ascription
 * entries. Only the list element classes implement Parcelable, so a type entry, an item or an
 * ascription entry can go through an Android Parcel on its own, but the wrapper and DataBean
 * cannot. A type entry writes its items through MaterielListBean.CREATOR, and each item writes its
 * specs through SpecsListBean.CREATOR, so one parcel write carries the whole subtree. Every Parcel
 * constructor must read its fields in exactly the order its writeToParcel writes them.
 */
package com.taldabex.commonbiz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CrmMaterialCategoryBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and getData returns that null unchanged, so callers reaching
     * into the lists must check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Parcelable, so to move its contents through a Parcel, callers pass the two lists instead
     * of this object; their elements are Parcelable.
     */
    public static class DataBean {

        private String toast;
        private String message;
        private int materielShowType;
        /**
         * The getters return the stored list itself, not a copy, so a change a caller makes
         * through it, such as toggling an element's selected flag, is seen by every holder of this
         * DataBean.
         */
        private ArrayList<MatreielTypeListBean> materielTypeList;
        private ArrayList<MatreielBelongListBean> materielBelongList;

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getMaterielShowType() {
            return materielShowType;
        }

        public void setMaterielShowType(int materielShowType) {
            this.materielShowType = materielShowType;
        }

        public ArrayList<MatreielTypeListBean> getMaterielTypeList() {
            return materielTypeList;
        }

        public void setMaterielTypeList(ArrayList<MatreielTypeListBean> materielTypeList) {
            this.materielTypeList = materielTypeList;
        }

        public ArrayList<MatreielBelongListBean> getMaterielBelongList() {
            return materielBelongList;
        }

        public void setMaterielBelongList(ArrayList<MatreielBelongListBean> materielBelongList) {
            this.materielBelongList = materielBelongList;
        }

        /**
         * One material type with its items; selected is a mutable flag that is carried through a
         * Parcel like the other fields.
         */
        public static class MatreielTypeListBean implements Parcelable {

            private String materielTypeName;
            private int materielType;
            /**
             * Defaults to false; it is written as one byte, 1 for true and 0 for false, and read
             * back as true for any non-zero byte.
             */
            private boolean selected;
            private ArrayList<MaterielListBean> materielList;


            public String getMaterielTypeName() {
                return materielTypeName;
            }

            public void setMaterielTypeName(String materielTypeName) {
                this.materielTypeName = materielTypeName;
            }

            public int getMaterielType() {
                return materielType;
            }

            public void setMaterielType(int materielType) {
                this.materielType = materielType;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public ArrayList<MaterielListBean> getMaterielList() {
                return materielList;
            }

            public void setMaterielList(ArrayList<MaterielListBean> materielList) {
                this.materielList = materielList;
            }

            @Override
            public int describeContents() {
                // 0 means the flattened form holds no special objects such as file descriptors,
                // and none of these fields hold any.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.materielType);
                dest.writeString(this.materielTypeName);
                // A null list is written as a count of -1 and an empty list as 0. Each element is
                // flattened by MaterielListBean.writeToParcel, and null elements are marked so
                // they come back as null.
                dest.writeTypedList(this.materielList);
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            }

            /**
             * Leaves every field at its default (null, 0, false) for code that builds instances
             * and fills them with setters.
             */
            public MatreielTypeListBean() {
            }

            /**
             * Called by CREATOR to rebuild an instance by reading the stream in the same order
             * writeToParcel wrote it.
             */
            protected MatreielTypeListBean(Parcel in) {
                this.materielType = in.readInt();
                this.materielTypeName = in.readString();
                // Returns null when -1 was written, so a null list stays null after a round trip
                // instead of becoming empty; each element is rebuilt by MaterielListBean.CREATOR.
                this.materielList = in.createTypedArrayList(MaterielListBean.CREATOR);
                this.selected = in.readByte() != 0;
            }

            /**
             * Android looks up this public static CREATOR field by name when unparceling; newArray
             * serves callers that read a whole array of this type.
             */
            public static final Creator<MatreielTypeListBean> CREATOR = new Creator<MatreielTypeListBean>() {
                @Override
                public MatreielTypeListBean createFromParcel(Parcel source) {
                    return new MatreielTypeListBean(source);
                }

                @Override
                public MatreielTypeListBean[] newArray(int size) {
                    return new MatreielTypeListBean[size];
                }
            };

            /**
             * One item inside a type, with its own specs list. Price, memo and status are kept as
             * Strings, so no number parsing or formatting happens in this class.
             */
            public static class MaterielListBean implements Parcelable {

                private boolean selected;
                private String materielPrice;
                private String status;
                private String materielMemo;
                private int materielId;
                private String materielTypeName;
                private String specsName;
                private ArrayList<SpecsListBean> specsList;


                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getMaterielPrice() {
                    return materielPrice;
                }

                public void setMaterielPrice(String materielPrice) {
                    this.materielPrice = materielPrice;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getMaterielMemo() {
                    return materielMemo;
                }

                public void setMaterielMemo(String materielMemo) {
                    this.materielMemo = materielMemo;
                }

                public int getMaterielId() {
                    return materielId;
                }

                public void setMaterielId(int materielId) {
                    this.materielId = materielId;
                }

                public String getMaterielTypeName() {
                    return materielTypeName;
                }

                public void setMaterielTypeName(String materielTypeName) {
                    this.materielTypeName = materielTypeName;
                }

                public String getSpecsName() {
                    return specsName;
                }

                public void setSpecsName(String specsName) {
                    this.specsName = specsName;
                }

                public ArrayList<SpecsListBean> getSpecsList() {
                    return specsList;
                }

                public void setSpecsList(ArrayList<SpecsListBean> specsList) {
                    this.specsList = specsList;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.materielId);
                    dest.writeString(this.materielMemo);
                    dest.writeString(this.materielPrice);
                    dest.writeString(this.materielTypeName);
                    dest.writeString(this.specsName);
                    dest.writeString(this.status);
                    // Each spec is flattened by SpecsListBean.writeToParcel, so a change to that
                    // class's field order changes this stream too.
                    dest.writeTypedList(this.specsList);
                    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                }

                public MaterielListBean() {
                }

                protected MaterielListBean(Parcel in) {
                    this.materielId = in.readInt();
                    this.materielMemo = in.readString();
                    this.materielPrice = in.readString();
                    this.materielTypeName = in.readString();
                    this.specsName = in.readString();
                    this.status = in.readString();
                    // Uses SpecsListBean.CREATOR for each element; a -1 count restores a null
                    // list.
                    this.specsList = in.createTypedArrayList(SpecsListBean.CREATOR);
                    this.selected = in.readByte() != 0;
                }

                /**
                 * Required by Parcelable for rebuilding items, and used by MatreielTypeListBean
                 * when it reads its materielList.
                 */
                public static final Creator<MaterielListBean> CREATOR = new Creator<MaterielListBean>() {
                    @Override
                    public MaterielListBean createFromParcel(Parcel source) {
                        return new MaterielListBean(source);
                    }

                    @Override
                    public MaterielListBean[] newArray(int size) {
                        return new MaterielListBean[size];
                    }
                };
            }


        }

        /**
         * An ascription entry, a numeric ascription with its name; in the Parcel stream the int
         * comes first, then the name.
         */
        public static class MatreielBelongListBean implements Parcelable {

            private String ascriptionName;
            private int ascription;

            public String getAscriptionName() {
                return ascriptionName;
            }

            public void setAscriptionName(String ascriptionName) {
                this.ascriptionName = ascriptionName;
            }

            public int getAscription() {
                return ascription;
            }

            public void setAscription(int ascription) {
                this.ascription = ascription;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ascription);
                dest.writeString(this.ascriptionName);
            }

            public MatreielBelongListBean() {
            }

            /**
             * Reads ascription, then ascriptionName, matching writeToParcel; reversing either side
             * would read the name's bytes as the int.
             */
            protected MatreielBelongListBean(Parcel in) {
                this.ascription = in.readInt();
                this.ascriptionName = in.readString();
            }

            public static final Creator<MatreielBelongListBean> CREATOR = new Creator<MatreielBelongListBean>() {
                @Override
                public MatreielBelongListBean createFromParcel(Parcel source) {
                    return new MatreielBelongListBean(source);
                }

                @Override
                public MatreielBelongListBean[] newArray(int size) {
                    return new MatreielBelongListBean[size];
                }
            };
        }
    }
}
