/*
 * Holds a response made of a message, a toast text and a list that groups auxiliary users by
 * region id. Each region entry carries its own user list, and each user carries an id, a name, a
 * phone and a selection flag that callers can toggle. All members are plain accessors with no
 * checks, so lists and strings stay null until set.
 */
package com.calsalia.sc.bean;

import java.io.Serializable;
import java.util.List;

public class AuxiliaryBean {

    private String message;
    private String toast;
    private List<RegionAndAuxiliary> regionAndAuxiliaryList;

    public String getMessage() {
        return message;
    }

    public List<RegionAndAuxiliary> getRegionAndAuxiliaryList() {
        return regionAndAuxiliaryList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegionAndAuxiliaryList(List<RegionAndAuxiliary> regionAndAuxiliaryList) {
        this.regionAndAuxiliaryList = regionAndAuxiliaryList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }


    /**
     * This is a non-static inner class, so every instance is bound to an enclosing AuxiliaryBean
     * and cannot be created without one. Auxiliary is likewise bound to an enclosing
     * RegionAndAuxiliary.
     */
    public class RegionAndAuxiliary implements Serializable {
        private String regionId;
        private List<Auxiliary> auxiliaryList;

        public List<Auxiliary> getAuxiliaryList() {
            return auxiliaryList;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setAuxiliaryList(List<Auxiliary> auxiliaryList) {
            this.auxiliaryList = auxiliaryList;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public class Auxiliary implements Serializable{
            private String auxiliaryUserId;
            private String auxiliaryUserName;
            private String auxiliaryPhone;
            /**
             * No initial value is given, so the flag reads false until setChecked is called.
             */
            private boolean isChecked;//是否被选中

            public String getAuxiliaryPhone() {
                return auxiliaryPhone;
            }

            public String getAuxiliaryUserId() {
                return auxiliaryUserId;
            }

            public String getAuxiliaryUserName() {
                return auxiliaryUserName;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setAuxiliaryPhone(String auxiliaryPhone) {
                this.auxiliaryPhone = auxiliaryPhone;
            }

            public void setAuxiliaryUserId(String auxiliaryUserId) {
                this.auxiliaryUserId = auxiliaryUserId;
            }

            public void setAuxiliaryUserName(String auxiliaryUserName) {
                this.auxiliaryUserName = auxiliaryUserName;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
