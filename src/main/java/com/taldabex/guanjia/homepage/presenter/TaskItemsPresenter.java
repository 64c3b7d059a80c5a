/*
 * Fetches one page of tasks of a given type for TaskItemsView and passes the items on. Failures
 * are swallowed, so the view gets no call on error and cannot rely on one to stop a progress
 * indicator.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.view.TaskItemsView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class TaskItemsPresenter extends BasePresenter<TaskItemsView> {



    /**
     * 加载任务列表
     */
    public void loadTaskList(final int pageNo, final int pageSize, int taskType) {
        // All three ints are sent as decimal strings. pageNo and pageSize are final, but no
        // callback reads them.
        EasyHttp.post(ApiUrls.TASK_LIST)
                .params("pageNo", pageNo + "").params("pageSize", pageSize + "")
                .params("taskType", taskType+"")
                .execute(new SimpleCallBack<TaskListBean>() {
                    @Override
                    public void onSuccess(TaskListBean bean) {
                        if (getView()!=null){
                            // Only the items list is forwarded; no paging fields from the bean
                            // reach the view.
                            getView().initTaskList(bean.getItems());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Defers to the base completion handling only.
                        super.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // 请求失败时不做处理
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
