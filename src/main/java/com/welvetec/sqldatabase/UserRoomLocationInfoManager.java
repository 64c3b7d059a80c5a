/*
 * Replaces the stored room location rows of one user in the "userroomlocationinfo" table with a
 * new list and logs the result of the insert.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;

import com.welvetec.opendoor.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class UserRoomLocationInfoManager {

    private static final class UserRoomLocationInfoManagerHolder {
        /**
         * Shared by every getInstance caller, so they all synchronize on this one object.
         */
        public static UserRoomLocationInfoManager instance = new UserRoomLocationInfoManager();
    }

    public static UserRoomLocationInfoManager getInstance() {
        return UserRoomLocationInfoManagerHolder.instance;
    }

    private UserRoomLocationInfoManager() {
    }

    /**
     * Synchronized so that the delete and insert of two calls on this instance cannot interleave.
     */
    public final synchronized void saveRoomLocationInfos(List<UserRoomLocationInfo> list) {
        if (list != null && list.size() > 0) {
            // Rows are cleared only for the first entry's app_user_id, so entries carrying another
            // user id are added without removing that user's older rows.
            String appUserId = list.get(0).getApp_user_id();
            DBManager.DBManagerHolder.instance.deleteWhere("userroomlocationinfo", "app_user_id = ?", new String[]{appUserId});
            List<ContentValues> valueses = new ArrayList<>();
            for (UserRoomLocationInfo entity : list) {
                ContentValues values = new ContentValues();
                values.put("app_user_id", entity.getApp_user_id());
                values.put("project_group_build_unit_id", Long.valueOf(entity.getProject_group_build_unit_id()));
                values.put("password_num", Integer.valueOf(entity.getPassword_num()));
                valueses.add(values);
            }
            Logger2.log("QC202/UserRoomLocationInfoManager", "insertUserRoomLocationInfos...result:" + DBManager.DBManagerHolder.instance.insertAll("userroomlocationinfo", valueses));
        }
    }
}
