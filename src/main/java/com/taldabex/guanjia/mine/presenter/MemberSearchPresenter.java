/*
 * Searches members by a key, one page of 20 at a time, and drives the view through start,
 * searching, no-result, result and error states. For page 1, the callback shows a start view at
 * once. Through a Handler, it switches to a searching view only if no reply has come within one
 * second. Success and error both cancel that pending switch. Later pages skip the start and
 * searching views and only deliver results or errors.
 */
package com.taldabex.guanjia.mine.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.taldabex.guanjia.mine.bean.MemberInfoListResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 搜索业主信息
 */
public class MemberSearchPresenter extends com.taldabex.guanjia.presenter.contract.MemberSearchPresenter {
    @Override
    public void searchMembers(final String searchKey, final int pageNo) {
        EasyHttp.post(ApiUrls.MEMBER_INFO_SEARCH)
                .params("searchKey", searchKey)
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(20))
                .execute(new SimpleCallBack<MemberInfoListResponse>() {
                    // Built together with the callback, so it posts to the looper of the thread
                    // that calls searchMembers. Each search gets its own handler and runnable.
                    Handler handler = new Handler();

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Clears any earlier post of this callback's runnable before possibly
                        // scheduling it again, so at most one is pending.
                        handler.removeCallbacks(searchingViewRunnable);
                        if (pageNo == 1) {
                            if (getView() != null) {
                                getView().showStartSearchView();
                            }
                            // With a reply after 400 ms, the removal in onSuccess runs first and
                            // the searching view never appears. With a reply after 1500 ms, it
                            // appears at the one-second mark.
                            handler.postDelayed(searchingViewRunnable, 1000);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onSuccess(MemberInfoListResponse response) {
                        handler.removeCallbacks(searchingViewRunnable);
                        if (getView() != null) {
                            if (response != null) {
                                // An empty or null list counts as no result only on page 1. On
                                // later pages it still goes to updateSearchResults, so page 3 with
                                // zero members updates the results.
                                if (pageNo == 1 && (response.getMemberInfoList() == null || response.getMemberInfoList().size() == 0)) {
                                    getView().showNoResultsView(searchKey);
                                } else {
                                    getView().updateSearchResults(response.getMemberInfoList(), searchKey, pageNo);
                                }
                            } else {
                                // A null response shows the no-result view on any page, not just
                                // the first.
                                getView().showNoResultsView(searchKey);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        handler.removeCallbacks(searchingViewRunnable);
                        if (getView() != null && e != null && !TextUtils.isEmpty(e.getMessage())) {
                            getView().showErrorMessage(e.getMessage());
                        }
                    }

                    // Declared after the methods but initialised when the callback object is
                    // built, so it already exists when onStart runs.
                    private Runnable searchingViewRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().showSearchingView();
                            }
                        }
                    };
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
