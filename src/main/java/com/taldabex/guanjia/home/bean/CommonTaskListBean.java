/*
 * Holds one page of a paged task list response: the items plus the current page, page size, page
 * count and total count that place them, a count of new tasks, and message and toast text. Apart
 * from plain accessors, only getTotalCountShowStr derives a value, by capping the total for
 * display.
 */
package com.taldabex.guanjia.home.bean;

import com.taldabex.guanjia.homepage.bean.TaskBean;

import java.util.List;

public class CommonTaskListBean {
    /**
     * 当前页码
     */
    private int currentPage;

    /**
     * 数据列表
     */
    private List<TaskBean> items;

    /**
     * 错误信息
     */
    private String message;

    /**
     * 有新任务数量
     */
    private int newTaskInfoCount;

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 每页显示条数
     */
    private int pageSize;

    /**
     * 提示的文本信息
     */
    private String toast;

    /**
     * 数据总条数
     */
    private int totalCount;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<TaskBean> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getNewTaskInfoCount() {
        return newTaskInfoCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the total as display text, capped at "999+" once it goes past 999. For example, 999
     * gives "999" and 1000 gives "999+". Values below the cap, including 0 and negatives, pass
     * through String.valueOf unchanged, so -1 gives "-1".
     */
    public String getTotalCountShowStr() {
        if (totalCount > 999) {
            return "999+";
        }else {
            return String.valueOf(totalCount);
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through getItems; null is kept as null.
     */
    public void setItems(List<TaskBean> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewTaskInfoCount(int newTaskInfoCount) {
        this.newTaskInfoCount = newTaskInfoCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
