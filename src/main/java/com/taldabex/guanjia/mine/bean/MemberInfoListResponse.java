/*
 * Wraps the owner list of a response in a single field with a getter and a setter.
 */
package com.taldabex.guanjia.mine.bean;

import java.util.List;

/**
 * 业主列表（按房间、重点关注或搜索得到的业主）。
 */
public class MemberInfoListResponse {
    private List<MemberInfoBean> memberInfoList;//业主列表

    public List<MemberInfoBean> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfoBean> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
