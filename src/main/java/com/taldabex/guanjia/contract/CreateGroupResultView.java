/*
 * View callbacks for a group creation attempt: the server's CreateGroupResponse on success, or a
 * failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface CreateGroupResultView extends MvpView {
    void createGroupSuccess(CreateGroupResponse rest);

    void createGroupFailure(String message);
}
