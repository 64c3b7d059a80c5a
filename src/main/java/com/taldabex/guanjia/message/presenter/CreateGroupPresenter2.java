/*
 * Creates a group on the server from chosen contacts and reports the result to the attached view.
 * createGroup turns the contacts into members, names the group after the first member names, posts
 * one request and passes success or failure to the view if one is still attached.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contract.GroupCreatePresenter;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupPresenter2 extends GroupCreatePresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void createGroup(List<ContactsInfo> contactsInfoList) {

        // The members are exactly the given contacts; the current user is not added here, unlike
        // GroupMemberUtils.buildGroupMembers.
        List<CreatedGroupBean> createdGroupBeans = GroupMemberUtils.toCreatedGroupBeans(contactsInfoList);
        // With no members, no request is sent and the view is never called.
        if (CheckUtils.hasItems(createdGroupBeans)) {

            // For example, members named A to E give the name "A、B、C、D".
            String groupName = GroupMemberUtils.joinUserNames(createdGroupBeans);
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("groupName", groupName);
            paramsMap.put("groupImg", "");
            paramsMap.put("groupType", "3");
            paramsMap.put("groupUserList",createdGroupBeans);

            // The whole parameter map, member list included, is serialized into one JSON string
            // and sent under the single form field "body".
            String requestJson = RequestParamsUtil.buildJsonBody(paramsMap);
            PostRequest request = EasyHttp.post(ApiUrls.CREATE_GROUP_URL)
                    .params("body", requestJson);
            request.execute(new SimpleCallBack<CreateGroupResponse>() {
                @Override
                public void onSuccess(CreateGroupResponse data) {
                    // A null response body is dropped without telling the view, and the view check
                    // covers callbacks that arrive after it has gone.
                    if (data != null && getView() != null) {
                        getView().createGroupSuccess(data);
                    }
                }

                @Override
                public void onError(ApiException t) {
                    if (getView() != null) {
                        getView().createGroupFailure(t.getMessage());
                    }
                }
            });
        }
    }
}
