package com.calsalia.fm.bean.fmbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组团列表(getGroupList)的返回数据
 * grouplist : [{"groupId":"组团id","groupName":"组团名称"}]
 */
public class FmGroupBean {

    /**
     * Never null after parsing, so callers can take its size or add it to a list directly.
     */
    private List<GrouplistBean> grouplist = new ArrayList<>();

    public List<GrouplistBean> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<GrouplistBean> grouplist) {
        this.grouplist = grouplist == null ? new ArrayList<GrouplistBean>() : grouplist;
    }

    public static class GrouplistBean {
        private String groupId;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
