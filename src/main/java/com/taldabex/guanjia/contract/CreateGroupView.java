/*
 * View callbacks for group creation with the same two methods as CreateGroupResultView: a response
 * on success, a message on failure.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface CreateGroupView extends MvpView {

    void createGroupSuccess(CreateGroupResponse rest);

    void createGroupFailure(String message);
}
