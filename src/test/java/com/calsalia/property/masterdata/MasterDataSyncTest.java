/*
 * Runs MasterDataManager against a StubServer after signing in and saving the fm login through
 * FmUserPrefs. A QR code listed as unused (ifUse "1") gets an equipment entry and is then listed
 * with ifUse and targetType "2", with the equipment name among its form fields. queryByRegion
 * writes the project's forms to the offline fm/basic file, and a page query for a project the user
 * is not in fails. Finally FmMasterDataEntryActivity receives a category pick over the event bus,
 * and an empty commit shows the alert and turns the location title red.
 */
package com.calsalia.property.masterdata;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.activity.FmMasterDataEntryActivity;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.offline.bean.DataConfigureDtoListBean;
import com.calsalia.property.business.offline.bean.FmBasicDataBean;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.business.offline.bean.FmMasterDataQrBean;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import stub.server.StubServer;

/**
 * The master-data QR sync of the basic-data screen (MasterDataManager, new fm login) on the server
 * stand-in: a pre-printed code is new until an equipment is entered on it, then it carries the
 * equipment's form; the project's entry forms land in the offline file the scan screens read, and
 * the entry screen builds a category's rows from it and refuses an empty submit.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.masterdata")
public class MasterDataSyncTest {
    /**
     * Lets each request be written as a lambda that receives the callback built by call.
     */
    private interface Call {
        void send(HttpRequestAbstractCallBack callBack);
    }

    /** {answer, failure message} of a request */
    private static String[] call(Call call) throws Exception {
        // out[0] holds a success body and out[1] a failure message; both start null.
        final String[] out = new String[2];
        call.send(new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                out[0] = result;
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                out[1] = message;
            }
        });
        // Waits for either slot, so a failed request returns instead of blocking; callers treat a
        // null out[1] as success.
        waitFor(() -> out[0] != null || out[1] != null);
        return out;
    }

    /**
     * Lists project p1's codes and returns the one matching the argument; an AssertionError makes
     * a missing code fail the test by name.
     */
    private static FmMasterDataQrBean.PrecutDetailVoList code(String code) throws Exception {
        String[] page = call(cb -> MasterDataManager.getInstance().queryMasterDataPage("p1", "t1", 1, 1, 500, cb));
        for (FmMasterDataQrBean.PrecutDetailVoList c : JSON.parseObject(page[0], FmMasterDataQrBean.class).getPrecutDetailVoList()) {
            if (code.equals(c.getCode())) {
                return c;
            }
        }
        throw new AssertionError(code + " not listed");
    }

    @Test
    public void aCodeCarriesItsEquipmentOnceEnteredAndTheFormsAreKeptPerProject() throws Exception {
        PluginTestEnv.init();
        StubServer server = StubServer.start(0);
        try {
            BackEndTestEnv.signIn(server, "13800000002");
            BaseUrlConfig.setBaseUrl(1, server.url());
            // the new fm login as FmLoginActivity keeps it
            FmUserPrefs.saveFmUserInfo(JSON.parseObject(BackEndTestEnv.http(server.url() + "qdp-pyramid-api/api/json/user/loginNewFm",
                    "body=" + URLEncoder.encode("{\"userId\":\"13800000002\"}", "UTF-8"))).getString("data"));
            // Before any entry, the pre-printed code reports ifUse "1".
            assertEquals("1", code("QR-MD-001").getIfUse());

            FmMasterDataEntryBean entry = new FmMasterDataEntryBean();
            entry.setQrCodeRelation("QR-MD-001");
            entry.setRegionId("p1");
            entry.setGroupId("1");
            entry.setEquipmentCategoryId("c1");
            entry.setEquipmentName("2号消防泵");
            entry.setLocation("消防泵房");
            // A null message means the server accepted the entry bound to the code.
            assertNull(call(cb -> MasterDataManager.getInstance().submitMasterData(entry, cb))[1]);
            FmMasterDataQrBean.PrecutDetailVoList used = code("QR-MD-001");
            assertEquals("2", used.getIfUse());
            assertEquals("2", used.getTargetType());
            // Keeps the valueName of the last field keyed equipmentName; name stays null if no
            // such field exists.
            String name = null;
            for (DataConfigureDtoListBean field : used.getDataConfigureDtoList()) {
                name = "equipmentName".equals(field.getField()) ? field.getValueName() : name;
            }
            assertEquals("2号消防泵", name);

            // Only success is checked here, because the result is read back from the offline file
            // that queryByRegion writes.
            assertNull(call(cb -> MasterDataManager.getInstance().queryByRegion("p1", 1, cb))[1]);
            // Reads the file from the fm/basic offline path using the region id p1, the same place
            // the scan screens read.
            FmBasicDataBean forms = JSON.parseObject(FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/basic")}, "p1"),
                    FmBasicDataBean.class);
            assertEquals("2", forms.getData().getDataConfigureVoList().get(0).getType());
            // p2 is not the signed-in user's project, so the page query takes the failure path
            // with this message.
            assertEquals("您不在该项目", call(cb -> MasterDataManager.getInstance().queryMasterDataPage("p2", "t1", 1, 1, 500, cb))[1]);

            // an unused code's entry form (as the scan screen opens it) shows the category's rows and refuses an empty submit
            com.calsalia.fm.launch.PluginLauncher.launch("/fm/selectEnvService", 1, server.url());
            // Opens the entry screen with the extras a scan passes; ifUse "1" and targetType "1"
            // describe an unused code.
            Intent scan = new Intent(RuntimeEnvironment.getApplication(), FmMasterDataEntryActivity.class);
            scan.putExtra("scancode", "QR-MD-002").putExtra("regionId", "p1").putExtra("ifUse", "1").putExtra("targetType", "1");
            FmMasterDataEntryActivity screen = Robolectric.buildActivity(FmMasterDataEntryActivity.class, scan).setup().get();
            FmEquipFacilityBean.EquipmentCategoryListBean pump = new FmEquipFacilityBean.EquipmentCategoryListBean();
            pump.setEquipmentCategoryId("c1");
            pump.setManagementGranularity("1");
            // The screen listens for FM_MASTER_DEVICE_CLASSIFY; data1 carries the picked category
            // c1 and data2 the value the screen expects alongside it.
            EventAction picked = new EventAction<>(EventType.FM_MASTER_DEVICE_CLASSIFY);
            picked.data1 = pump;
            picked.data2 = 2;
            EventBusManager.getInstance().post(picked);
            // Runs the queued main-thread work, so the event is delivered and the category's rows
            // are built before the commit click.
            shadowOf(Looper.getMainLooper()).idle();
            // Commits with no field filled in.
            screen.findViewById(com.calsalia.fm.R.id.tv_commit).performClick();
            ViewGroup alert = (ViewGroup) screen.findViewById(com.calsalia.fm.R.id.rl_fm_create_alert);
            assertEquals(View.VISIBLE, alert.getVisibility());
            // The alert's first child holds the fm_alert text.
            assertEquals(screen.getString(com.calsalia.fm.R.string.fm_alert), ((TextView) alert.getChildAt(0)).getText().toString());
            // The fourth row of the inspection container is the location row; its title is checked
            // by text and then by color.
            TextView location = (TextView) ((ViewGroup) screen.findViewById(com.calsalia.fm.R.id.ll_inspection_container)).getChildAt(3).findViewById(com.calsalia.fm.R.id.tv_online_title);
            assertEquals("安装位置", location.getText().toString());
            // After the refused commit, the location title is drawn in FM_red.
            assertEquals(screen.getResources().getColor(com.calsalia.fm.R.color.FM_red), location.getCurrentTextColor());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
