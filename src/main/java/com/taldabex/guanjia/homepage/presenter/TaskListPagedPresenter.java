/*
 * Loads task pages for TaskListPagedView in two variants that hit the same endpoint and differ
 * only in the isFlush flag and in what they report. loadTaskList sends isFlush "0" and passes the
 * items with the page number the server returns. loadFlushedTaskList sends "1" and also passes the
 * new task count for a tip. Each variant has its own error callback, so the view can tell which
 * request failed.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.view.TaskListPagedView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class TaskListPagedPresenter extends BasePresenter<TaskListPagedView> {


    /**
     * 加载任务列表（isFlush=0）
     */
    public void loadTaskList(final int pageNo, final int pageSize, int taskType) {
        // Parameters go out as strings, with isFlush fixed at "0".
        EasyHttp.post(ApiUrls.TASK_LIST)
                .params("pageNo", pageNo + "").params("pageSize", pageSize + "")
                .params("isFlush", "0").params("taskType", taskType+"")
                .execute(new SimpleCallBack<TaskListBean>() {
                    @Override
                    public void onSuccess(TaskListBean bean) {
                        if (getView() != null) {
                            // The page number comes from the response's getCurrentPage(), not from
                            // the pageNo argument, so the view pages by what the server reports.
                            getView().initTaskList(bean.getItems(), bean.getCurrentPage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Defers to the base completion handling only.
                        super.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Error detail is dropped; the view only closes its progress.
                            getView().errorCloseprogress();
                        }
                    }
                });
    }


    /**
     * 加载任务列表（isFlush=1），并返回新任务数量
     */
    public void loadFlushedTaskList(final int pageNo, final int pageSize, int taskType) {

        // Same request as loadTaskList except that isFlush is "1".
        EasyHttp.post(ApiUrls.TASK_LIST)
                .params("pageNo", pageNo + "")
                .params("pageSize", pageSize + "")
                .params("isFlush", "1")
                .params("taskType", taskType + "")
                .execute(new SimpleCallBack<TaskListBean>() {
                    @Override
                    public void onSuccess(TaskListBean bean) {
                        if (getView() != null) {
                            // getNewTaskInfoCount() is passed as taskNew so the view can show a
                            // tip alongside the page.
                            getView().initTaskListAndTip(bean.getItems(), bean.getCurrentPage(), bean.getNewTaskInfoCount());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Uses errorCloseAndTip rather than errorCloseprogress, so a failed
                            // flush can be shown differently from a failed plain load.
                            getView().errorCloseAndTip();
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }


}
