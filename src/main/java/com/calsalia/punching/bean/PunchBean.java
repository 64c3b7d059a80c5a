package com.calsalia.punching.bean;

/**
 * Answer of check/checkInV2: when and where the punch was taken.
 */
public class PunchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * punch time, seconds since the epoch
         */
        private String time;
        /**
         * name of the place the punch counted at
         */
        private String loName;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLoName() {
            return loName;
        }

        public void setLoName(String loName) {
            this.loName = loName;
        }
    }
}
