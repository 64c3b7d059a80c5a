/*
 * A lazily made singleton whose getters and setters all lock on that one instance, so a reader
 * never sees a field halfway through being swapped. Setters copy a given list into a new ArrayList
 * and turn null into an empty list or an empty string. Getters hand back the held list itself.
 */
package com.calsalia.property.communityholder;

import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, for the time the app runs, what the community pickers loaded last: the list of
 * communities, the rooms of the building picked last, and the id of the community those belong to
 * (kept under the name communityName).
 */
public class CommunityStore {
    /**
     * volatile, so a thread that passes the first null check in getInstance sees a fully built
     * instance.
     */
    private static volatile CommunityStore instance;

    private List<CommunityInfo.DataBean.RegionlistBean> regionList = new ArrayList<>();
    private List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> roomList = new ArrayList<>();
    private String communityName = "";

    public static CommunityStore getInstance() {
        if (instance == null) {
            synchronized (CommunityStore.class) {
                // Checked again inside the lock, because another thread may have made the instance
                // while this one waited.
                if (instance == null) {
                    instance = new CommunityStore();
                }
            }
        }
        return instance;
    }

    public synchronized List<CommunityInfo.DataBean.RegionlistBean> getRegionList() {
        return regionList;
    }

    public synchronized void setRegionList(List<CommunityInfo.DataBean.RegionlistBean> list) {
        // The copy keeps later changes to the caller's list out of the store; setRegionList(null),
        // for example, leaves an empty list, so getRegionList never returns null.
        regionList = list == null ? new ArrayList<CommunityInfo.DataBean.RegionlistBean>() : new ArrayList<>(list);
    }

    public synchronized List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> getRoomList() {
        // The held list, not a copy, so a caller who changes it changes the store.
        return roomList;
    }

    public synchronized void setRoomList(List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> list) {
        roomList = list == null
                ? new ArrayList<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity>()
                : new ArrayList<>(list);
    }

    public synchronized String getCommunityName() {
        return communityName;
    }

    public synchronized void setCommunityName(String communityName) {
        this.communityName = communityName == null ? "" : communityName;
    }
}
