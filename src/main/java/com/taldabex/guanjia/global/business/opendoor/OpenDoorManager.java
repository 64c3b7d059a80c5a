/*
 * Wraps the door SDK's OpenDoorManagerV4 in a process-wide singleton and keeps the data it needs
 * in UserInfoUtils. syncDoorLimits fetches the user's permitted doors and stores them as room ids
 * plus a door user id; openDoor later turns those ids into device entries of an OpenDoorBundle.
 * Each reported open is uploaded together with any records cached from earlier failed uploads, and
 * the cache is cleared once an upload succeeds. Network calls run only when the user is logged in.
 */
package com.taldabex.guanjia.global.business.opendoor;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.cache.AppCacheManager;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.opendoor.bean.BindBrickListBean;
import com.taldabex.guanjia.global.business.opendoor.bean.OpenDoorLogBean;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.util.ApiUrls;
import com.welvetec.opendoor.v4.OpenDoorBundle;
import com.welvetec.opendoor.v4.OpenDoorCallback;
import com.welvetec.opendoor.v4.OpenDoorManagerV4;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.CallBack;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class OpenDoorManager implements OpenDoorService {
    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from
     * building two SDK wrappers.
     */
    private static OpenDoorManager instance;
    private OpenDoorManagerV4 openDoorManager;

    /**
     * The SDK is initialised with the context of the first getInstance call; contexts passed later
     * are ignored.
     */
    private OpenDoorManager(Context context) {
        if (openDoorManager == null) {
            openDoorManager = new OpenDoorManagerV4();
            openDoorManager.init(context);
        }
    }

    public static synchronized OpenDoorManager getInstance(Context context) {
        if (instance == null) {
            instance = new OpenDoorManager(context);
        }
        return instance;
    }

    /**
     * Returns the room ids stored by saveDoorLimits; the raw cast throws ClassCastException if the
     * stored list is not an ArrayList, and getDeviceIds catches that.
     */
    public ArrayList<String> getRoomIds(Context context){

        List<String> ids = UserInfoUtils.getInstance().getRoomIds();

        return (ArrayList) ids;
    }

    public void syncDoorLimits(final Context context) {
        // Only logged-in users fetch limits; a null response or any error leaves the stored ids
        // unchanged.
        if(UserInfoUtils.getInstance().isLogin()) {
            EasyHttp.post(ApiUrls.GET_DOOR_LIMITS)
                    .execute(new CallBack<BindBrickListBean>() {
                        @Override
                        public void onSuccess(BindBrickListBean bindBrickListBean) {
                            if (bindBrickListBean != null) {
                                List<String> doorLimits = bindBrickListBean.getDoorLimits();
                                saveDoorLimits(context, doorLimits, bindBrickListBean.getDoorUserId());
                            }

                        }

                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /**
     * apartmentNo is only checked for being non-empty and is not sent; the activity passes the
     * user id here, so an empty id shows a please-log-in toast instead of opening the door.
     */
    public void openDoor(Context context, String apartmentNo, OpenDoorCallback callback) {
        if(!TextUtils.isEmpty(apartmentNo)) {
            ArrayList<String> ids = getDeviceIds(context);

            int userId = UserInfoUtils.getInstance().getUserDoorId();
            OpenDoorBundle.OpenDoorBundleBuilder builder = new OpenDoorBundle.OpenDoorBundleBuilder();
            // The SDK user id is the stored door user id widened to long, so 42 becomes 42L. Each
            // stored room id is added as one device, and an empty list passes a bundle with no
            // device entries.
            builder.setAppUserId(Long.valueOf(userId)).setOpenDoorKeepTime(5000);
            for (String id : ids) {
                builder.addDeviceBundle(id);
            }
            OpenDoorBundle bundle = builder.build();
            openDoorManager.openDoor(bundle, callback);
        }else{
            ToastUtil.show(context, AppContextUtils.getStringById(R.string.login_please));
        }

    }

    /**
     * Falls back to an empty list if reading the stored ids throws, so openDoor's loop still runs
     * in that case.
     */
    public ArrayList<String> getDeviceIds(final Context context) {
        ArrayList<String> deviceIds = null;
        try {
            deviceIds = getRoomIds(context);

        } catch (Exception e) {
            e.printStackTrace();
            deviceIds = new ArrayList<String>();
        }
        return deviceIds;
    }


    /**
     * Stores the server's door limits as the room ids that openDoor uses as device ids, and the
     * door user id that becomes the SDK app user id; context is not used.
     */
    public void saveDoorLimits(Context context, List<String> doorLimitList, int userDoorId) {

        UserInfoUtils.getInstance().setRoomIds(doorLimitList);
        UserInfoUtils.getInstance().setUserDoorId(userDoorId);


    }

    /***
     * 向服务器上传开门日志，每开一次门上传一次日志
     *
     * @param context
     * @param mac
     * @param open
     */
    public void uploadOpenDoorLog(final Context context, final String mac, final int open) {

        if(UserInfoUtils.getInstance().isLogin()) {
            // The record is stamped with the current time now, so a delayed retry from the cache
            // does not change its open date.
            final OpenDoorLogBean log = new OpenDoorLogBean();
            log.setDoorDeviceMac(mac);
            log.setOpen(open);
            log.setOpenDate(System.currentTimeMillis());

            final ArrayList<OpenDoorLogBean> logs = new ArrayList<OpenDoorLogBean>();
            // Cached records from earlier failures come first and the new one last; with two
            // cached records, three are posted.
            ArrayList<OpenDoorLogBean> cacheLogs = AppCacheManager.getOpenDoorRecords();
            if (cacheLogs != null)
                logs.addAll(cacheLogs);

            logs.add(log);

            Map<String, Object> params = new HashMap<>();
            // The list goes under the openDoorinfoList key and is serialised into a single JSON
            // body parameter.
            params.put("openDoorinfoList", logs);
            String json = RequestParamsUtil.buildJsonBody(params);

            EasyHttp.post(ApiUrls.UPLOAD_OPEN_DOOR_LOG).params("body", json)
                    .execute(new SimpleCallBack<ToastResponse>() {
                        // On failure the whole merged list, new record included, is saved to the
                        // cache for a later attempt; on success the cache is cleared, since every
                        // cached record was in this upload.
                        @Override
                        public void onError(ApiException e) {
                            // 上传失败时缓存记录，待下次补传
                            AppCacheManager.saveOpenDoorRecords(logs);
                        }

                        @Override
                        public void onSuccess(ToastResponse responseData) {
                            AppCacheManager.clearOpenDoorRecords();
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    /***
     * 上送之前没有上送成功的开门记录，一次上送多条，并清除成功的记录。
     * @param context
     */
    public void uploadPendingLogs(final Context context){

        // Sends cached records only: a null or empty cache sends nothing, an error keeps the cache
        // for a later call, and success clears it.
        if(UserInfoUtils.getInstance().isLogin()) {
            final ArrayList<OpenDoorLogBean> logs = AppCacheManager.getOpenDoorRecords();

            if (logs != null && logs.size() > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("openDoorinfoList", logs);
                String json = RequestParamsUtil.buildJsonBody(params);

                EasyHttp.post(ApiUrls.UPLOAD_OPEN_DOOR_LOG).params("body", json)
                        .execute(new SimpleCallBack<ToastResponse>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(ToastResponse responseData) {
                                AppCacheManager.clearOpenDoorRecords();
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }
}
