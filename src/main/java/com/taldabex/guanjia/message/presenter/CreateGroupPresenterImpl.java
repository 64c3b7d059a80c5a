/*
 * Creates a group from selected contacts. GroupMemberUtils turns the staff list into member beans,
 * and their user names are joined into the group name. The request is posted as one JSON body
 * parameter. The server's CreateGroupResponse, or the error message, goes to the attached view.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contract.CreateGroupPresenter;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupPresenterImpl extends CreateGroupPresenter {
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void createGroup(List<ContactsInfo> staffList) {
        List<CreatedGroupBean> createdGroupList = GroupMemberUtils.buildGroupMembers(staffList);
        // When no members can be built, nothing is sent and the view is never called.
        if (CheckUtils.hasItems(createdGroupList)) {
            String groupName = GroupMemberUtils.joinUserNames(createdGroupList);

            Map<String, Object> params = new HashMap<>();
            params.put("groupName",groupName );
            params.put("groupImg", "");
            params.put("groupType","3");
            params.put("groupUserList",createdGroupList);
            // All fields travel as a single JSON string under the one form parameter named body.
            String body = RequestParamsUtil.buildJsonBody(params);
            EasyHttp.post(ApiUrls.CREATE_GROUP).params("body", body).execute(new SimpleCallBack<CreateGroupResponse>() {

                @Override
                public void onSuccess(CreateGroupResponse data) {
                    // A null response produces no callback, leaving the view without either
                    // success or failure.
                    if (data != null) {
                        if (getView() != null) {getView().createGroupSuccess(data);}
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (getView() != null) {getView().createGroupFailure(e.getMessage());}
                }

            });
        }
    }
}
