/*
 * Fetches one page of tasks for a numeric task type and feeds the result into a TaskListView. An
 * empty first page shows the empty view; otherwise the items are passed with a has-more flag. The
 * per-instance requestCount limits the loading dialog to the first request.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class TaskTypeListPresenterImpl extends TaskTypeListPresenter {
    // the loading dialog is only shown for the first request
    private int requestCount = 0;

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadTaskTypeList(int currentPage, int pageSize, int taskType) {
        // The int page values and task type are sent as decimal strings, so taskType 3 becomes
        // "3".
        EasyHttp.post(ApiUrls.TASK_TYPE_LIST)
                .params("pageNo",String.valueOf(currentPage))
                .params("pageSize",String.valueOf(pageSize))
                .params("taskType",String.valueOf(taskType))
                .execute(new SimpleCallBack<CommonTaskListBean>() {
                    @Override
                    public void onSuccess(CommonTaskListBean taskListBean) {
                        if (getView() != null) {
                            if (taskListBean != null) {
                                getView().updateOtherData(taskListBean);
                                if (taskListBean.getCurrentPage() == 1 && (taskListBean.getItems() == null || taskListBean.getItems().size() == 0)) {
                                    getView().showEmptyView();
                                }else {
                                    // hasMore compares currentPage with pageCount: page 1 of 1
                                    // passes false, and page 1 of 4 passes true.
                                    getView().updateListData(taskListBean.getItems(), taskListBean.getCurrentPage() < taskListBean.getPageCount());
                                }
                            } else {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            // The exception is forwarded as is, with no check for null or an empty
                            // message.
                            getView().onException(e);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // requestCount is never reset and is counted even when no view is
                        // attached, so later pages and reloads on this instance keep the dialog
                        // hidden.
                        if (requestCount == 0 && getView() != null) {
                            getView().showLoadDialog();
                        }
                        requestCount++;
                    }
                });
    }
}
