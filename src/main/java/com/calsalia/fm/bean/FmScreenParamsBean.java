/*
 * Holds a list of filter parameter beans. Each ParamsBean carries a server parameter name, a
 * display tag, two int flags, a selected position, and either a single choice or a list of
 * choices. It can travel between Android components as Serializable or as Parcelable. Its Parcel
 * layout is position, community, communityList, name, type, selectTag, tag, which is not the order
 * the fields are declared in.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FmScreenParamsBean {
    /**
     * Null until set. The outer bean is neither Parcelable nor Serializable, so only individual
     * ParamsBean items can be passed through those mechanisms.
     */
    private List<ParamsBean> paramsBeanList;

    public List<ParamsBean> getParamsBeanList() {
        return paramsBeanList;
    }

    public void setParamsBeanList(List<ParamsBean> paramsBeanList) {
        this.paramsBeanList = paramsBeanList;
    }

    /**
     * 筛选类型bean
     */
    public static class ParamsBean implements Serializable, Parcelable {
        private String name;            //传递服务端的参数名称
        private String selectTag;       //筛选项的name
        private int type;               // 一级筛选项类型0:否 1:是
        private int tag;                // 筛选类型 0:否 1:是
        private int position;           //一级筛选选中项的位置
        private List<String> communityList;//已选多项
        private String community;       //已选项

        public String getCommunity() {
            return community;
        }

        public List<String> getCommunityList() {
            return communityList;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public String getSelectTag() {
            return selectTag;
        }

        public int getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public void setCommunityList(List<String> communityList) {
            this.communityList = communityList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSelectTag(String selectTag) {
            this.selectTag = selectTag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes position first and tag last. The Parcel constructor must read in this same order,
         * not in field declaration order, or values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.position);
            dest.writeString(this.community);
            // A null list is written as length -1 and restored as null by createStringArrayList,
            // so null and empty lists stay distinct.
            dest.writeStringList(this.communityList);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.selectTag);
            dest.writeInt(this.tag);
        }

        public ParamsBean() {
        }

        /**
         * Mirrors writeToParcel exactly. When adding a field, insert its read at the same position
         * as its write.
         */
        protected ParamsBean(Parcel in) {
            this.position = in.readInt();
            this.community = in.readString();
            this.communityList = in.createStringArrayList();
            this.name = in.readString();
            this.type = in.readInt();
            this.selectTag = in.readString();
            this.tag = in.readInt();
        }

        public static final Parcelable.Creator<ParamsBean> CREATOR = new Parcelable.Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel source) {
                return new ParamsBean(source);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };
    }
}
