/*
 * Loads one page of finished items declared by a member, identified by mobile and member id. The
 * page size is fixed here. The attached view gets the parsed reply or the error text.
 */
package com.taldabex.guanjia.mine.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.ProprietorReportedFinishResponse;
import com.taldabex.guanjia.presenter.contract.MemberFinishTaskPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 业主申报的已完成事项列表
 *
 */
public class MemberFinishTaskListPresenter extends MemberFinishTaskPresenter {
    @Override
    public void loadMemberFinishTasks(String mobile, String memberId, int pageNo) {
        // pageNo is joined onto an empty string and pageSize is always "20", so callers choose
        // only which page to fetch, never its size.
        EasyHttp.post(ApiUrls.MEMBER_FINISH_TASK_LIST).params("mobile", mobile).params("memberId", memberId)
                .params("pageNo", "" + pageNo).params("pageSize", "20").execute(new SimpleCallBack<ProprietorReportedFinishResponse>() {
            @Override
            public void onSuccess(ProprietorReportedFinishResponse bean) {
                if (getView() != null) {
                    getView().getMemberFinishTaskListSuccess(bean);
                }
            }

            @Override
            public void onError(ApiException e) {
                // An error whose message is null or empty is not reported, and the view stays as
                // it was.
                if (getView() != null && !TextUtils.isEmpty(e.getMessage())) {
                    getView().getMemberFinishTaskListFailure(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onViewDetached() {

    }
}
