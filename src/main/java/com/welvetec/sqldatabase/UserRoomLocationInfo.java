/*
 * Holds one user's room location entry: the user id, a build unit id and a password number, with
 * Gson reading the last two from JSON keys of the same names. UserRoomLocationInfoManager stores
 * the user, unit and password fields; the nullable id is not written.
 */
package com.welvetec.sqldatabase;

import com.google.gson.annotations.SerializedName;

public final class UserRoomLocationInfo {
    private String app_user_id;
    private Integer id;
    @SerializedName("password_num")
    private int password_num;
    @SerializedName("project_group_build_unit_id")
    private long project_group_build_unit_id;

    public final String getApp_user_id() {
        return this.app_user_id;
    }

    public final Integer getId() {
        return this.id;
    }

    public final int getPassword_num() {
        return this.password_num;
    }

    public final long getProject_group_build_unit_id() {
        return this.project_group_build_unit_id;
    }

    public final void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setPassword_num(int password_num) {
        this.password_num = password_num;
    }

    public final void setProject_group_build_unit_id(long project_group_build_unit_id) {
        this.project_group_build_unit_id = project_group_build_unit_id;
    }
}
