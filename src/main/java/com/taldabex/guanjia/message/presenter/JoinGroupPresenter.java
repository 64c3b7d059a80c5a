/*
 * Adds selected contacts to an existing group over HTTP. showGroupDetail needs group info with a
 * non-empty id and a non-empty member list from GroupMemberUtils.buildMembersExcludingSelf. It
 * copies the group's id, name, image and type into a JSON body together with that member list,
 * posts it to the join endpoint, and forwards the raw response string to the view.
 */
package com.taldabex.guanjia.message.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.contract.GroupDetailPresenter;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群开关详情进入Presenter
 */
public class JoinGroupPresenter extends GroupDetailPresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void showGroupDetail(GroupInfoWithMembersBean groupInfo, List<ContactsInfo> list) {
        // Without a group id, or when the member list at the next step is empty, the method
        // returns without a request and without any view callback.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupId())) {
            List<CreatedGroupBean> groupUserList = GroupMemberUtils.buildMembersExcludingSelf(list);
            if (CheckUtils.hasItems(groupUserList)) {
                Map<String, Object> params = new HashMap<>();
                params.put("groupId", groupInfo.getGroupId());
                params.put("groupName", groupInfo.getGroupName());
                params.put("groupImg", groupInfo.getGroupImg());
                // The group's own fields are copied unchanged from groupInfo. Only the member list
                // comes from the selected contacts.
                params.put("groupType", groupInfo.getGroupType());
                params.put("groupUserList", groupUserList);

                String requestJson = RequestParamsUtil.buildJsonBody(params);
                //加群
                EasyHttp.post(ApiUrls.JOIN_GROUP) .params("body",requestJson).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response is a plain string and is forwarded as is. A null string
                        // produces no callback.
                        if (s != null && getView() != null) {
                            getView().joinGroupSuccess(s);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().joinGroupFailure(e.getMessage());
                        }
                    }
                });
            }
        }
    }
}
