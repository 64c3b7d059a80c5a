/*
 * Converts between contact records (ContactsInfo), group-creation members (CreatedGroupBean) and
 * group member records (GroupMemberBean), and joins member names into a short label. The methods
 * that build CreatedGroupBeans copy id, name, head URL and mobile, and give each member user type
 * 1. The two that depend on the logged-in user read it from UserInfoUtils and return null when
 * there is none or its id is empty. Both also change the list passed in before converting it.
 */
package com.taldabex.guanjia.message.cache;

import android.text.TextUtils;

import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.bean.GroupMemberBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMemberUtils {

    public static List<CreatedGroupBean> buildGroupMembers(List<ContactsInfo> contactsInfos) {
        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getId())) {
            return null;
        }

        List<CreatedGroupBean> members = new ArrayList<>();
        // With no items in contactsInfos, an empty list is returned and the current user is not
        // added.
        if (CheckUtils.hasItems(contactsInfos)) {
            // A contact record for the current user, built from the profile.
            ContactsInfo info = new ContactsInfo();
            info.setUserId(userInfoBean.getId());
            info.setUserName(userInfoBean.getName());
            info.setUserHeadUrl(userInfoBean.getAvatar());
            info.setUserMobile(userInfoBean.getMobile());

            // The current user goes to the front of the caller's own list only when contains,
            // which relies on ContactsInfo.equals, finds no match, so the caller sees its list
            // grow by one.
            if (!contactsInfos.contains(info)) {
                contactsInfos.add(0, info);
            }

            for (ContactsInfo contactsInfo : contactsInfos) {
                CreatedGroupBean member = new CreatedGroupBean();
                member.setUserId(contactsInfo.getUserId());
                member.setUserName(contactsInfo.getUserName());
                member.setUserHeadUrl(contactsInfo.getUserHeadUrl());
                member.setUserMobile(contactsInfo.getUserMobile());
                member.setUserType(1);
                members.add(member);
            }
        }
        return members;
    }

    public static List<CreatedGroupBean> buildMembersExcludingSelf(List<ContactsInfo> contactsInfos) {
        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getId())) {
            return null;
        }

        List<CreatedGroupBean> members = new ArrayList<>();
        if (CheckUtils.hasItems(contactsInfos)) {
            Iterator<ContactsInfo> iterator = contactsInfos.listIterator();
            while (iterator.hasNext()) {
                ContactsInfo contactsInfo = iterator.next();
                // Only the first entry whose user id equals the current user's id is removed, and
                // it is removed from the caller's list.
                if (userInfoBean.getId().equals(contactsInfo.getUserId())) {
                    contactsInfos.remove(contactsInfo);
                    // The break comes right after the removal, so the iterator is never advanced
                    // over a list changed outside it.
                    break;
                }
            }

            for (ContactsInfo contactsInfo : contactsInfos) {
                CreatedGroupBean member = new CreatedGroupBean();
                member.setUserId(contactsInfo.getUserId());
                member.setUserName(contactsInfo.getUserName());
                member.setUserHeadUrl(contactsInfo.getUserHeadUrl());
                member.setUserMobile(contactsInfo.getUserMobile());
                member.setUserType(1);
                members.add(member);
            }
        }

        return members;
    }

    /**
     * Unlike the two methods above, it does no current-user check and leaves the list unchanged;
     * no items gives an empty list.
     */
    public static List<CreatedGroupBean> toCreatedGroupBeans(List<ContactsInfo> contactsInfos) {

        List<CreatedGroupBean> members = new ArrayList<>();
        if (CheckUtils.hasItems(contactsInfos)) {
            for (ContactsInfo contactsInfo : contactsInfos) {
                CreatedGroupBean member = new CreatedGroupBean();
                member.setUserId(contactsInfo.getUserId());
                member.setUserName(contactsInfo.getUserName());
                member.setUserHeadUrl(contactsInfo.getUserHeadUrl());
                member.setUserMobile(contactsInfo.getUserMobile());
                member.setUserType(1);
                members.add(member);
            }
        }
        return members;
    }

    public static ArrayList<ContactsInfo> toContactsInfos(List<GroupMemberBean> groupMemberBeans) {
        ArrayList<ContactsInfo> contactsInfos = new ArrayList<>();
        if (CheckUtils.hasItems(groupMemberBeans)) {
            for (GroupMemberBean bean : groupMemberBeans) {
                // Null entries are skipped, and the mobile number is not copied, so it stays
                // unset.
                if (bean != null) {
                    ContactsInfo contactsInfo = new ContactsInfo();
                    contactsInfo.setUserId(bean.getUserId());
                    contactsInfo.setUserName(bean.getUserName());
                    contactsInfo.setUserHeadUrl(bean.getUserHeadUrl());
                    contactsInfos.add(contactsInfo);
                }

            }
        }
        return contactsInfos;
    }

    public static String joinUserNames(List<CreatedGroupBean> createdGroupBeans) {
        if (CheckUtils.hasItems(createdGroupBeans)) {
            StringBuilder nameBuilder = new StringBuilder();

            for (int i = 0; i < createdGroupBeans.size(); i++) {
                CreatedGroupBean bean = createdGroupBeans.get(i);

                if (bean != null && !TextUtils.isEmpty(bean.getUserName())) {
                    // The cap tests the list index, so only indices 0 to 3 can contribute,
                    // including positions skipped for a missing name. Example: [A, B, C, D, E]
                    // gives "A、B、C、D", and [A, null, C, D, E] gives "A、C、D".
                    if (i >= 4) {
                        break;
                    }
                    nameBuilder.append(bean.getUserName());
                    nameBuilder.append("、");
                }
            }

            String joined = nameBuilder.toString();
            // An empty builder is returned as is, because substring(0, -1) would throw.
            if (joined.isEmpty()) {
                return joined;
            }
            // Drops the trailing "、" added after the last name.
            return joined.substring(0, joined.length()-1);
        }

        return "";
    }
}
