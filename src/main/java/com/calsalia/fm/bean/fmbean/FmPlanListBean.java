/*
 * Holds a list of PlanAndInstructorDto items together with status text in message and toast, a set
 * of counters, and a PlanInstructorMap that groups further items under received, waiting_assign
 * and processing. It is a plain holder with getters and setters and is not Parcelable, so it
 * cannot be passed through a Parcel as it stands.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.List;

public class FmPlanListBean {

    private String message;
    private String toast;
    /**
     * The counters are longs that default to 0 and are stored as given. Nothing here keeps them in
     * step with the sizes of the lists; for example, receivedCount may differ from the size of the
     * received list.
     */
    private long totalCount;
    private long allCount;
    private long receivedCount;
    private long waitAssignCount;
    private long processingCount;
    private long finishedCount;
    private long evaluateCount;
    private List<PlanAndInstructorDto> planAndInstructorVoList;
    /**
     * Kept apart from planAndInstructorVoList. The two collections are filled independently, no
     * code here merges or compares them, and either may be null.
     */
    private PlanInstructorMap planAndInstructorOfflineVoMap;

    /**
     * Has only these three lists, each of which stays null until set. finishedCount and
     * evaluateCount in the outer class have no matching list here.
     */
    public static class PlanInstructorMap{
        private List<PlanAndInstructorDto> received;
        private List<PlanAndInstructorDto> waiting_assign;
        private List<PlanAndInstructorDto> processing;

        public List<PlanAndInstructorDto> getProcessing() {
            return processing;
        }

        public List<PlanAndInstructorDto> getReceived() {
            return received;
        }

        public List<PlanAndInstructorDto> getWaiting_assign() {
            return waiting_assign;
        }

        public void setProcessing(List<PlanAndInstructorDto> processing) {
            this.processing = processing;
        }

        public void setReceived(List<PlanAndInstructorDto> received) {
            this.received = received;
        }

        public void setWaiting_assign(List<PlanAndInstructorDto> waiting_assign) {
            this.waiting_assign = waiting_assign;
        }
    }

    public long getAllCount() {
        return allCount;
    }

    public long getEvaluateCount() {
        return evaluateCount;
    }

    public long getFinishedCount() {
        return finishedCount;
    }

    public String getMessage() {
        return message;
    }

    public PlanInstructorMap getPlanAndInstructorOfflineVoMap() {
        return planAndInstructorOfflineVoMap;
    }

    public List<PlanAndInstructorDto> getPlanAndInstructorVoList() {
        return planAndInstructorVoList;
    }

    public long getProcessingCount() {
        return processingCount;
    }

    public long getReceivedCount() {
        return receivedCount;
    }

    public String getToast() {
        return toast;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getWaitAssignCount() {
        return waitAssignCount;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public void setEvaluateCount(long evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public void setFinishedCount(long finishedCount) {
        this.finishedCount = finishedCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlanAndInstructorOfflineVoMap(PlanInstructorMap planAndInstructorOfflineVoMap) {
        this.planAndInstructorOfflineVoMap = planAndInstructorOfflineVoMap;
    }

    public void setPlanAndInstructorVoList(List<PlanAndInstructorDto> planAndInstructorVoList) {
        this.planAndInstructorVoList = planAndInstructorVoList;
    }

    public void setProcessingCount(long processingCount) {
        this.processingCount = processingCount;
    }

    public void setReceivedCount(long receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setWaitAssignCount(long waitAssignCount) {
        this.waitAssignCount = waitAssignCount;
    }
}
