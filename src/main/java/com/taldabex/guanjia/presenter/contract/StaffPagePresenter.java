/*
 * Abstract presenter for StaffPageView: it loads the staff page by keyword and project, and saves
 * a room id list for an account under a building and project.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

import java.util.List;

public abstract class StaffPagePresenter extends BasePresenter<StaffPageView> {

    public abstract void loadStaffPage(String keyword, String projectId);

    public abstract void saveManagerRooms(String keyword, String projectId, String accountId, List<String> roomIdList, String buildingId);
}
