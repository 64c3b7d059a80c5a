package com.taldabex.guanjia.chat.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.activity.ContactListActivity;
import com.taldabex.guanjia.contact_new.activity.MyProjectStaffActivity;
import com.taldabex.guanjia.contact_new.activity.PersonnelInfoActivity;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.analytics.tag.AnalyticsTracker;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.global.business.opendoor.NewShortcutOpenDoorActivity;
import com.taldabex.guanjia.global.business.scan.activity.ScanActivity;
import com.taldabex.guanjia.global.business.scan.activity.ScanQRCodeActivity;
import com.taldabex.guanjia.global.business.sign.SignActivity;
import com.taldabex.guanjia.global.business.webview.activity.WebActivity;
import com.taldabex.guanjia.global.func.nfc.GJNFCReadActivity;
import com.taldabex.guanjia.global.func.nfc.GJNFCWriteActivity;
import com.taldabex.guanjia.global.func.nfc.GJNFCWriteSuccessActivity;
import com.taldabex.guanjia.home.activity.BuildingsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.activity.CommonTaskListActivity;
import com.taldabex.guanjia.home.activity.CompletedTasksActivity;
import com.taldabex.guanjia.home.activity.CreatedTasksActivity;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.home.activity.GoodReputationTasksActivity;
import com.taldabex.guanjia.home.activity.GuideActivity;
import com.taldabex.guanjia.home.activity.HistoricalTasksActivity;
import com.taldabex.guanjia.home.activity.ManagerProjectStatisticsDataActivity;
import com.taldabex.guanjia.home.activity.MaskActivity;
import com.taldabex.guanjia.home.activity.PosterActivity;
import com.taldabex.guanjia.home.activity.QualityRoleProjectStatisticsDataActivity;
import com.taldabex.guanjia.home.activity.RoomsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.activity.SingleProjMembersStatActivity;
import com.taldabex.guanjia.home.activity.TodayToDoTasksActivity;
import com.taldabex.guanjia.home.activity.UnitsPropertyManagerFeesListActivity;
import com.taldabex.guanjia.home.bean.ResourceLocationBean;
import com.taldabex.guanjia.home.bean.StatisticsDataBean;
import com.taldabex.guanjia.home.bean.StatisticsDataRequest;
import com.taldabex.guanjia.home.bean.StatisticsType;
import com.taldabex.guanjia.home.bean.TimeDimension;
import com.taldabex.guanjia.homepage.activity.ProjectDetailActivity;
import com.taldabex.guanjia.homepage.activity.ProjectViewListActivity;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.taldabex.guanjia.login.activity.AvatarChooseActivity;
import com.taldabex.guanjia.login.activity.BirthdayChooseActivity;
import com.taldabex.guanjia.login.activity.FindPasswordActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.login.activity.RoleChooseActivity;
import com.taldabex.guanjia.login.activity.SexChooseActivity;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.message.activity.ConversationGroupActivity;
import com.taldabex.guanjia.message.activity.ConversationPrivateActivity;
import com.taldabex.guanjia.message.activity.ConversationProprietorActivity;
import com.taldabex.guanjia.message.activity.GroupMembersListActivity;
import com.taldabex.guanjia.message.activity.GroupSettingActivity;
import com.taldabex.guanjia.message.activity.ModifyGroupNameActivity;
import com.taldabex.guanjia.message.activity.OrderMessageSettingActivity;
import com.taldabex.guanjia.message.activity.PrivateSettingActivity;
import com.taldabex.guanjia.message.activity.ProprietorMessageActivity;
import com.taldabex.guanjia.message.activity.SelectChatPersonActivity;
import com.taldabex.guanjia.message.activity.SelectContactBySearchActivity;
import com.taldabex.guanjia.message.activity.SelectGroupTransmitActivity;
import com.taldabex.guanjia.message.activity.SelectProjectActivity;
import com.taldabex.guanjia.message.activity.SelectProjectFromGroupChatActivity;
import com.taldabex.guanjia.message.activity.SelectProjectFromPrivateChatActivity;
import com.taldabex.guanjia.message.activity.SelectStaffActivity;
import com.taldabex.guanjia.message.activity.SelectStaffFromGroupChatActivity;
import com.taldabex.guanjia.message.activity.SelectStaffFromPrivateChatActivity;
import com.taldabex.guanjia.message.activity.SelectUsedContactFromCreateGroupActivity;
import com.taldabex.guanjia.message.activity.SelectUsedContactFromGroupChatActivity;
import com.taldabex.guanjia.message.activity.SelectUsedContactFromPrivateChatActivity;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.message.bean.GroupMemberBean;
import com.taldabex.guanjia.mine.activity.AboutGuanJiaActivity;
import com.taldabex.guanjia.mine.activity.FamilyPortraitBuildingsActivity;
import com.taldabex.guanjia.mine.activity.FamilyPortraitHousesActivity;
import com.taldabex.guanjia.mine.activity.FamilyPortraitProjectsActivity;
import com.taldabex.guanjia.mine.activity.FocusOnProjectActivity;
import com.taldabex.guanjia.mine.activity.HouseArchivesActivity;
import com.taldabex.guanjia.mine.activity.HouseModifyRemarkActivity;
import com.taldabex.guanjia.mine.activity.LevyFeesBillDetailGuanJiaActivity;
import com.taldabex.guanjia.mine.activity.LevyFeesBillHistoryGuanJiaActivity;
import com.taldabex.guanjia.mine.activity.MineSelfInfoActivity;
import com.taldabex.guanjia.mine.activity.ProjectSelectActivity;
import com.taldabex.guanjia.mine.activity.ProprietorInfoActivity;
import com.taldabex.guanjia.mine.activity.ProprietorModifyRemarkActivity;
import com.taldabex.guanjia.mine.activity.ProprietorPaymentRecordsActivity;
import com.taldabex.guanjia.mine.activity.SearchProprietorActivity;
import com.taldabex.guanjia.mine.activity.SelectStewardActivity;
import com.taldabex.guanjia.mine.activity.ServiceProprietorAddActivity;
import com.taldabex.guanjia.mine.activity.ShowBuildingActivity;
import com.taldabex.guanjia.mine.activity.ShowRoomActivity;
import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordIntentBillBean;
import com.taldabex.guanjia.safecertificate.view.SafeCertificateActivity;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.selvevio.sdk.utils.AppUtils;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity跳转中心
 */
