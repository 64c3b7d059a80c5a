/*
 * Implements both task-list queries as paged POST requests whose callbacks drive a TaskListView.
 * Each response first goes to updateOtherData, then either to showEmptyView or to updateListData
 * with a has-more flag taken from the page counters. Both methods share one requestCount, so only
 * the first request this instance starts shows the loading dialog, while every completion or error
 * hides it. The view is looked up when each callback runs and is skipped if it has detached.
 */
package com.taldabex.guanjia.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class TaskListPresenterImpl extends TaskListPresenter {

    // the loading dialog is only shown for the first request
    private int requestCount = 0;

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadTaskListByType(int currentPage, int pageSize, String taskType, String accountId, String regionId, String dimensionValue) {
        // Page number and size are sent as decimal strings, and the string filters are passed
        // through unchanged.
        EasyHttp.post(ApiUrls.TASK_LIST_BY_TYPE)
                .params("pageNo",String.valueOf(currentPage))
                .params("pageSize",String.valueOf(pageSize))
                .params("taskType",taskType)
                .params("accountId",accountId)
                .params("regionId",regionId)
                .params("period",dimensionValue)
                .execute(new SimpleCallBack<CommonTaskListBean>() {
                    @Override
                    public void onSuccess(CommonTaskListBean taskListBean) {
                        if (getView() != null) {
                            if (taskListBean != null) {
                                getView().updateOtherData(taskListBean);
                                // The empty view appears only when the first page has no items;
                                // page 2 with an empty list still reaches updateListData. hasMore
                                // is currentPage < pageCount, so page 2 of 3 gives true and page 3
                                // of 3 gives false.
                                if (taskListBean.getCurrentPage() == 1 && (taskListBean.getItems() == null || taskListBean.getItems().size() == 0)) {
                                    getView().showEmptyView();
                                }else {
                                    getView().updateListData(taskListBean.getItems(), taskListBean.getCurrentPage() < taskListBean.getPageCount());
                                }
                            } else {
                                // A null body shows the empty view without any call to
                                // updateOtherData.
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Hides the dialog after every finished request, including those that
                        // never showed it because requestCount was already above zero.
                        if (getView() != null) {
                            getView().hideLoadDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().hideLoadDialog();
                            // An exception that is null or has an empty message only hides the
                            // dialog and is not reported to the view.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                getView().onException(e);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // requestCount is incremented even when no view is attached and is never
                        // reset. If the first request starts while the view is detached, no later
                        // request on this instance shows the dialog.
                        if (requestCount == 0 && getView() != null) {
                            getView().showLoadDialog();
                        }
                        requestCount++;
                    }
                });
    }

    @Override
    public void loadTaskListByOrgan(int currentPage, int pageSize, String taskType, String accountId, String regionId, boolean refreshCount) {
        // Arguments map to form fields by position: the third parameter is sent as organId, the
        // fourth as regionId and the fifth as period, following the order declared in
        // TaskListPresenter.
        EasyHttp.post(ApiUrls.TASK_LIST_BY_ORGAN)
                .params("pageNo",String.valueOf(currentPage))
                .params("pageSize",String.valueOf(pageSize))
                .params("organId",taskType)
                .params("regionId",accountId)
                .params("period",regionId)
                .params("refreshCount",String.valueOf(refreshCount))
                .execute(new SimpleCallBack<CommonTaskListBean>() {
                    @Override
                    public void onSuccess(CommonTaskListBean taskListBean) {

                        // Handled the same way as the type-based query: updateOtherData first,
                        // then the empty view for an empty first page, or otherwise the list with
                        // its has-more flag.
                        if (getView() != null) {
                            if (taskListBean != null) {
                                getView().updateOtherData(taskListBean);
                                if (taskListBean.getCurrentPage() == 1 && (taskListBean.getItems() == null || taskListBean.getItems().size() == 0)) {
                                    getView().showEmptyView();
                                }else {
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
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                getView().onException(e);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (requestCount == 0 && getView() != null) {
                            getView().showLoadDialog();
                        }
                        requestCount++;
                    }
                });
    }
}
