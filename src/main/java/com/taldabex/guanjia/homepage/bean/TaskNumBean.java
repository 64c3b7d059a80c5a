/*
 * Carries a new-task count with message and toast strings, each read and written directly through
 * its getter and setter; the count starts at 0 and the strings at null.
 */
package com.taldabex.guanjia.homepage.bean;

public class TaskNumBean {

    private String message;
    private int newTaskInfoCount;
    private String toast;

    public String getMessage() {
        return message;
    }

    public int getNewTaskInfoCount() {
        return newTaskInfoCount;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewTaskInfoCount(int newTaskInfoCount) {
        this.newTaskInfoCount = newTaskInfoCount;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
