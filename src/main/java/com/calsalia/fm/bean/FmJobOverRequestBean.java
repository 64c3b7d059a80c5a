/*
 * Carries four string fields and a nested FaskmessageInfo between Android components, with
 * Parcelable implemented at both levels. The outer writeToParcel writes its strings in a fixed
 * order and then passes the nested object to writeParcelable, which runs
 * FaskmessageInfo.writeToParcel. Each Parcel constructor reads back in exactly the order its
 * writeToParcel wrote. Adding, removing or reordering a field therefore means changing the write
 * side and the read side together.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class FmJobOverRequestBean implements Parcelable{

    private String fmroles;
    private String facilitycode;
    private String communityid;
    private String project_id;
    /**
     * Null until set; it is written and read as a nested Parcelable rather than field by field.
     */
    private FaskmessageInfo taskmessage;
    public String getCommunityid() {
        return communityid;
    }

    public String getFacilitycode() {
        return facilitycode;
    }

    public String getFmroles() {
        return fmroles;
    }

    public String getProject_id() {
        return project_id;
    }

    public FaskmessageInfo getTaskmessage() {
        return taskmessage;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setFacilitycode(String facilitycode) {
        this.facilitycode = facilitycode;
    }

    public void setFmroles(String fmroles) {
        this.fmroles = fmroles;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setTaskmessage(FaskmessageInfo taskmessage) {
        this.taskmessage = taskmessage;
    }

    public static class FaskmessageInfo implements Parcelable {
        private String woId;

        public String getWoId() {
            return woId;
        }

        public void setWoId(String woId) {
            this.woId = woId;
        }

        private String callAjaxForm;

        public String getCallAjaxForm() {
            return callAjaxForm;
        }

        public void setCallAjaxForm(String callAjaxForm) {
            this.callAjaxForm = callAjaxForm;
        }
        /**
         * Written with writeStringList and rebuilt by createStringArrayList, so after a round trip
         * it is an ArrayList whatever list type was set.
         */
        private List<String> wuliao;
        /**
         * Each element is rebuilt through AccessBean.CREATOR, so AccessBean has to be Parcelable
         * for this list to survive a round trip.
         */
        private List<AccessBean> piclist;

        public List<String> getWuliao() {
            return wuliao;
        }

        public List<AccessBean> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<AccessBean> piclist) {
            this.piclist = piclist;
        }

        public void setWuliao(List<String> wuliao) {
            this.wuliao = wuliao;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order woId, callAjaxForm, wuliao, piclist. The Parcel constructor must
            // read in this same order, otherwise fields receive each other's data.
            dest.writeString(this.woId);
            dest.writeString(this.callAjaxForm);
            dest.writeStringList(this.wuliao);
            dest.writeTypedList(this.piclist);
        }

        public FaskmessageInfo() {
        }

        protected FaskmessageInfo(Parcel in) {
            this.woId = in.readString();
            this.callAjaxForm = in.readString();
            this.wuliao = in.createStringArrayList();
            this.piclist = in.createTypedArrayList(AccessBean.CREATOR);
        }

        /**
         * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
         * instance and newArray to allocate typed arrays.
         */
        public static final Creator<FaskmessageInfo> CREATOR = new Creator<FaskmessageInfo>() {
            @Override
            public FaskmessageInfo createFromParcel(Parcel source) {
                return new FaskmessageInfo(source);
            }

            @Override
            public FaskmessageInfo[] newArray(int size) {
                return new FaskmessageInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fmroles);
        dest.writeString(this.facilitycode);
        dest.writeString(this.communityid);
        dest.writeString(this.project_id);
        // writeParcelable writes the nested object's class name ahead of its data, and the
        // matching read below relies on that name.
        dest.writeParcelable(this.taskmessage, flags);
    }

    public FmJobOverRequestBean() {
    }

    protected FmJobOverRequestBean(Parcel in) {
        this.fmroles = in.readString();
        this.facilitycode = in.readString();
        this.communityid = in.readString();
        this.project_id = in.readString();
        // The class loader lets readParcelable resolve the class name written by writeParcelable
        // and locate FaskmessageInfo.CREATOR.
        this.taskmessage = in.readParcelable(FaskmessageInfo.class.getClassLoader());
    }

    public static final Creator<FmJobOverRequestBean> CREATOR = new Creator<FmJobOverRequestBean>() {
        @Override
        public FmJobOverRequestBean createFromParcel(Parcel source) {
            return new FmJobOverRequestBean(source);
        }

        @Override
        public FmJobOverRequestBean[] newArray(int size) {
            return new FmJobOverRequestBean[size];
        }
    };
}
