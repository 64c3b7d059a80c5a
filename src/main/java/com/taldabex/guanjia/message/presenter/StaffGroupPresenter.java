/*
 * Pages project staff and adds chosen contacts to an existing group. joinGroup posts a project id,
 * a page number and a page size of 20 to the staff list endpoint, and reports the result through
 * getStaffListSuccess or getStaffListFailure. joinGroupWithMembers sends the join request. It
 * needs a group id and a non-empty member list from GroupMemberUtils.buildMembersExcludingSelf. It
 * copies the group's fields into one JSON body and forwards the raw response string to the view.
 */
package com.taldabex.guanjia.message.presenter;

import android.text.TextUtils;

import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.contact_new.bean.MyProjectStaffBean;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.contract.GroupJoinPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工群聊的presenter，用于呈现界面数据
 */
public class StaffGroupPresenter extends GroupJoinPresenter {

    @Override
    public void joinGroup(String id,int pageNo) {
        // The id argument is sent as projectId, so callers pass a project id here, not a group id.
        EasyHttp.post(ApiUrls.PROJECT_STAFF_LIST).params("projectId",id).
                params("pageNo",pageNo+"")
                .params("pageSize","20")
                .execute(new SimpleCallBack<MyProjectStaffBean>() {
            @Override
            public void onSuccess(MyProjectStaffBean myProjectStaffBean) {
                // The contacts and the server's page number are forwarded together. A null
                // response produces no callback.
                if (myProjectStaffBean != null && getView() != null) {
                    getView().getStaffListSuccess(myProjectStaffBean.getContactsInfoList(), myProjectStaffBean.getPageNo());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().getStaffListFailure(e.getMessage());
                }
            }
        });
    }
    @Override
    public void joinGroupWithMembers(GroupInfoWithMembersBean groupInfo, List<ContactsInfo> list) {
        // A missing group id, or an empty member list from the next step, ends the method
        // silently, with no request and no view callback.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupId())) {
            List<CreatedGroupBean> groupUserList = GroupMemberUtils.buildMembersExcludingSelf(list);
            if (CheckUtils.hasItems(groupUserList)) {
                Map<String, Object> params = new HashMap<>();
                params.put("groupId", groupInfo.getGroupId());
                params.put("groupName", groupInfo.getGroupName());
                params.put("groupImg", groupInfo.getGroupImg());
                // The id, name, image and type are taken unchanged from groupInfo. Only the member
                // list is built from the selected contacts.
                params.put("groupType", groupInfo.getGroupType());
                params.put("groupUserList", groupUserList);

                // The map, member beans included, is serialized into one JSON string sent under
                // the single body parameter.
                String requestJson = RequestParamsUtil.buildJsonBody(params);
                //加群
                EasyHttp.post(ApiUrls.JOIN_GROUP)
                        .params("body",requestJson)
                        .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response string is forwarded as is. A null string reaches neither
                        // view callback.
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



    @Override
    protected void onViewDetached() {

    }
}
