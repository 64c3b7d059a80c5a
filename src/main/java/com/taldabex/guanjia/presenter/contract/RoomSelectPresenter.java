/*
 * Abstract presenter for SelectRoomView: it loads selectable rooms by keyword, project and page,
 * and saves the selected room id list for a keyword and project.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

import java.util.List;

public abstract class RoomSelectPresenter extends BasePresenter<SelectRoomView> {

    public abstract void loadSelectRooms(String keyword, String projectId, int page);

    public abstract void saveSelectRooms(String keyword, String projectId, List<String> selectedIds);
}
