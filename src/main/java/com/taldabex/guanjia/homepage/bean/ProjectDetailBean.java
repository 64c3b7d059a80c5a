/*
 * Wraps the detail view of one project in a response that also carries a message and toast text.
 * ViewDetailBean holds that project's figures: counts of buildings, rooms, people and finished
 * items, plus several rates, each stored as given. Nothing in either class computes or checks a
 * value; they are filled through setters and read back through getters.
 */
package com.taldabex.guanjia.homepage.bean;

public class ProjectDetailBean {

    private String message;
    private String toast;
    /**
     * Null until set, so a caller must check it before reading any figure through getViewDetail.
     */
    private ViewDetailBean viewDetail;

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public ViewDetailBean getViewDetail() {
        return viewDetail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setViewDetail(ViewDetailBean viewDetail) {
        this.viewDetail = viewDetail;
    }

    public static class ViewDetailBean {

        /**
         * Kept as text; nothing here parses it into a date, so its format is whatever was stored.
         */
        private String aggDate;
        /**
         * The int counts default to 0 when never set, so an unset buildingCount and a real count
         * of zero read the same.
         */
        private int buildingCount;
        /**
         * A count held as a String, unlike buildingCount, finishCount, personCount and roomCount,
         * which are ints; adding it to them needs a parse first, for example "12" to 12.
         */
        private String findProblemCount;
        /**
         * Every rate field in this class is a String, so any suffix or decimal format stays
         * exactly as stored and comparing two rates needs parsing by the caller.
         */
        private String findProblemRate;
        private int finishCount;
        private String ownerOnlineOrderRate;
        private String ownerOrderEvaluateFavoriteRate;
        private String ownerStandOrderFinishRate;
        private int personCount;
        /**
         * The wrapper holds no project ID of its own, so this field is the only place to read
         * which project the figures belong to.
         */
        private String projectId;
        private String regionName;
        private int roomCount;
        private String standFinishCountRate;
        /**
         * An int like the other counts, so it starts at 0 when unset.
         */
        private int unfinishComplaintOrder;

        public String getAggDate() {
            return aggDate;
        }

        public int getBuildingCount() {
            return buildingCount;
        }

        public String getFindProblemCount() {
            return findProblemCount;
        }

        public String getFindProblemRate() {
            return findProblemRate;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public String getOwnerOnlineOrderRate() {
            return ownerOnlineOrderRate;
        }

        public String getOwnerOrderEvaluateFavoriteRate() {
            return ownerOrderEvaluateFavoriteRate;
        }

        public String getOwnerStandOrderFinishRate() {
            return ownerStandOrderFinishRate;
        }

        public int getPersonCount() {
            return personCount;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getRegionName() {
            return regionName;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public String getStandFinishCountRate() {
            return standFinishCountRate;
        }

        public int getUnfinishComplaintOrder() {
            return unfinishComplaintOrder;
        }

        public void setAggDate(String aggDate) {
            this.aggDate = aggDate;
        }

        public void setBuildingCount(int buildingCount) {
            this.buildingCount = buildingCount;
        }

        public void setFindProblemCount(String findProblemCount) {
            this.findProblemCount = findProblemCount;
        }

        public void setFindProblemRate(String findProblemRate) {
            this.findProblemRate = findProblemRate;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public void setOwnerOnlineOrderRate(String ownerOnlineOrderRate) {
            this.ownerOnlineOrderRate = ownerOnlineOrderRate;
        }

        public void setOwnerOrderEvaluateFavoriteRate(String ownerOrderEvaluateFavoriteRate) {
            this.ownerOrderEvaluateFavoriteRate = ownerOrderEvaluateFavoriteRate;
        }

        public void setOwnerStandOrderFinishRate(String ownerStandOrderFinishRate) {
            this.ownerStandOrderFinishRate = ownerStandOrderFinishRate;
        }

        public void setPersonCount(int personCount) {
            this.personCount = personCount;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public void setStandFinishCountRate(String standFinishCountRate) {
            this.standFinishCountRate = standFinishCountRate;
        }

        public void setUnfinishComplaintOrder(int unfinishComplaintOrder) {
            this.unfinishComplaintOrder = unfinishComplaintOrder;
        }
    }
}
