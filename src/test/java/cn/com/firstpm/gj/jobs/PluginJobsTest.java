package cn.com.firstpm.gj.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSONObject;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.sdk.StubServerTestBase;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.taldabex.guanjia.homepage.activity.AllServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stub.server.StubServer;

import static com.selvevio.sdk.BackEndTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each plug-in as the program joins it: the app (its own Application) pointed at the server stand-in
 * through gj.baseUrl, the login screen, the workbench of the main screen, a tap on the plug-in's service,
 * then every screen that the plug-in opens in turn, until its first screen shows the server's data.
 * The six paths share one test: each test method would start the app again in the same class loader.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the package named only sets it apart): the app starts once in it, as in one
// process, because each plug-in's base URL is prefixed once at start (BaseUrlConfig: "call once only")
@Config(sdk = 35, instrumentedPackages = "cn.com.firstpm.gj.jobs.process")
public class PluginJobsTest extends StubServerTestBase {
    @Test
    public void eachPluginOpensFromTheWorkbenchWithServerData() throws Exception {
        // the user allows the location that the punch screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("Gj123456");
        login.findViewById(R.id.tv_login).performClick();
        Intent main = next();
        main.putExtra("tab", GjMainActivity.TAB_WORKBENCH);
        Activity home = Robolectric.buildActivity(GjMainActivity.class, main).setup().get();
        GridView grid = home.findViewById(R.id.gv_service);
        await(() -> grid.getAdapter().getCount() > 0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        // each plug-in's service and a text of the server's data that its first screen shows (punching:
        // the tip of the check time that the stand-in's rule has open now, read when it is opened)
        String[][] plugins = {
                {"com.calsalia.property.plugin.action_longfor", "噪音投诉"},
                {"com.calsalia.fm.plugin.action_longfor", "李工"},
                {"com.calsalia.quality.plugin.action_longfor", "1栋公区环境核查"},
                {"com.calsalia.sc.plugin.action_longfor", "XJ20261201"},
                {"com.calsalia.punching.plugin.action_longfor", null},
                {"com.calsalia.ppc.plugin.action_longfor", "华东区/翠湖花园"}};
        List<String> failed = new ArrayList<>();
        for (String[] plugin : plugins) {
            if (!open(home, plugin[0], plugin[1] != null ? plugin[1] : openTip())) {
                failed.add(plugin[0]);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /** taps the service of the plug-in and follows the screens it opens; true once one shows the text */
    private static boolean open(Activity home, String pluginAction, final String text) throws Exception {
        // the workbench shows the first services; the others are on the all-services screen
        GridView grid = home.findViewById(R.id.gv_service);
        if (tap(grid, pluginAction) < 0) {
            home.findViewById(R.id.ll_allservice).performClick();
            Activity all = Robolectric.buildActivity(AllServiceActivity.class, next()).setup().get();
            tap((GridView) all.findViewById(R.id.gv_service_list), pluginAction);
        }
        for (Intent intent = next(); intent != null; intent = next()) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return false; // an intent that no activity of the app takes: not shown
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            final Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            if (await(() -> !screen.isFinishing() && shows(screen.getWindow().getDecorView(), text))) {
                return true;
            }
        }
        return false;
    }

    /** the tip of the check time whose window (from..to, its last minute included) holds the time now */
    private static String openTip() {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        for (Object o : server.store().find("punchRules", "tenementId", "t1").getJSONArray("times")) {
            JSONObject time = (JSONObject) o;
            if (now.compareTo(time.getString("from")) >= 0 && now.compareTo(time.getString("to")) <= 0) {
                return time.getString("tip");
            }
        }
        throw new IllegalStateException("no check time open at " + now);
    }

    private static int tap(GridView grid, String pluginAction) throws Exception {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            WorkBenchBean.ServiceVoListBean item = (WorkBenchBean.ServiceVoListBean) grid.getAdapter().getItem(i);
            if (pluginAction.equals(item.getEntity().getContent())) {
                Thread.sleep(600); // a tap within 500 ms of the last one counts as a double tap and is dropped
                grid.performItemClick(null, i, i);
                return i;
            }
        }
        return -1;
    }

    private static Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
