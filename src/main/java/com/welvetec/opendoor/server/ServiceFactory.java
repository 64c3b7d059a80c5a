/*
 * Keeps one shared instance that sends every server call to each registered DoorRequest, parses
 * the JSON replies with GsonParser and writes the results into the local database managers.
 * Fetching a user's data starts three requests one after another without waiting: door info, card
 * list and the card-state upload. The door-info reply, whether it succeeds or fails, then starts
 * the transformed-id request, and only that request's reply reaches the caller's callback. The
 * upload paths read pending pass logs and card-state logs from the database and send them as JSON.
 * They mark those logs as uploaded only when the server reply has its flag set. The shared state
 * is the list of transports, which begins with OkHttpRequest2, and the host set through
 * setSDKHostURL.
 */
package com.welvetec.opendoor.server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welvetec.opendoor.AppContextHolder;
import com.welvetec.opendoor.BaseRequest.Host;
import com.welvetec.opendoor.DoorRequest;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.RequestCallback;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.opendoor.device.DeviceRepository;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.impl.OkHttpRequest2;
import com.welvetec.opendoor.json.GsonParser;
import com.welvetec.opendoor.server.cardlist.MacCardList;
import com.welvetec.opendoor.server.model.BaseResponse;
import com.welvetec.opendoor.server.model.CardListResponse;
import com.welvetec.opendoor.server.model.UserDoorInfoResponse;
import com.welvetec.opendoor.server.model.UserIdResponse;
import com.welvetec.sqldatabase.OpendoorRFCardLog;
import com.welvetec.sqldatabase.OpendoorRFCardLogManager;
import com.welvetec.sqldatabase.OpendoorRFCardManager;
import com.welvetec.sqldatabase.UserPasslog;
import com.welvetec.sqldatabase.UserPasslogManager;
import com.welvetec.sqldatabase.UserRoomLocationInfoManager;
import com.welvetec.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceFactory {
    /**
     * Used as the tag prefix in every Logger2 call in this class.
     */
    private static final String TAG = "QC202/ServiceFactory";

    /**
     * The JVM initializes this holder class once, on the first call to getInstance, so the single
     * instance is built lazily without explicit locking.
     */
    private static final class InstanceHolder {
        public static ServiceFactory instance = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Every network method loops over all entries. Copy-on-write iteration works on a snapshot, so
     * registering a transport while a loop is running does not throw, but that running loop will
     * not see it.
     */
    private CopyOnWriteArrayList<DoorRequest> mRequest = new CopyOnWriteArrayList<>();
    /**
     * Stays null until setSDKHostURL is called.
     */
    private Host mHost;

    private ServiceFactory() {
        // Because it is added here, this transport always sits at index 0, which is the entry
        // setSDKHostURL gives the host to.
        mRequest.add(new OkHttpRequest2());
    }

    /**
     * The same path, parameters and callback go to each transport, so with several transports
     * registered the callback can fire several times.
     */
    public void download(String path, Map<String, String> params, RequestCallback cb) {
        for (DoorRequest request : mRequest)
            request.download(path, params, cb);
    }

    /**
     * 获取SDK的服务器地址
     * @return com.welvetec.opendoor.BaseRequest.Host
     */
    public Host getSDKHost() {
        return mHost;
    }


    /**
     * 获取用户可开门设备列表信息和用户卡信息列表
     * 用户可开门列表+黑名单列表+白名单列表
     * @param appUserId 用户Id
     * @param cb        回调
     */
    public void getUserCanOpenDoorListByAppUserId(final String appUserId, final RequestCallback cb) {
        Logger2.log(TAG, "getUserDoorInfoByAppUserId...");
        // The door-info and card-list requests only start here; their results arrive later in
        // callbacks. The card-state step, however, queries the database on the calling thread
        // before it starts its own upload.
        getUserDoorInfoByAppUserId(appUserId, cb);
        getUserOpendoorRFCardsList(appUserId);
        // 启动上传卡状态操作
        commitRFCardStateOfList(appUserId);
    }

    /**
     * 根据指定appUserId 查询可用的列表数据，根据查询结果存储操作
     * @param context     Context
     * @param outerAppUserId 第三方的用户ID
     */
    public void getUserDoorListInfoFromServer(Context context, String outerAppUserId) {
        // Only the first non-null context is kept; later contexts are ignored once one is stored.
        if(AppContextHolder.context == null) {
            if(null != context) {
                AppContextHolder.context = context;
            }
        }
        Logger2.log(TAG, "getUserDoorListInfoFromServer outer_app_user_id:" + outerAppUserId);
        // A null ID does nothing. No callback is passed, so the results only land in the local
        // stores.
        if (outerAppUserId != null) {
            getUserCanOpenDoorListByAppUserId(outerAppUserId, null);
        }
    }

    /**
     * 调用数据上传接口
     * @param context ctx
     * @param appUserId 用户ID
     */
    public void postUserLogToServer(final Context context, final String appUserId) {
        // With no registered transport, nothing is queued.
        if (mRequest == null || mRequest.size() <= 0) {
            return;
        }
        // Both uploads read the database, so they run off the caller's thread. Each only starts
        // requests, so their replies can arrive in either order.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                commitUserHistoryPassLog(context);
                commitRFCardStateOfList(appUserId);
            }
        });
    }

    /**
     * 注册DoorRequest实现类
     * @param request
     */
    public void registsDoorRequest(DoorRequest request) {
        mRequest.add(request);
    }

    /**
     * On a flagged reply, the user's stored cards are replaced with the server's merged list. On
     * failure or an unset flag, the reply is only logged and the stored cards stay as they were.
     */
    private void getUserOpendoorRFCardsList(final String appUserId) {
        RequestCallback cb = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] rsp) {
                String result = new String(rsp);
                Logger2.log(TAG, "getUserOpendoorRFCardsList... suc:" + result);
                GsonParser.ParseResult<CardListResponse> page = GsonParser.fromJson(CardListResponse.class, result);
                if (page.isFlagSet()) {
                    CardListResponse response = page.getData();

                    // Example: a reply with 2 black-list and 3 white-list cards stores 5 records,
                    // first the 2 CANCELED ones and then the 3 ACTIVIATED ones, each stamped with
                    // appUserId.
                    OpendoorRFCardManager.getInstance().replaceOpendoorRFCards(appUserId, response.getAllCards(appUserId));
                } else {
                    Logger2.log(TAG, "getBlackListOfCard error: " + page.getMessage());
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, " getBlackListOfCard fail ", e);

            }
        };
        for (DoorRequest request : mRequest) {
            request.getUserOpendoorRFCardsList(appUserId, cb);
        }
    }

    /**
     * The callback given here is not called directly; it is handed on to the transformed-id
     * request.
     */
    private void getUserDoorInfoByAppUserId(final String appUserId, final RequestCallback callback) {
        RequestCallback cb = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] rsp) {
                // Starts the transformed-id request before parsing, so it runs on every success
                // whether or not the flag is set. The failure path starts it too.
                getTransformedAppUserId(appUserId, callback);
                String result = new String(rsp);
                Logger2.log(TAG, "getUserDoorInfoByAppUserId... response: " + result);
                GsonParser.ParseResult<UserDoorInfoResponse> page = GsonParser.fromJson(UserDoorInfoResponse.class, result);
                if (page.isFlagSet()) {
                    UserDoorInfoResponse response = page.getData();
                    // Stamps the user ID onto each door and room before saving, because the saved
                    // rows are keyed by that user.
                    response.setAppUserId(appUserId);
                    DeviceRepository.getInstance().saveDoorList(appUserId, response.getDoorList());
                    UserRoomLocationInfoManager.getInstance().saveRoomLocationInfos(response.getRoomList());
                } else {
                    Logger2.log(TAG, "getUserDoorInfoByAppUserId error: " + page.getMessage());
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, " getUserDoorInfoByAppUserId fail ", e);
                getTransformedAppUserId(appUserId, callback);
            }
        };
        for (DoorRequest request : mRequest) {
            request.getUserDoorInfoByAppUserId(appUserId, cb);
        }
    }

    /**
     * Saves the numeric user ID the server returns for appUserId. The caller's callback gets this
     * request's own code and raw bytes, not the door-info reply.
     */
    private void getTransformedAppUserId(final String appUserId, final RequestCallback callback) {
        Logger2.log(TAG, "getTransformedAppUserId...");
        RequestCallback cb = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] rsp) {
                String result = new String(rsp);
                Logger2.log(TAG, " getTransformedAppUserId...suc:" + result);
                GsonParser.ParseResult<UserIdResponse> page = GsonParser.fromJson(UserIdResponse.class, result);
                if (page.isFlagSet()) {
                    // Any exception while reading or saving the ID is logged and swallowed, so the
                    // caller's callback below still runs.
                    try {
                        UserIdResponse response = page.getData();
                        long transformedUserId = response.getApp_user_id();
                        ConfigStore.getInstance().saveTransformedUserId(appUserId, transformedUserId);
                    } catch (Exception e) {
                        Logger2.log(TAG, " getTransformedAppUserId...Exception:", e);
                    }
                } else {
                    Logger2.log(TAG, " getTransformedAppUserId onSuccess response fail:");
                }
                // Runs whether or not the flag was set; the caller has to check the body itself.
                if (callback != null)
                    callback.onSuccess(code, rsp);
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, " getTransformedAppUserId fail ", e);
                if (callback != null)
                    callback.onFailure(code, e);
            }
        };
        for (DoorRequest request : mRequest) {
            request.getTransformedAppUserId(appUserId, cb);
        }
    }

    public void setSDKHostURL(Host sdkHost) {
        this.mHost = sdkHost;
        // Debug logging is turned on only for Host.API and is never turned off here for other
        // hosts.
        if(Host.API.equals(mHost)) {
            Logger2.enableDebug();
        }
        // The statistics reporter is pointed at the same base URL as the requests.
        StatisticsManager.getInstance().setHostUrl(this.mHost.getUrl());
        if(mRequest != null && mRequest.size() > 0) {
            for (DoorRequest request : mRequest) {
                request.setHost(this.mHost);
                break; // Only process first one
            }
        }
    }

    private void commitUserHistoryPassLog(final Context context) {
        // The final list is captured by the callback, so exactly the batch that was sent is
        // marked. An empty result sends nothing.
        final ArrayList<UserPasslog> passLogs = UserPasslogManager.getInstance().queryNew("100");
        if (passLogs.size() > 0) {
            // Only fields marked with Gson's @Expose are written into the uploaded JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String sLogs = gson.toJson(passLogs);
            Logger2.log(TAG, "commitHistoryUserPassLog userLogList:" + sLogs);

            RequestCallback cb = new RequestCallback() {
                @Override
                public void onSuccess(int code, byte[] rsp) {
                    String result = new String(rsp);
                    Logger2.log(TAG, " commitHistoryUserPassLog...suc:" + result);
                    GsonParser.ParseResult<BaseResponse> base = GsonParser.fromJson(BaseResponse.class, result);
                    if (base.isFlagSet()) {
                        Logger2.log(TAG, "commitHistoryUserPassLog onSuccess");
                        for (int i = 0; i < passLogs.size(); i++) {
                            UserPasslog tUserPasslog = passLogs.get(i);
                            // The status changes on the in-memory objects and is then written back
                            // in one update. On failure the rows keep their earlier status.
                            tUserPasslog.setStatus("uploaded");
                        }
                        UserPasslogManager.getInstance().updatePasslogs(passLogs);
                    } else {
                        Logger2.log(TAG, " commitHistoryUserPassLog onSuccess response fail");
                    }
                }

                @Override
                public void onFailure(int code, Throwable e) {
                    Logger2.log(TAG, " commitHistoryUserPassLog fail ", e);
                }
            };
            for (DoorRequest request : mRequest) {
                request.submitUserPassLogList(sLogs, cb);
            }
        }
    }

    // ===========================Commit Card Log Actions ===========================
    private void commitRFCardStateOfList(final String appUserId) {
        // Nothing is sent when the query returns null or an empty list.
        List<OpendoorRFCardLog> logs = OpendoorRFCardLogManager.getInstance().getOpendoorRFCardLogsByState(appUserId);
        if (logs != null && logs.size() > 0) {
            uploadRFCardState(logs);
        }
    }

    /**
     * 上传卡激活或者注销状态
     *
     * @param records 卡日志记录列表
     */
    private void uploadRFCardState(final List<OpendoorRFCardLog> records) {

        // Only a flagged reply marks the exact records that were sent. A failure or an unset flag
        // leaves them unchanged.
        RequestCallback cb = new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] rsp) {
                String result = new String(rsp);

                Logger2.log(TAG, "uploadRFCardState... suc:" + result);

                GsonParser.ParseResult<BaseResponse> base = GsonParser.fromJson(BaseResponse.class, result);
                if (base.isFlagSet()) {
                    Logger2.log(TAG, "uploadRFCardState...success");
                    OpendoorRFCardLogManager.getInstance().updateOpendoorRFCardLogs(records, true);
                } else {
                    Logger2.log(TAG, "uploadRFCardState ...error: " + base.getMessage());
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, " uploadRFCardState...fail:", e);
            }
        };

        Logger2.log(TAG, "uploadRFCardState...logs:" + records);

        List<MacCardList> macCardsList = new ArrayList<>();

        // lookup key used to find the existing entry for a MAC
        MacCardList macCardList = new MacCardList();
        for (OpendoorRFCardLog record : records) {
            macCardList.setMac(record.getMac());
            int index = macCardsList.indexOf(macCardList);
            MacCardList target;
            // A matching entry collects this card; otherwise a new entry for the record's MAC is
            // appended and collects it.
            if (index != -1)
                target = macCardsList.get(index);
            else {
                target = new MacCardList(record.getMac());
                macCardsList.add(target);
            }
            // States other than CANCELED and ACTIVIATED add the card to neither list, though an
            // entry for that MAC may still have been created.
            switch (record.getCard_state()) {
                case CANCELED:
                    target.getBlackList().add(record.getCard_no());
                    break;
                case ACTIVIATED:
                    target.getWhiteList().add(record.getCard_no());
                    break;
            }
        }
        // Plain Gson writes every field here, unlike the @Expose-only Gson used for pass logs.
        Gson gson = new Gson();
        String json = gson.toJson(macCardsList);
        Logger2.log(TAG, "uploadRFCardState...json:" + json);

        // Each transport receives the same JSON and the same callback.
        for (DoorRequest request : mRequest) {
            request.syncRFCardStateOfList(json, cb);
        }
    }
}
