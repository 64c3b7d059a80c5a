/*
 * Contact screen callbacks: an error message, or the project list to build the adapter from,
 * together with the last project and tab positions.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface ContactView extends MvpView {

    void showError(String message);

    void initAdapter(List<ContactResponseBean.ProjectInfo> dataList, int lastProjectPosition, int lastTabPosition);

}
