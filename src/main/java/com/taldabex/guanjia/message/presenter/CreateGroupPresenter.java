/*
 * Loads pages of project staff and creates a group chat from a list of contacts, over the same
 * endpoints as the contact-based creation flow. getStaffList posts the project id with the page
 * number and a page size of 20. It passes the returned contacts and the server's page number to
 * the view. createGroup converts the contacts with GroupMemberUtils.toCreatedGroupBeans and joins
 * the member names into the group name. It sends the fields as one JSON body parameter and reports
 * the response or the error message to the view.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.contact_new.bean.MyProjectStaffBean;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.contract.StaffSearchPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupPresenter extends StaffSearchPresenter {

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void getStaffList(String projectId,int pageNo) {
        EasyHttp.post(ApiUrls.PROJECT_STAFF_LIST).params("projectId", projectId).
                params("pageNo",pageNo+"")
                .params("pageSize","20")
                .execute(new SimpleCallBack<MyProjectStaffBean>() {
            @Override
            public void onSuccess(MyProjectStaffBean myProjectStaffBean) {
                // The server's page number is passed back, not the requested one. A null response
                // reaches neither callback.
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
        // No size check runs before the conversion. When the converted list has no items, the
        // method returns without a request and without telling the view.
        List<CreatedGroupBean> createGroupBeanList = GroupMemberUtils.toCreatedGroupBeans(list);
        if (CheckUtils.hasItems(createGroupBeanList)) {
            String groupName = GroupMemberUtils.joinUserNames(createGroupBeanList);
            Map<String, Object> params = new HashMap<>();
            params.put("groupName", groupName);
            params.put("groupImg", "");
            // The group type is fixed to "3" and the image is left empty on each request.
            params.put("groupType", "3");
            params.put("groupUserList", createGroupBeanList);
            // The member beans and the name are serialized together into one JSON string, posted
            // under the body parameter.
            String requestJson = RequestParamsUtil.buildJsonBody(params);

            EasyHttp.post(ApiUrls.CREATE_GROUP).params("body",requestJson)
                    .execute(new SimpleCallBack<CreateGroupResponse>() {
                @Override
                public void onSuccess(CreateGroupResponse createGroupResponse) {
                    // The success callback runs only for a non-null response while a view is
                    // attached.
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
        }
    }
}
