/*
 * Represents one row of a property fee list. viewType marks the row as a normal building row, a
 * header that carries a PropertyFeesHeaderBean, or an empty placeholder. Display text is built on
 * demand: getBuildingAssignStatus maps bindStatus to a status line, and getHouseKeeperName joins
 * the names in accountVOList.
 */
package com.taldabex.guanjia.home.bean;

import android.text.TextUtils;

import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.List;

public class PropertyManagerFeesBean {
    public static final int TYPE_NORMAL = 0;//楼栋专员(房产)列表
    public static final int TYPE_HEADER = 1;//房产详情界面的Header
    public static final int TYPE_EMPTY = 2;//房产详情界面的空布局属性

    /**
     * bindStatus 3 has no case in getBuildingAssignStatus, so it falls to the default and yields
     * an empty string.
     */
    public static final int BIND_STATUS_NO_CHILD_DATA = 3;
    private List<UserInfoBean> accountVOList;
    private String dataId;
    private String dataName;
    private String dataValueName;
    private String bossRoomId;
    private int bindStatus;
    private int viewType = TYPE_NORMAL;
    private int unitNum;
    private PropertyFeesHeaderBean headerBean;

    public List<UserInfoBean> getAccountVOList() {
        return accountVOList;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getBossRoomId() {
        return bossRoomId;
    }

    /**
     * Maps bindStatus to status text: 0 gives "该楼栋未分派管家" and 1 gives "部分单元未分派管家". Any other value,
     * such as 2 or BIND_STATUS_NO_CHILD_DATA (3), gives "".
     */
    public String getBuildingAssignStatus() {
        switch (bindStatus) {
            case 0:
                return "该楼栋未分派管家";
            case 1:
                return "部分单元未分派管家";
            default:
                return "";
        }
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataValueName() {
        return dataValueName;
    }

    public PropertyFeesHeaderBean getHeaderBean() {
        return headerBean;
    }

    /**
     * When CollectionUtils.isEmpty reports the list empty, this returns "未分派管家". Otherwise it
     * writes the prefix "管家：" and appends each non-null account with a non-empty name, followed by
     * "、". For example, names A, a null entry and B give "管家：A、B、", which is trimmed to "管家：A、B".
     * If no entry has a name, the result is just "管家：".
     */
    public String getHouseKeeperName() {
        String name = "";
        if (CollectionUtils.isEmpty(accountVOList)) {
            name = "未分派管家";
        }else{
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append("管家：");
            for (UserInfoBean vo : accountVOList) {
                if (vo != null && (!TextUtils.isEmpty(vo.getName()))) {
                    nameBuilder.append(vo.getName());
                    nameBuilder.append("、");
                }
            }
            name = nameBuilder.toString();
            // Removes the trailing separator only when the last character is "、". The prefix ends
            // in "：", so it is never cut.
            if (!TextUtils.isEmpty(name) && name.lastIndexOf('、') == name.length() - 1) {
                name = name.substring(0, name.length() - 1);
            }
        }
        return name;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Stores the list reference as given. getHouseKeeperName reads it fresh on each call, so
     * changes made to the list later show up in the next name string.
     */
    public void setAccountVOList(List<UserInfoBean> houseKeeperBeans) {
        this.accountVOList = houseKeeperBeans;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBossRoomId(String bossRoomId) {
        this.bossRoomId = bossRoomId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setDataValueName(String dataValueName) {
        this.dataValueName = dataValueName;
    }

    public void setHeaderBean(PropertyFeesHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
