package com.calsalia.quality;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.sdk.BackEndTestEnv;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;

import stub.server.StubServer;

/**
 * What the host leaves behind before the quality plug-in opens: the application for the shared
 * code, the offline folders and the host user. Tests run without a network, so the plug-in
 * answers from what it stored offline.
 */
public final class QualityTestEnv {
    public static final String PHONE = "13800000001";

    private QualityTestEnv() {
    }

    public static UserInfoBean hostUser() {
        return PluginTestEnv.hostUser("u1", PHONE, "王主任");
    }

    /**
     * A standard of task TC1 as the task screens hand it on: one building with one room.
     */
    public static IntentDetailBean standardDetail(String planEndTime) {
        QualityStandardBean standard = new QualityStandardBean();
        standard.setTaskId("t1");
        standard.setTaskCode("TC1");
        standard.setTaskItemId("i1");
        standard.setQualityItemId("qi1");
        standard.setRegionFlag(1);
        standard.setPublicFlag(1);
        standard.setProblemPhotograph(true);
        standard.setProblemLabelNameList(new ArrayList<>(Collections.singletonList("着装")));
        standard.setFocusList(new ArrayList<>(Collections.singletonList("在岗、着装、登记")));
        IntentDetailBean detail = new IntentDetailBean();
        detail.setTaskName("门岗专项检查");
        detail.setPlanEndTime(planEndTime);
        detail.setRegionId("r1");
        detail.setStandardBean(standard);
        detail.setmBuildListEntity(Collections.singletonList(building()));
        return detail;
    }

    public static BuildListEntity building() {
        BuildListEntity.RoomListEntity room = new BuildListEntity.RoomListEntity();
        room.setRoomId("m1");
        room.setRoomName("1单元101");
        BuildListEntity building = new BuildListEntity();
        building.setBuildingId("b1");
        building.setBuildingName("1栋");
        building.setRooms(Collections.singletonList(room));
        return building;
    }

    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The host user, online, signed in on a server stand-in that is started for the test (the caller stops it). */
    public static StubServer signedIn() throws Exception {
        hostUser();
        online();
        StubServer server = StubServer.start(0);
        BackEndTestEnv.signIn(server, PHONE);
        return server;
    }
}
