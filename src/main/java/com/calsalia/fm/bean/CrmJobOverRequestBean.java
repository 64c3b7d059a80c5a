/*
 * Bundles the data sent when a job is finished and flattens it into an Android Parcel. That data
 * is reason ids, job detail items, a signature url and path, a total, a scrap flag, charge items,
 * people to notify, custom parameters and a charge type. Nested objects are handled in two ways:
 * the AccessBean, JobChargeInfo and ApiCustomParamBean lists go through typed-list calls tied to
 * each element's CREATOR, and the CrmRemindPepleParam goes through writeParcelable. The rest are
 * plain strings and ints. The Parcel constructor must read back in the exact order writeToParcel
 * writes.
 */
package com.calsalia.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvevio.plugin.common.library.bean.AccessBean;

import java.util.List;

public class CrmJobOverRequestBean implements Parcelable {
        private String reasenid2;
        private String reasenid3;
        private List<AccessBean>jobdetail;
        private String signalurl;
        private String signalpath;
        private String countall;
        private int isScrap;//1:报废，0:非报废
        private List<JobChargeInfo>paylist;
        private CrmRemindPepleParam procUserLlist;
        private List<ApiCustomParamBean> customize;

        /**
         * 计费类型(1:按次计费,2:按小时)
         */
        private int chargeType;


        public CrmJobOverRequestBean() {
        }

        public int getChargeType() {
                return chargeType;
        }

        public String getCountall() {
                return countall;
        }

        public List<ApiCustomParamBean> getCustomize() {
                return customize;
        }

        public int getIsScrap() {
                return isScrap;
        }

        public List<AccessBean> getJobdetail() {
                return jobdetail;
        }

        public List<JobChargeInfo> getPaylist() {
                return paylist;
        }

        public CrmRemindPepleParam getProcUserLlist() {
                return procUserLlist;
        }

        public String getReasenid2() {
                return reasenid2;
        }

        public String getReasenid3() {
                return reasenid3;
        }

        public String getSignalpath() {
                return signalpath;
        }

        public String getSignalurl() {
                return signalurl;
        }

        public void setChargeType(int chargeType) {
                this.chargeType = chargeType;
        }

        public void setCountall(String countall) {
                this.countall = countall;
        }

        public void setCustomize(List<ApiCustomParamBean> customize) {
                this.customize = customize;
        }

        public void setIsScrap(int isScrap) {
                this.isScrap = isScrap;
        }

        public void setJobdetail(List<AccessBean> jobdetail) {
                this.jobdetail = jobdetail;
        }

        public void setPaylist(List<JobChargeInfo> paylist) {
                this.paylist = paylist;
        }

        public void setProcUserLlist(CrmRemindPepleParam procUserLlist) {
                this.procUserLlist = procUserLlist;
        }

        public void setReasenid2(String reasenid2) {
                this.reasenid2 = reasenid2;
        }

        public void setReasenid3(String reasenid3) {
                this.reasenid3 = reasenid3;
        }

        public void setSignalpath(String signalpath) {
                this.signalpath = signalpath;
        }

        public void setSignalurl(String signalurl) {
                this.signalurl = signalurl;
        }

        public static final Creator<CrmJobOverRequestBean> CREATOR = new Creator<CrmJobOverRequestBean>() {
                @Override
                public CrmJobOverRequestBean createFromParcel(Parcel source) {
                        return new CrmJobOverRequestBean(source);
                }

                @Override
                public CrmJobOverRequestBean[] newArray(int size) {
                        return new CrmJobOverRequestBean[size];
                }
        };

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.reasenid2);
                dest.writeString(this.reasenid3);
                // writeTypedList writes only each element's own fields, not its class name. The
                // matching createTypedArrayList call must therefore supply AccessBean.CREATOR, and
                // every element is rebuilt as exactly that type.
                dest.writeTypedList(this.jobdetail);
                dest.writeString(this.signalurl);
                dest.writeString(this.signalpath);
                dest.writeString(this.countall);
                dest.writeInt(this.isScrap);
                dest.writeTypedList(this.paylist);
                // Unlike the typed lists, writeParcelable stores the class name ahead of the
                // object, which is why the reader passes CrmRemindPepleParam's class loader to
                // find it. A null value is written as a null name and read back as null.
                dest.writeParcelable(this.procUserLlist, flags);
                dest.writeTypedList(this.customize);
                // chargeType sits last in the stream. A new field can be appended after it as long
                // as the Parcel constructor reads it at the same position.
                dest.writeInt(this.chargeType);
        }

        protected CrmJobOverRequestBean(Parcel in) {
                this.reasenid2 = in.readString();
                this.reasenid3 = in.readString();
                this.jobdetail = in.createTypedArrayList(AccessBean.CREATOR);
                this.signalurl = in.readString();
                this.signalpath = in.readString();
                this.countall = in.readString();
                // isScrap is read back as a raw int, so any value written comes back unchanged,
                // not only 0 or 1.
                this.isScrap = in.readInt();
                this.paylist = in.createTypedArrayList(JobChargeInfo.CREATOR);
                this.procUserLlist = in.readParcelable(CrmRemindPepleParam.class.getClassLoader());
                this.customize = in.createTypedArrayList(ApiCustomParamBean.CREATOR);
                this.chargeType = in.readInt();
        }
}
