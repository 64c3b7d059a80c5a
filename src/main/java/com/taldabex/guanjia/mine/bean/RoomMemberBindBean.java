/*
 * Describes one room binding for a user: room sign, project name, person name, birthday and a
 * numeric role. getPersonRoleDes turns the role code into a display label.
 */
package com.taldabex.guanjia.mine.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * function:用户所有房间列表和用户角色
 */
public class RoomMemberBindBean extends BaseBean {
    private String roomSign;//房号
    private String regionName;//项目名称
    private String name;//业主姓名
    private String birthday;//生日
    private int personRole;//1 业主 3 业主朋友 4 租客 5 装修负责人 6 游客 9 保姆 10 司机 其他 家庭成员

    public int getPersonRole() {
        return personRole;
    }

    /**
     * 角色描述
     *
     * @return
     */
    public String getPersonRoleDes() {
        // Starts empty, but every path through the switch replaces it, so the method never returns
        // the empty default.
        String personRoleDes = "";

        // Codes 1, 3, 4, 5, 6, 9 and 10 get their own labels. Any other value falls to default and
        // gets the family-member label, including 0 when the role was never set and the codes 2, 7
        // and 8. For example, personRole 7 gives the same text as an unset role.
        switch (personRole) {
            case 1:
                personRoleDes = "业主";
                break;
            case 3:
                personRoleDes = "业主朋友";
                break;
            case 4:
                personRoleDes = "租客";
                break;
            case 5:
                personRoleDes = "装修负责人";
                break;
            case 6:
                personRoleDes = "游客";
                break;
            case 9:
                personRoleDes = "保姆";
                break;
            case 10:
                personRoleDes = "司机";
                break;
            default:
                personRoleDes = "家庭成员";
                break;
        }

        return personRoleDes;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRoomSign() {
        return roomSign;
    }

    public void setPersonRole(int personRole) {
        this.personRole = personRole;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRoomSign(String roomSign) {
        this.roomSign = roomSign;
    }
}
