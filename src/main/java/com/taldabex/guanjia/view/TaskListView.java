/*
 * Target of the task-list presenters. It receives page items with a has-more flag, the whole
 * response for its other fields, loading dialog toggles, errors and an empty state.
 */
package com.taldabex.guanjia.view;

import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.List;

public interface TaskListView extends MvpView {
    void updateListData(List<TaskBean> items, boolean hasMore);
    void updateOtherData(CommonTaskListBean commonTaskListBean);

    void showLoadDialog();

    void hideLoadDialog();

    void onException(ApiException apiException);

    void showEmptyView();
}
