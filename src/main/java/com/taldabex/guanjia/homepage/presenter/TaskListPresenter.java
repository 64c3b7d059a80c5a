/*
 * Fetches one page of tasks of a given type for TaskListView. On success it passes the items; on
 * failure it calls errorCloseprogress without any error detail.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.view.TaskListView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class TaskListPresenter extends BasePresenter<TaskListView> {



    /**
     * 加载任务列表
     */
    public void loadTaskList(final int pageNo, final int pageSize, int taskType) {
        // pageNo, pageSize and taskType are sent as strings, e.g. 3 becomes "3". No isFlush
        // parameter is sent.
        EasyHttp.post(ApiUrls.TASK_LIST)
                .params("pageNo", pageNo + "").params("pageSize", pageSize + "")
                .params("taskType", taskType + "")
                .execute(new SimpleCallBack<TaskListBean>() {
                    @Override
                    public void onSuccess(TaskListBean bean) {
                        if (getView()!=null){
                            // Only the items reach the view, so the caller keeps track of which
                            // page it asked for.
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
                        if (getView()!=null){
                            // The ApiException is not passed on; the view only closes its
                            // progress.
                            getView().errorCloseprogress();
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
