package com.calsalia.sc.response;

import com.calsalia.sc.bean.ScTaskListBean;

/**
 * Answer of getTaskDetail/{taskId}: one task as the task list holds it, with the server's
 * currentTime.
 */
public class ScTaskDetailResponse {

    private ScTaskListBean.DataBean.ResultListBean data;
    private String message;
    private String toast;

    public ScTaskListBean.DataBean.ResultListBean getData() {
        return data;
    }

    public void setData(ScTaskListBean.DataBean.ResultListBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
