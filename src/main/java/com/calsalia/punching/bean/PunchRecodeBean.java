/*
 * Models the answer of the punch-record request as a list of days. Each day holds its shifts, and
 * each shift holds an optional first and last punch with their own status codes. These are plain
 * getter and setter holders filled from JSON, with no parceling or logic. Times are text in
 * "yyyy-MM-dd HH:mm" and dates are text in yyyy-MM-dd, so callers must parse them before doing any
 * arithmetic.
 */
package com.calsalia.punching.bean;

import java.util.List;

/**
 * Answer of check/getCheckListV2: per day (date yyyy-MM-dd) the shifts with their first and last
 * punch.
 */
public class PunchRecodeBean {

    /**
     * There is one entry per day in the queried range; the server decides the order of the
     * entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each day is keyed by its date string, for example "2020-03-05", and holds the shifts of that
     * day.
     */
    public static class DataBean {
        private String date;
        private List<CheckSubListMsgsBean> checkSubListMsgs;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<CheckSubListMsgsBean> getCheckSubListMsgs() {
            return checkSubListMsgs;
        }

        public void setCheckSubListMsgs(List<CheckSubListMsgsBean> checkSubListMsgs) {
            this.checkSubListMsgs = checkSubListMsgs;
        }

        /**
         * One shift of the day: its name, start and end ("yyyy-MM-dd HH:mm") and the punches.
         */
        public static class CheckSubListMsgsBean {
            /**
             * The shift's display name.
             */
            private String checkName;
            /**
             * Both bounds of the shift are full date-time strings, for example "yyyy-MM-dd 09:00",
             * not bare clock times.
             */
            private String workStart;
            private String workEnd;
            /**
             * The first punch may be absent if nothing was punched yet; nothing here fills in a
             * default.
             */
            private FirstCheckBean firstCheck;
            /**
             * The last punch is kept apart from the first, so its status means leaving early, not
             * being late.
             */
            private LastCheckBean lastCheck;

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public String getWorkStart() {
                return workStart;
            }

            public void setWorkStart(String workStart) {
                this.workStart = workStart;
            }

            public String getWorkEnd() {
                return workEnd;
            }

            public void setWorkEnd(String workEnd) {
                this.workEnd = workEnd;
            }

            public FirstCheckBean getFirstCheck() {
                return firstCheck;
            }

            public void setFirstCheck(FirstCheckBean firstCheck) {
                this.firstCheck = firstCheck;
            }

            public LastCheckBean getLastCheck() {
                return lastCheck;
            }

            public void setLastCheck(LastCheckBean lastCheck) {
                this.lastCheck = lastCheck;
            }

            /**
             * The first punch: time "yyyy-MM-dd HH:mm", status 0 on time, 1 late.
             */
            public static class FirstCheckBean {
                /**
                 * Status 0 means on time and 1 means late. As an int it reads 0 (on time) whenever
                 * the JSON field is missing.
                 */
                private int status;
                private String time;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * The last punch: time "yyyy-MM-dd HH:mm", status 0 on time, 1 left early.
             */
            public static class LastCheckBean {
                /**
                 * Status 0 means on time and 1 means left early. As with the first punch, a
                 * missing field reads as 0.
                 */
                private int status;
                private String time;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