public class ActivityNavigator {
    /**
     * Shared object returned by getInstance(). The class has no other fields, so the instance
     * methods behave the same whichever caller created it.
     */
    private static ActivityNavigator instance;

    /**
     * Creates the object on the first call and returns the stored one afterwards.
     * onPushNotificationClick and openResourceLocation reach their instance-method targets through
     * this accessor.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null) {
            synchronized (ActivityNavigator.class) {
                instance = new ActivityNavigator();
            }
        }
        return instance;
    }

    /**
     * telUri must already be a full tel: URI. ACTION_CALL dials without asking the user, so
     * CALL_PHONE is checked first. If the permission is not granted, nothing is dialed here.
     */
    public static void callPhoneWithPermission(final Activity activity, final String telUri) {
        MaterialPermissions.checkDangerousPermissions(activity, "android.permission.CALL_PHONE", new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                // Runs only after CALL_PHONE has been granted, so on this path dialNumber is not
                // reached without the permission.
                ActivityNavigator.dialNumber(activity, telUri);
            }
        });
    }

    /**
     * Fires ACTION_CALL with telUri parsed exactly as given, so the caller must include the tel:
     * prefix. A direct call skips the check that callPhoneWithPermission does, and on Android
     * ACTION_CALL without a CALL_PHONE grant makes startActivity throw SecurityException.
     */
    public static void dialNumber(Activity activity, String telUri) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse(telUri));
        activity.startActivity(intent);
    }

    /**
     * Adds the tel: prefix (for example 12345 becomes tel:12345) and routes through the permission
     * check. The cast requires context to be an Activity; any other Context throws
     * ClassCastException here.
     */
    public void dialPhone(Context context, String phoneNumber) {
        callPhoneWithPermission((Activity) context, "tel:" + phoneNumber);
    }

    /**
     * Handles a tap on a push notification in three steps. It tracks the tap, then starts the
     * package's launcher Intent if the app's process is not running, and finally routes by login
     * state. A logged-out user gets the login screen, and a logged-in user with no cached user
     * info gets nothing further. Otherwise the main screen opens carrying skipJson, but only when
     * getInfoInputStatus() is 2; any other status opens nothing.
     */
    public void onPushNotificationClick(Context context, String skipJson) {
        AnalyticsTracker.getInstance().trackEvent("event_push_notificationClick");
        String packageName = PackageUtil.getPackageName(context);
        // The process check and the login routing are independent: after a cold start the method
        // still continues to the login branch below.
        if (!DeviceUtils.isProcessRunning(context, packageName)) {
            LogUtil.i("GJUMPushManager  app is not run ");
            // getLaunchIntentForPackage can return null, and any exception from the lookup or the
            // start is only printed. A failed cold launch therefore does not stop the routing that
            // follows.
            try {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                context.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Not logged in: startLogin adds FLAG_ACTIVITY_NEW_TASK, so the push handler's context is
        // enough to open the login screen.
        if (!UserInfoUtils.getInstance().isLogin()) {
            getInstance().startLogin(context, false);
        } else if (UserInfoUtils.getInstance().getUserInfo() == null) {
            return;
        } else {
            if (UserInfoUtils.getInstance().getUserInfo().getInfoInputStatus() == 2) {
                getInstance().startMainWithSkip(context, skipJson);
            }
        }
    }

    /**
     * Plain launch with no tab extra and no FLAG_ACTIVITY_NEW_TASK, so context must be an
     * Activity.
     */
    public void startMain(Context context) {
        context.startActivity(new Intent(context, GjMainActivity.class));
    }

    /**
     * Opens the main screen on the given tab (see GjMainActivity.TAB_*). NEW_TASK lets callers such
     * as PluginLauncher start it from a non-Activity context.
     */
    public static void startMain(Context context, int tab) {
        Intent intent = new Intent(context, GjMainActivity.class);
        intent.putExtra("tab", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the workbench tab with second-level index 0, using the keys enterTabIndex and
     * enterSecondTabIndex. These differ from the "tab" key used by startMain(Context, int). No
     * NEW_TASK flag is added, so an Activity context is required.
     */
    public static void startMainWithEnterTab(Context context) {
        Intent intent = new Intent(context, GjMainActivity.class);
        intent.putExtra("enterTabIndex", GjMainActivity.TAB_WORKBENCH);
        intent.putExtra("enterSecondTabIndex", 0);
        context.startActivity(intent);
    }

    /**
     * Target of onPushNotificationClick. It forces the home tab and hands the skipJson string to
     * GjMainActivity unparsed.
     */
    public void startMainWithSkip(Context context, String skipJson) {
        Intent intent = new Intent(context, GjMainActivity.class);
        intent.putExtra("tab", GjMainActivity.TAB_HOME);
        intent.putExtra("skipJson", skipJson);
        // Intent.FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
        // context such as the push handler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * flag is passed through unchanged under the "flag" extra; the push path passes false.
     * NEW_TASK lets non-Activity callers use this.
     */
    public void startLogin(Context context, boolean flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Staff list for one project. All three values travel as strings, projectCount included.
     */
    public void startMyProjectStaff(Activity activity, String projectId, String projectName, String projectCount) {
        Intent intent = new Intent(activity, MyProjectStaffActivity.class);
        intent.putExtra("project_id", projectId);
        intent.putExtra("project_name", projectName);
        intent.putExtra("project_count", projectCount);
        activity.startActivity(intent);
    }

    public static void startContactList(Context context) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }

    /**
     * userId travels under the contact_userId key.
     */
    public static void startPersonnelInfo(Context context, String userId) {
        Intent intent = new Intent(context, PersonnelInfoActivity.class);
        intent.putExtra("contact_userId", userId);
        context.startActivity(intent);
    }

    /**
     * flag is written as the "flag" extra, and requestCode is the one the caller's onActivityResult
     * must match. The three lists are stored through the Serializable putExtra overload.
     */
    public static void startSelectProject(Activity activity, ArrayList<ContactsInfo> selectedContacts, ArrayList<MessageContent> transmitMessages, ArrayList<ContactsInfo> unClickableContacts, int flag, int requestCode) {
        Intent intent = new Intent(activity, SelectProjectActivity.class);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("messageTransmit", transmitMessages);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Staff picker inside one project. It takes the same extras as startSelectProject plus the
     * project under "data", and the result returns under requestCode.
     */
    public static void startSelectStaff(Activity activity, ContactResponseBean.ProjectInfo projectInfo, ArrayList<ContactsInfo> selectedContacts, ArrayList<MessageContent> transmitMessages, ArrayList<ContactsInfo> unClickableContacts, int flag, int requestCode) {
        Intent intent = new Intent(activity, SelectStaffActivity.class);
        intent.putExtra("data", projectInfo);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("messageTransmit", transmitMessages);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * title is the conversation title and targetId the target account id. An empty or null id aborts without opening
     * anything, and the toast only shows in debug builds.
     */
    public static void startPrivateConversation(Context context, String title, String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            if (BusinessConstant.DEBUG) {
                ToastUtil.show(context, "对方账号id为空");
            }
            return;
        }
        // The app's own package becomes the URI authority, so the conversation URI is scoped to
        // this app.
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(context, ConversationPrivateActivity.class);
        intent.setData(uri);
        // setFlags replaces any existing flags rather than adding to them. NEW_TASK lets callers
        // without an Activity context open the chat.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same URI shape as startPrivateConversation, but with the group type segment. There is no
     * empty-targetId guard here, so an empty id still opens the screen. The title goes both into
     * the URI query and into a plain "title" extra.
     */
    public static void startGroupConversation(Context context, String title, String targetId) {
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent();
        intent.setClass(context, ConversationGroupActivity.class);
        intent.setData(uri);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Private-chat selector. Only the current selection is passed, and the result comes back under
     * requestCode.
     */
    public static void startSelectUsedContactPrivate(Activity activity, ArrayList<ContactsInfo> selectedContacts, int requestCode) {
        Intent intent = new Intent(activity, SelectUsedContactFromPrivateChatActivity.class);
        intent.putExtra("selectData", selectedContacts);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Project picker opened from a private chat. It passes the current selection and the contacts
     * that must stay unselectable, and the result returns under requestCode.
     */
    public static void startSelectProjectPrivate(Activity activity, ArrayList<ContactsInfo> selectedContacts, ArrayList<ContactsInfo> unClickableContacts, int requestCode) {
        Intent intent = new Intent(activity, SelectProjectFromPrivateChatActivity.class);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Staff picker for one project, opened from a private chat. It takes the same extras as
     * startSelectProjectPrivate plus the project under "data".
     */
    public static void startSelectStaffPrivate(Activity activity, ContactResponseBean.ProjectInfo projectInfo, ArrayList<ContactsInfo> selectedContacts, ArrayList<ContactsInfo> unClickableContacts, int requestCode) {
        Intent intent = new Intent(activity, SelectStaffFromPrivateChatActivity.class);
        intent.putExtra("data", projectInfo);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Group-chat contact picker. The whole group with its members goes under "selectData" instead
     * of a contact list, unlike the private-chat variant.
     */
    public static void startSelectUsedContactGroup(Activity activity, GroupInfoWithMembersBean groupInfoWithMembersBean, int requestCode) {
        Intent intent = new Intent(activity, SelectUsedContactFromGroupChatActivity.class);
        intent.putExtra("selectData", groupInfoWithMembersBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Project picker from a group chat. The group bean goes under the "data" key here.
     */
    public static void startSelectProjectGroup(Activity activity, ArrayList<ContactsInfo> selectedContacts, ArrayList<ContactsInfo> unClickableContacts, GroupInfoWithMembersBean groupInfoWithMembersBean, int requestCode) {
        Intent intent = new Intent(activity, SelectProjectFromGroupChatActivity.class);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        intent.putExtra("data", groupInfoWithMembersBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Staff picker from a group chat. "data" holds the project and the group bean moves to
     * "joinGroupParams", so the two group-chat pickers store the same bean under different keys.
     */
    public static void startSelectStaffGroup(Activity activity, ContactResponseBean.ProjectInfo projectInfo, ArrayList<ContactsInfo> selectedContacts, ArrayList<ContactsInfo> unClickableContacts, GroupInfoWithMembersBean groupInfoWithMembersBean, int requestCode) {
        Intent intent = new Intent(activity, SelectStaffFromGroupChatActivity.class);
        intent.putExtra("data", projectInfo);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        intent.putExtra("joinGroupParams", groupInfoWithMembersBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both the id and the name are passed, and the result returns under requestCode.
     */
    public static void startGroupSetting(Activity activity, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * targetId goes under the short key "id", and the result returns under requestCode.
     */
    public static void startPrivateSetting(Activity activity, String targetId, int requestCode) {
        Intent intent = new Intent(activity, PrivateSettingActivity.class);
        intent.putExtra("id", targetId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the proprietor profile keyed by member id and mobile. No person_id extra is set, so
     * the target sees it as absent.
     */
    public static void startProprietorInfo(Context context, String memberId, String memberMobile) {
        Intent intent = new Intent(context, ProprietorInfoActivity.class);
        intent.putExtra("member_id", memberId);
        intent.putExtra("member_mobile", memberMobile);
        context.startActivity(intent);
    }

    /**
     * Same screen as startProprietorInfo, with person_id added between the other two extras.
     */
    public static void startProprietorInfoWithPerson(Context context, String memberId, String personId, String memberMobile) {
        Intent intent = new Intent(context, ProprietorInfoActivity.class);
        intent.putExtra("member_id", memberId);
        intent.putExtra("person_id", personId);
        intent.putExtra("member_mobile", memberMobile);
        context.startActivity(intent);
    }

    public static void startSearchProprietor(Context context) {
        context.startActivity(new Intent(context, SearchProprietorActivity.class));
    }

    public void startFindPassword(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    public void startGuide(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    /**
     * Opens the project detail screen with no extras, so no project id is passed.
     */
    public static void startProjectDetail(Context context) {
        context.startActivity(new Intent(context, ProjectDetailActivity.class));
    }

    public static void openLocationMessage(Context context, LocationMessage locationMessage) {
    }

    /**
     * IM 发送位置（RongCloudEvent.onStartLocation 先存下本次的回调）。没有地图选点页：取得定位权限后，
     * 把设备最近一次的定位（GPS，其次网络）交给回调；没有定位结果时回调失败。
     */
    public static void startLocationActivity(final Context context) {
        // The permission helper needs an Activity; any other Context returns here and the stored
        // IM location callback is not called by this path.
        if (!(context instanceof Activity)) {
            return;
        }
        // Only ACCESS_FINE_LOCATION is requested, and only the success case is handled. A denial
        // therefore leaves the IM callback unanswered by this code.
        MaterialPermissions.checkDangerousPermissions((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION, new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                sendLastKnownLocation(context);
            }
        });
    }

    private static void sendLastKnownLocation(Context context) {
        // Reads the callback that RongCloudEvent kept for the current location send. With none
        // stored there is nobody to answer, so the method returns.
        RongIM.LocationProvider.LocationCallback callback = RongCloudEvent.getInstance(context).getmLastLocationCallback();
        if (callback == null) {
            return;
        }
        Location location = null;
        // getSystemService may return null. In that case location stays null and the failure path
        // below runs.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {
                // Tries the GPS fix first and the network fix as fallback. Both are cached
                // last-known values, so no new fix is requested and the result may be old or
                // absent.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (location == null) {
            // With no fix, the IM side receives onFailure with a fixed message instead of a
            // location.
            callback.onFailure("\u672a\u83b7\u53d6\u5230\u5f53\u524d\u4f4d\u7f6e");
            return;
        }
        // Only latitude and longitude are filled; the POI text is empty and the image URI is null.
        callback.onSuccess(LocationMessage.obtain(location.getLatitude(), location.getLongitude(), "", null));
    }

    /**
     * Remark editor for a room. The room id travels under INTENT_SKYLINE_ROOM_ID and the current
     * remark under INTENT_REMARK.
     */
    public static void startHouseModifyRemark(Context context, String skylineRoomId, String remark) {
        Intent intent = new Intent(context, HouseModifyRemarkActivity.class);
        intent.putExtra("INTENT_SKYLINE_ROOM_ID", skylineRoomId);
        intent.putExtra("INTENT_REMARK", remark);
        context.startActivity(intent);
    }

    public static void startSelectGroupTransmit(Activity activity, ArrayList<MessageContent> transmitMessages) {
        Intent intent = new Intent(activity, SelectGroupTransmitActivity.class);
        intent.putExtra("messageTransmit", transmitMessages);
        // The request code is fixed to
        // SelectUsedContactFromCreateGroupActivity.REQUEST_SELECT_GROUP. The caller's
        // onActivityResult must test that constant, not a code of its own.
        activity.startActivityForResult(intent, SelectUsedContactFromCreateGroupActivity.REQUEST_SELECT_GROUP);
    }

    /**
     * Contact search used for forwarding. The messages to forward go under messageTransmit, and
     * the result returns under requestCode.
     */
    public static void startSearchContactForResult(Activity activity, ArrayList<MessageContent> transmitMessages, int requestCode) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        intent.putExtra("messageTransmit", transmitMessages);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same activity as startSelectUsedContactFromCreateGroup, but switched to forward mode by
     * FLAG_FROM_TRANSMIT_MESSAGE and expecting a result.
     */
    public static void startSelectUsedContactForResult(Activity activity, ArrayList<MessageContent> transmitMessages, int requestCode) {
        Intent intent = new Intent(activity, SelectUsedContactFromCreateGroupActivity.class);
        intent.putExtra("flag", SelectUsedContactFromCreateGroupActivity.FLAG_FROM_TRANSMIT_MESSAGE);
        intent.putExtra("messageTransmit", transmitMessages);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Create-group mode: no result is requested and no messages are attached.
     */
    public static void startSelectUsedContactFromCreateGroup(Context context) {
        Intent intent = new Intent(context, SelectUsedContactFromCreateGroupActivity.class);
        intent.putExtra("flag", SelectUsedContactFromCreateGroupActivity.FLAG_FROM_CREATE_GROUP);
        context.startActivity(intent);
    }

    /**
     * members go under "data" and the group id under "groupId".
     */
    public static void startGroupMembersList(Context context, String groupId, ArrayList<GroupMemberBean> members) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("data", members);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * The rename screen gets the current name for editing, and the result returns under
     * requestCode.
     */
    public static void startModifyGroupName(Activity activity, String groupId, String groupName, int requestCode) {
        Intent intent = new Intent(activity, ModifyGroupNameActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * setFlags with NEW_TASK lets non-Activity callers start the reader. fromPage is stored under
     * the activity's own PLUGIN_FROM_PAGE constant.
     */
    public static void startNfcRead(Context context, String fromPage) {
        Intent intent = new Intent(context, GJNFCReadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GJNFCReadActivity.PLUGIN_FROM_PAGE, fromPage);
        context.startActivity(intent);
    }

    /**
     * The text to write is stored under GJNFCWriteActivity.TRANSFER_TEXT; NEW_TASK is set as in
     * startNfcRead.
     */
    public static void startNfcWrite(Context context, String text) {
        Intent intent = new Intent(context, GJNFCWriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GJNFCWriteActivity.TRANSFER_TEXT, text);
        context.startActivity(intent);
    }

    /**
     * No flags are added here, so an Activity context is needed, unlike startNfcRead and
     * startNfcWrite.
     */
    public void startNfcWriteSuccess(Context context) {
        context.startActivity(new Intent(context, GJNFCWriteSuccessActivity.class));
    }

    public void startPoster(Context context, String posterUrl) {
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("poster_url", posterUrl);
        context.startActivity(intent);
    }

    /**
     * The target rooms go as a String ArrayList via putStringArrayListExtra. Region, building and
     * unit are plain string extras.
     */
    public void startSelectSteward(Context context, String regionId, String buildingId, String unit, ArrayList<String> roomList) {
        Intent intent = new Intent(context, SelectStewardActivity.class);
        intent.putExtra("intent_region_id", regionId);
        intent.putExtra("intent_building_id", buildingId);
        intent.putExtra("intent_unit", unit);
        intent.putStringArrayListExtra("intent_room_list", roomList);
        context.startActivity(intent);
    }

    /**
     * Passes three identifiers of one room: the sky line id, the boss room id and the room sign.
     */
    public static void startHouseArchives(Context context, String skyLineId, String bossRoomId, String roomSign) {
        Intent intent = new Intent(context, HouseArchivesActivity.class);
        intent.putExtra("sky_line_id", skyLineId);
        intent.putExtra("boss_room_id", bossRoomId);
        intent.putExtra("room_sign", roomSign);
        context.startActivity(intent);
    }

    /**
     * spKey and the int top value travel under INTENT_SP_KEY and INTENT_TOP.
     */
    public static void startMask(Context context, String spKey, int top) {
        Intent intent = new Intent(context, MaskActivity.class);
        intent.putExtra("INTENT_SP_KEY", spKey);
        intent.putExtra("INTENT_TOP", top);
        context.startActivity(intent);
    }

    /**
     * showConfirmDialog is sent as a boolean extra next to the region id and project name.
     */
    public static void startServiceProprietorAdd(Context context, String regionId, String projectName, boolean showConfirmDialog) {
        Intent intent = new Intent(context, ServiceProprietorAddActivity.class);
        intent.putExtra("regionId", regionId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("showConfirmDialog", showConfirmDialog);
        context.startActivity(intent);
    }

    public static void startProprietorModifyRemark(Context context, String mobile, String remark) {
        Intent intent = new Intent(context, ProprietorModifyRemarkActivity.class);
        intent.putExtra("INTENT_MOBILE", mobile);
        intent.putExtra("INTENT_REMARK", remark);
        context.startActivity(intent);
    }

    public static void startShowRoom(Context context, String buildingName, String buildingId) {
        Intent intent = new Intent(context, ShowRoomActivity.class);
        intent.putExtra("BUILDING_NAME", buildingName);
        intent.putExtra("BUILDING_ID", buildingId);
        context.startActivity(intent);
    }

    public static void startProprietorPaymentRecords(Context context, ProprietorPaymentRecordIntentBillBean proprietorPaymentRecordIntentBillBean) {
        Intent intent = new Intent(context, ProprietorPaymentRecordsActivity.class);
        intent.putExtra("intent_data", proprietorPaymentRecordIntentBillBean);
        context.startActivity(intent);
    }

    /**
     * The raw cast requires list to be an ArrayList at runtime; any other List type throws
     * ClassCastException. Its elements are written as Parcelables under BUILDING_LIST.
     */
    public static void startShowBuilding(Context context, String projectName, List<BuildingInfoBean> list) {
        Intent intent = new Intent(context, ShowBuildingActivity.class);
        intent.putExtra("PROJECT_NAME", projectName);
        intent.putParcelableArrayListExtra("BUILDING_LIST", (ArrayList) list);
        context.startActivity(intent);
    }

    /**
     * Three entry points open ProjectSelectActivity with sourceFromType. The other two each add
     * one boolean, showMineProject or firstAndBuilding, and an unset one reaches the screen as
     * absent.
     */
    public static void startProjectSelect(Context context, int sourceFromType) {
        Intent intent = new Intent(context, ProjectSelectActivity.class);
        intent.putExtra("sourceFromType", sourceFromType);
        context.startActivity(intent);
    }

    public static void startProjectSelectMine(Context context, boolean showMineProject, int sourceFromType) {
        Intent intent = new Intent(context, ProjectSelectActivity.class);
        intent.putExtra("sourceFromType", sourceFromType);
        intent.putExtra("showMineProject", showMineProject);
        context.startActivity(intent);
    }

    public static void startProjectSelectFirst(Context context, int sourceFromType, boolean firstAndBuilding) {
        Intent intent = new Intent(context, ProjectSelectActivity.class);
        intent.putExtra("sourceFromType", sourceFromType);
        intent.putExtra("firstAndBuilding", firstAndBuilding);
        context.startActivity(intent);
    }

    /**
     * Detail and history screens both receive the same bill bean under levyData.
     */
    public static void startLevyFeesDetail(Context context, IntentBillBean intentBillBean) {
        Intent intent = new Intent(context, LevyFeesBillDetailGuanJiaActivity.class);
        intent.putExtra("levyData", intentBillBean);
        context.startActivity(intent);
    }

    public static void startLevyFeesHistory(Context context, IntentBillBean intentBillBean) {
        Intent intent = new Intent(context, LevyFeesBillHistoryGuanJiaActivity.class);
        intent.putExtra("levyData", intentBillBean);
        context.startActivity(intent);
    }

    /**
     * Both enums are sent as their getValue() results, so a null timeDimension or statisticsType
     * throws NullPointerException before anything launches. The keys here use an intent_ or
     * snake_case form, unlike startManagerProjectStats.
     */
    public static void startSingleProjMembersStat(Context context, String title, TimeDimension timeDimension, StatisticsType statisticsType, String regionId, String regionName) {
        Intent intent = new Intent(context, SingleProjMembersStatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("intent_time_dimension_type", timeDimension.getValue());
        intent.putExtra("intent_statistics_type", statisticsType.getValue());
        intent.putExtra("region_id", regionId);
        intent.putExtra("region_name", regionName);
        context.startActivity(intent);
    }

    /**
     * The units, rooms, buildings and quality-role screens all take the same request object under
     * "data".
     */
    public static void startUnitsFeesList(Context context, StatisticsDataRequest statisticsDataRequest) {
        Intent intent = new Intent(context, UnitsPropertyManagerFeesListActivity.class);
        intent.putExtra("data", statisticsDataRequest);
        context.startActivity(intent);
    }

    public static void startRoomsFeesList(Context context, StatisticsDataRequest statisticsDataRequest) {
        Intent intent = new Intent(context, RoomsPropertyManagerFeesListActivity.class);
        intent.putExtra("data", statisticsDataRequest);
        context.startActivity(intent);
    }

    public static void startBuildingsFeesList(Context context, StatisticsDataRequest statisticsDataRequest) {
        Intent intent = new Intent(context, BuildingsPropertyManagerFeesListActivity.class);
        intent.putExtra("data", statisticsDataRequest);
        context.startActivity(intent);
    }

    public static void startQualityRoleStats(Context context, StatisticsDataRequest statisticsDataRequest) {
        Intent intent = new Intent(context, QualityRoleProjectStatisticsDataActivity.class);
        intent.putExtra("data", statisticsDataRequest);
        context.startActivity(intent);
    }

    /**
     * Converts the enums the same way as startSingleProjMembersStat, but uses camelCase keys and
     * adds a totalValue string.
     */
    public static void startManagerProjectStats(Context context, String title, TimeDimension timeDimension, StatisticsType statisticsType, String regionId, String regionName, String totalValue) {
        Intent intent = new Intent(context, ManagerProjectStatisticsDataActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("timeDimensionType", timeDimension.getValue());
        intent.putExtra("statisticsType", statisticsType.getValue());
        intent.putExtra("regionId", regionId);
        intent.putExtra("regionName", regionName);
        intent.putExtra("totalValue", totalValue);
        context.startActivity(intent);
    }

    /**
     * Launches any Activity class with no extras and no flags.
     */
    public static void startActivityOfClass(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * The task-list launches below carry no extras; each opens its screen as-is.
     */
    public static void startTodayToDoTasks(Context context) {
        context.startActivity(new Intent(context, TodayToDoTasksActivity.class));
    }

    public static void startHistoricalTasks(Context context) {
        context.startActivity(new Intent(context, HistoricalTasksActivity.class));
    }

    public static void startGoodReputationTasks(Context context) {
        context.startActivity(new Intent(context, GoodReputationTasksActivity.class));
    }

    public static void startCreatedTasks(Context context) {
        context.startActivity(new Intent(context, CreatedTasksActivity.class));
    }

    public static void startCompletedTasks(Context context) {
        context.startActivity(new Intent(context, CompletedTasksActivity.class));
    }

    /**
     * The time dimension is reduced to a string flag. TimeDimension.year gives "year", and any
     * other value, null included, gives "month".
     */
    public static void startCommonTaskList(Context context, TimeDimension timeDimension, StatisticsDataBean statisticsDataBean) {
        Intent intent = new Intent(context, CommonTaskListActivity.class);
        intent.putExtra("selectData", statisticsDataBean);
        if (timeDimension == TimeDimension.year) {
            intent.putExtra("flag", "year");
        } else {
            intent.putExtra("flag", "month");
        }
        context.startActivity(intent);
    }

    /**
     * Default entry with source_from set to 0. startRoleChooseFrom passes a caller-chosen value
     * under the same key.
     */
    public static void startRoleChoose(Context context) {
        Intent intent = new Intent(context, RoleChooseActivity.class);
        intent.putExtra("source_from", 0);
        context.startActivity(intent);
    }

    public static void startRoleChooseFrom(Context context, int sourceFrom) {
        Intent intent = new Intent(context, RoleChooseActivity.class);
        intent.putExtra("source_from", sourceFrom);
        context.startActivity(intent);
    }

    /**
     * The avatar, birthday and sex choice screens all receive the same bean under
     * hk_account_label.
     */
    public static void startAvatarChoose(Context context, HkAccountLabelBean hkAccountLabelBean) {
        Intent intent = new Intent(context, AvatarChooseActivity.class);
        intent.putExtra("hk_account_label", hkAccountLabelBean);
        context.startActivity(intent);
    }

    public static void startBirthdayChoose(Context context, HkAccountLabelBean hkAccountLabelBean) {
        Intent intent = new Intent(context, BirthdayChooseActivity.class);
        intent.putExtra("hk_account_label", hkAccountLabelBean);
        context.startActivity(intent);
    }

    public static void startSexChoose(Context context, HkAccountLabelBean hkAccountLabelBean) {
        Intent intent = new Intent(context, SexChooseActivity.class);
        intent.putExtra("hk_account_label", hkAccountLabelBean);
        context.startActivity(intent);
    }

    public static void doNothing(Context context) {
    }

    public static void startProprietorConversation(Context context, String title, String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            if (BusinessConstant.DEBUG) {
                ToastUtil.show(context, "对方账号id为空");
            }
            return;
        }
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon().appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(context, ConversationProprietorActivity.class);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The scanned QR content is passed under INTENT_DATA.
     */
    public static void startSafeCertificate(Context context, String qrCodeContent) {
        Intent intent = new Intent(context, SafeCertificateActivity.class);
        intent.putExtra("INTENT_DATA", qrCodeContent);
        context.startActivity(intent);
    }

    /**
     * The QR type string goes under QR_CODE_TYPE.
     */
    public static void startScanQRCode(Context context, String qrCodeType) {
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        intent.putExtra("QR_CODE_TYPE", qrCodeType);
        context.startActivity(intent);
    }

    public static void startFocusOnProject(Context context) {
        context.startActivity(new Intent(context, FocusOnProjectActivity.class));
    }

    public void startProprietorMessage(Context context) {
        context.startActivity(new Intent(context, ProprietorMessageActivity.class));
    }

    public static void startMineSelfInfo(Context context) {
        context.startActivity(new Intent(context, MineSelfInfoActivity.class));
    }

    public void startFamilyPortraitProjects(Context context) {
        context.startActivity(new Intent(context, FamilyPortraitProjectsActivity.class));
    }

    /**
     * Region name and id for the buildings screen.
     */
    public void startFamilyPortraitBuildings(Context context, String regionName, String regionId) {
        Intent intent = new Intent(context, FamilyPortraitBuildingsActivity.class);
        intent.putExtra("intent_region_name", regionName);
        intent.putExtra("intent_region_id", regionId);
        context.startActivity(intent);
    }

    /**
     * Building name and id for the houses screen.
     */
    public void startFamilyPortraitHouses(Context context, String buildingName, String buildingId) {
        Intent intent = new Intent(context, FamilyPortraitHousesActivity.class);
        intent.putExtra("intent_building_name", buildingName);
        intent.putExtra("intent_building_id", buildingId);
        context.startActivity(intent);
    }

    public static void startShortcutOpenDoor(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewShortcutOpenDoorActivity.class);
        context.startActivity(intent);
    }


    /**
     * The title goes under "title"; the Activity parameter supplies the launching context.
     */
    public static void startProjectViewList(Activity activity, String title){
        Intent intent = new Intent(activity, ProjectViewListActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * linkUrl is passed unchecked, so a null or empty URL still opens WebActivity.
     */
    public void startWeb(Context context, String linkUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", linkUrl);
        context.startActivity(intent);
    }

    /**
     * Dispatches on jumpModel: 1 launches a WeChat mini program, 2 opens the URL in WebActivity,
     * and 3 hands the URL to PluginLauncher. A null bean or any other model does nothing.
     */
    public static void openResourceLocation(Context context, ResourceLocationBean resourceLocationBean) {
        if (resourceLocationBean != null) {
            int jumpModel = resourceLocationBean.getJumpModel();
            if (jumpModel == 1) {
                // jump model 1 opens a WeChat mini program
                if (!AppUtils.isAppAvilible(context, "com.tencent.mm")) {
                    ToastUtil.show(context, AppContextUtils.getStringById(R.string.wechat_install_tip));
                    return;
                }
                // Both the mini program id and the path are required. If either is empty, nothing
                // happens and no message is shown.
                if (!TextUtils.isEmpty(resourceLocationBean.getJumpUrl()) && !TextUtils.isEmpty(resourceLocationBean.getJumpId())) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // jumpId becomes the mini program user name and jumpUrl becomes its page path.
                    req.userName = resourceLocationBean.getJumpId();
                    req.path = resourceLocationBean.getJumpUrl();
                    req.miniprogramType = 0;
                    api.sendReq(req);
                }
            } else if (jumpModel == 2) {
                // Model 2 has no empty-URL check, unlike model 3.
                getInstance().startWeb(context, resourceLocationBean.getJumpUrl());
            } else if (jumpModel == 3 && !TextUtils.isEmpty(resourceLocationBean.getJumpUrl())) {
                // Model 3 requires a non-empty URL; an empty one is ignored.
                PluginLauncher.launchBySkipModel(context, resourceLocationBean.getJumpUrl());
            }
        }
    }

    /**
     * body is the message body and phoneNumber the recipient number. ACTION_SENDTO with an smsto: URI
     * opens an SMS app with the text prefilled; it does not send the message.
     */
    public void sendSms(Context context, String body, String phoneNumber) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * The scanner opens only after CAMERA is granted. getReturnData is a Boolean object, so
     * putExtra picks the Serializable overload without unboxing, and a null value does not throw
     * here.
     */
    public void startScanWithCamera(Activity activity, final Boolean getReturnData, final int requestCode) {
        final Activity finalActivity = activity;
        MaterialPermissions.checkDangerousPermissions(activity, "android.permission.CAMERA", new IMaterialPermissionsResult() {
            @Override
            public void onPermissionResultSuccess() {
                Intent intent = new Intent(finalActivity, ScanActivity.class);
                intent.putExtra("isGetReturnData", getReturnData);
                finalActivity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Opens the signature screen; the result returns under requestCode.
     */
    public void startSign(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SignActivity.class), requestCode);
    }

    /**
     * Logout for callers without an Activity. It starts the main screen from the application
     * context (hence NEW_TASK) with isLogout set to true, then resets ConversationManager's
     * instance.
     */
    public void logoutToMainFromAppContext() {
        Intent intent = new Intent();
        intent.setClass(GJApplicationUtils.getContext(), GjMainActivity.class);
        intent.putExtra("isLogout", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GJApplicationUtils.getContext().startActivity(intent);
        ConversationManager.clearInstance();
    }

    /**
     * Same steps as logoutToMainFromAppContext but with the caller's context and no NEW_TASK, so
     * context must be an Activity.
     */
    public void logoutToMain(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GjMainActivity.class);
        intent.putExtra("isLogout", true);
        context.startActivity(intent);
        ConversationManager.clearInstance();
    }

    /**
     * Same as logoutToMain, with the errorMsg string added next to isLogout.
     */
    public void logoutWithError(Context context, String errorMsg) {
        Intent intent = new Intent();
        intent.setClass(context, GjMainActivity.class);
        intent.putExtra("isLogout", true);
        intent.putExtra("errorMsg", errorMsg);
        context.startActivity(intent);
        ConversationManager.clearInstance();
    }

    public static void startOrderMessageSetting(Context context) {
        context.startActivity(new Intent(context, OrderMessageSettingActivity.class));
    }

    /**
     * The agreement skip model string goes under agreement_skip_model.
     */
    public static void startAboutGuanJia(Context context, String agreementSkipModel) {
        Intent intent = new Intent(context, AboutGuanJiaActivity.class);
        intent.putExtra("agreement_skip_model", agreementSkipModel);
        context.startActivity(intent);
    }

    /**
     * Parameter order differs from startSelectProject: here requestCode comes before flag.
     * The message list also goes under "data", not "messageTransmit".
     */
    public static void startSelectChatPerson(Activity activity, ArrayList<MessageContent> messages, int requestCode, int flag) {
        Intent intent = new Intent(activity, SelectChatPersonActivity.class);
        intent.putExtra("data", messages);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Contact selection by search. It passes the search key plus the current and unselectable
     * contacts, and the result returns under requestCode.
     */
    public static void startSelectContactBySearch(Activity activity, String searchKey, ArrayList<ContactsInfo> selectedContacts, ArrayList<ContactsInfo> unClickableContacts, int requestCode) {
        Intent intent = new Intent(activity, SelectContactBySearchActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("selectData", selectedContacts);
        intent.putExtra("unClickableUserInfoData", unClickableContacts);
        activity.startActivityForResult(intent, requestCode);
    }
}
