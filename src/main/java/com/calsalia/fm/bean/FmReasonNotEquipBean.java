/*
 * Holds a message, a toast string and a list of ReasonNotEquipItem entries. Each entry pairs a
 * cause type name with two int codes and a selection flag. It is a plain holder with no parcelling
 * or logic.
 */
package com.calsalia.fm.bean;

import java.util.List;

public class FmReasonNotEquipBean {

    private String message;
    private String toast;
    private List<ReasonNotEquipItem> notFmShowDtoList;

    public String getMessage() {
        return message;
    }

    public List<ReasonNotEquipItem> getNotFmShowDtoList() {
        return notFmShowDtoList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotFmShowDtoList(List<ReasonNotEquipItem> notFmShowDtoList) {
        this.notFmShowDtoList = notFmShowDtoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * A non-static inner class, so each item keeps a reference to an enclosing
     * FmReasonNotEquipBean and must be created from one, as outer.new ReasonNotEquipItem().
     */
    public class ReasonNotEquipItem {

        private String causeTypeName;
        private int fmLabelId;
        private int ifBack;
        /**
         * Starts false, and nothing in this class changes it except setSelected.
         */
        private boolean selected;           //是否选取

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCauseTypeName() {
            return causeTypeName;
        }

        public int getFmLabelId() {
            return fmLabelId;
        }

        public int getIfBack() {
            return ifBack;
        }

        public void setCauseTypeName(String causeTypeName) {
            this.causeTypeName = causeTypeName;
        }

        public void setFmLabelId(int fmLabelId) {
            this.fmLabelId = fmLabelId;
        }

        public void setIfBack(int ifBack) {
            this.ifBack = ifBack;
        }
    }
}
