/*
 * Loads pages of a project's staff for a contact picker, and creates a group chat from the chosen
 * contacts. getStaffList posts the project id and page number with a fixed page size of 20, then
 * hands the contact list and the server's page number to the view. createGroup needs at least two
 * contacts. It turns them into member beans with GroupMemberUtils, names the group by joining the
 * member names, and posts every field as one JSON string. The network callbacks check that a view
 * is still attached before they call it.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.contact_new.bean.MyProjectStaffBean;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.contract.StaffListPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupFromContactsPresenter extends StaffListPresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void getStaffList(String id,int pageNo) {
        EasyHttp.post(ApiUrls.PROJECT_STAFF_LIST).params("projectId", id).
                params("pageNo",pageNo+"")
                .params("pageSize","20")
                .execute(new SimpleCallBack<MyProjectStaffBean>() {
            @Override
            public void onSuccess(MyProjectStaffBean myProjectStaffBean) {
                // A null response calls neither the success nor the failure callback, so the view
                // gets no reply for that page.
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
    public void createGroup(List<ContactsInfo> list) {
        // A null list and a list of fewer than two contacts both fail with an empty message before
        // any request is sent. For example, one selected contact gives createGroupFailure("").
        if (list == null) {
            getView().createGroupFailure("");
            return;
        }

        int size = list.size();

        if (size < 2) {
            getView().createGroupFailure("");
            return;
        }

        // If buildGroupMembers returns no items, the else branch at the end reports failure with
        // an empty message instead of sending a request.
        List<CreatedGroupBean> createGroupBeanList = GroupMemberUtils.buildGroupMembers(list);
        if (CheckUtils.hasItems(createGroupBeanList)) {
            //拼接群名
            String groupName = GroupMemberUtils.joinUserNames(createGroupBeanList);

            Map<String, Object> params = new HashMap<>();
            params.put("groupName", groupName);
            params.put("groupImg", "");
            // Each group created here is sent with an empty image and the fixed type "3".
            params.put("groupType", "3");
            params.put("groupUserList", createGroupBeanList);

            // The whole map, member bean list included, becomes one JSON string. It is sent as the
            // single form parameter named body, not as separate fields.
            String requestJson = RequestParamsUtil.buildJsonBody(params);

            EasyHttp.post(ApiUrls.CREATE_GROUP).params("body", requestJson).execute(new SimpleCallBack<CreateGroupResponse>() {
                @Override
                public void onSuccess(CreateGroupResponse createGroupResponse) {
                    // A null response fires no view callback at all.
                    if (createGroupResponse != null && getView() != null) {
                        getView().createGroupSuccess(createGroupResponse);
                    }

                }

                @Override
                public void onError(ApiException e) {
                    if (getView() != null) {
                        getView().createGroupFailure(e.getMessage());
                    }
                }
            });
        }else {
            getView().createGroupFailure("");
        }
    }
}
