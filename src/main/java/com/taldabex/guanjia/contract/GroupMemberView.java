/*
 * View callbacks for group members. Loading returns the GroupMemberResponse or an error message,
 * and quitting returns a toast or an error message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.response.GroupMemberResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface GroupMemberView extends MvpView {

    void obtainGroupMembersSuccess(GroupMemberResponse data);

    void obtainGroupMemberFailure(String msg);

    void quitGroupSuccess(String toast);

    void quitGroupFailure(String message);
}
