package com.welvetec.opendoor;

import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.opendoor.v4.DeviceInfo;
import com.welvetec.opendoor.v4.StandaloneCardBundle;
import com.welvetec.opendoor.v4.UserInfo;

import java.util.HashMap;
import java.util.List;

/**
 * What a door transport (Bluetooth or Wi-Fi) offers: the user and the doors it may open, opening
 * a door, and the card operations.
 */
public interface IQDAccessBusiness {
    void setUserInfo(UserInfo userInfo);

    void setDeviceList(List<DeviceInfo> deviceInfo);

    void setDeviceMacList(List<String> macList);

    void openDoor(String mac, OpenDoorCallBackImpl callback);

    void writeCard(HashMap<String, String> fields, int writeMode, IWriteCardCallback callback);

    void readCard(int readMode, IReadCardCallback callback);

    void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback callback);

    void cancelWriteCard();
}
