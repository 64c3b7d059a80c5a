/*
 * Holds one page of finished tasks: the page number and size, a total count, and the TaskBean list
 * for that page. It only stores and returns these values, and nothing here relates the count to
 * the list size or the page number.
 */
package com.taldabex.guanjia.mine.bean;

import com.taldabex.guanjia.homepage.bean.TaskBean;

import java.util.List;

public class ProprietorReportedFinishResponse {
    private int pageNo;
    private int pageSize;
    /**
     * Kept apart from finishTaskList and not derived from its size.
     */
    private int finishTaskListCount;
    private List<TaskBean> finishTaskList;

    public List<TaskBean> getFinishTaskList() {
        return finishTaskList;
    }

    public int getFinishTaskListCount() {
        return finishTaskListCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFinishTaskList(List<TaskBean> finishTaskList) {
        this.finishTaskList = finishTaskList;
    }

    public void setFinishTaskListCount(int finishTaskListCount) {
        this.finishTaskListCount = finishTaskListCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
