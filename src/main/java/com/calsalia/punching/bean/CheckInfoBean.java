/*
 * Holds the JSON answer that describes today's punch state, as a plain wrapper around a DataBean.
 * DataBean and its two nested lists implement Parcelable, so the whole data part can be put into
 * an Intent. Each Parcelable class writes its fields in writeToParcel and reads them back in its
 * Parcel constructor in exactly the same order. The check times and the places are written as
 * typed lists, so both lists survive the trip, and a null list comes back as null.
 */
package com.calsalia.punching.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of check/getCheckInfoV2: today's punch state of the user. The data part travels to
 * PunchingActivity as a Parcelable extra.
 */
public class CheckInfoBean {

    /**
     * This is the only field of the wrapper. It is not Parcelable itself, so only getData() is
     * handed on to other pages.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is the part that crosses page boundaries. canSign and dutyStatus are separate codes,
     * and both must be read to know whether a punch button applies.
     */
    public static class DataBean implements Parcelable {
        /**
         * 0 may punch now, 1 rest day, 2 outside the punch times
         */
        private int canSign;
        /**
         * 0 not punched, 1 on duty (may punch off), 2 all punched today, 3 punch by period
         */
        private int dutyStatus;
        /**
         * server time, seconds since the epoch
         */
        private String currentTime;
        /**
         * The time of the last punch is kept as a string, just as it arrives in the answer.
         */
        private String lastCheckTime;
        /**
         * The name of the place where the last punch counted.
         */
        private String lastCheckLoName;
        /**
         * the check times of the day; the one that may be punched now comes first
         */
        private List<CheckMsgBean> checkMsg;
        /**
         * the places where a punch counts
         */
        private List<LocationsBean> locations;

        public int getCanSign() {
            return canSign;
        }

        public void setCanSign(int canSign) {
            this.canSign = canSign;
        }

        public int getDutyStatus() {
            return dutyStatus;
        }

        public void setDutyStatus(int dutyStatus) {
            this.dutyStatus = dutyStatus;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getLastCheckTime() {
            return lastCheckTime;
        }

        public void setLastCheckTime(String lastCheckTime) {
            this.lastCheckTime = lastCheckTime;
        }

        public String getLastCheckLoName() {
            return lastCheckLoName;
        }

        public void setLastCheckLoName(String lastCheckLoName) {
            this.lastCheckLoName = lastCheckLoName;
        }

        public List<CheckMsgBean> getCheckMsg() {
            return checkMsg;
        }

        public void setCheckMsg(List<CheckMsgBean> checkMsg) {
            this.checkMsg = checkMsg;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        public DataBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: two ints, three strings,
         * then the two lists. Adding or moving a field means changing both methods the same way,
         * or later fields are read from the wrong bytes.
         */
        protected DataBean(Parcel in) {
            canSign = in.readInt();
            dutyStatus = in.readInt();
            currentTime = in.readString();
            lastCheckTime = in.readString();
            lastCheckLoName = in.readString();
            // createTypedArrayList returns null when writeTypedList was given null, so a missing
            // checkMsg or locations stays null after the trip rather than becoming empty.
            checkMsg = in.createTypedArrayList(CheckMsgBean.CREATOR);
            locations = in.createTypedArrayList(LocationsBean.CREATOR);
        }

        /**
         * flags are ignored, and every field is written in the fixed order that the Parcel
         * constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(canSign);
            dest.writeInt(dutyStatus);
            dest.writeString(currentTime);
            dest.writeString(lastCheckTime);
            dest.writeString(lastCheckLoName);
            dest.writeTypedList(checkMsg);
            dest.writeTypedList(locations);
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are inside the parcel, which holds for these
            // ints, strings and typed lists.
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when it rebuilds the extra, and newArray is
         * used for typed arrays of this class.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One check time: its id, the time it is due (seconds since the epoch) and a tip such as
         * "上班(09:00)".
         */
        public static class CheckMsgBean implements Parcelable {
            /**
             * The rule-time id is the value submitted as ruleTimeId when this check time is
             * punched.
             */
            private String ruleTimeId;
            /**
             * The due time is a string of seconds since the epoch, so it must be parsed before any
             * comparison.
             */
            private String targetTime;
            private String tip;

            public String getRuleTimeId() {
                return ruleTimeId;
            }

            public void setRuleTimeId(String ruleTimeId) {
                this.ruleTimeId = ruleTimeId;
            }

            public String getTargetTime() {
                return targetTime;
            }

            public void setTargetTime(String targetTime) {
                this.targetTime = targetTime;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public CheckMsgBean() {
            }

            /**
             * Reads the three strings in the order writeToParcel writes them: id, target time,
             * tip.
             */
            protected CheckMsgBean(Parcel in) {
                ruleTimeId = in.readString();
                targetTime = in.readString();
                tip = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ruleTimeId);
                dest.writeString(targetTime);
                dest.writeString(tip);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CheckMsgBean> CREATOR = new Creator<CheckMsgBean>() {
                @Override
                public CheckMsgBean createFromParcel(Parcel in) {
                    return new CheckMsgBean(in);
                }

                @Override
                public CheckMsgBean[] newArray(int size) {
                    return new CheckMsgBean[size];
                }
            };
        }

        /**
         * A place where a punch counts: its position and range in metres.
         */
        public static class LocationsBean implements Parcelable {
            /**
             * The range and both coordinates are strings, the same text form that the punch
             * request sends as range, tarLat and tarLong.
             */
            private String range;
            private String latitude;
            private String longitude;

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public LocationsBean() {
            }

            /**
             * Reads the fields in the order they are written: range, then latitude, then
             * longitude.
             */
            protected LocationsBean(Parcel in) {
                range = in.readString();
                latitude = in.readString();
                longitude = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(range);
                dest.writeString(latitude);
                dest.writeString(longitude);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LocationsBean> CREATOR = new Creator<LocationsBean>() {
                @Override
                public LocationsBean createFromParcel(Parcel in) {
                    return new LocationsBean(in);
                }

                @Override
                public LocationsBean[] newArray(int size) {
                    return new LocationsBean[size];
                }
            };
        }
    }
}
