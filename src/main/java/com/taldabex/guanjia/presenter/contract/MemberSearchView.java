/*
 * Drives a member search screen through its states: start, searching, results with the keyword and
 * page index, no results for a keyword, and an error message.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface MemberSearchView extends MvpView {

    void showStartSearchView();

    void showSearchingView();

    void updateSearchResults(List<MemberInfoBean> memberList, String keyword, int pageIndex);

    void showNoResultsView(String keyword);

    void showErrorMessage(String msg);

}
