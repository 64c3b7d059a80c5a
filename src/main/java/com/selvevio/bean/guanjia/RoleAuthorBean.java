/*
 * A BaseBean subclass with one string, roleName, which stays null until setRoleName is called.
 */
package com.selvevio.bean.guanjia;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 用户的角色
 */
public class RoleAuthorBean extends BaseBean {

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
