/*
 * View callbacks for a join attempt, each carrying a message string.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface JoinGroupView extends MvpView {

    void joinGroupFailure(String message);

    void joinGroupSuccess(String message);

}
