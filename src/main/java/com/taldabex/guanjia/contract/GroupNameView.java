/*
 * Rename result callbacks: a toast on success, a message on failure.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface GroupNameView extends MvpView {

    void modifyGroupNameSuccess(String toast);

    void modifyGroupNameFailure(String message);
}
