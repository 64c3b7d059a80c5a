/*
 * Drives a CRM order through its screens under Robolectric. It signs in through the host login and
 * the plug-in's entry, executes order k1 from its detail with a photo, and finishes it with the
 * "灯具损坏" label and a second photo. It then walks a report reason from "报修" to its second level.
 * The static helpers are shared with the other CRM tests: signIn prepares storage and permissions
 * and logs in, next and nextType read the queue of started activities, find and tap search a view
 * tree for a text, and photo feeds a fresh JPEG to PhotoManager's callback. Every step waits on
 * the stub server's record or on the UI before the next tap.
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.login.activity.CrmLoginActivity;
import com.calsalia.property.crm.activity.CrmJobDetailActivity;
import com.calsalia.property.elevetor.activity.EvOrderDetailActivity;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.sdk.StubServerTestBase;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.taldabex.guanjia.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;


/**
 * CRM jobs on the screens the user opens, against the server stand-in: the engineer executes an
 * order from its detail (a photo) and finishes it with a label of its reason; a report's reason
 * reaches the second level. The app starts once (its base URLs are set once a process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.flow")
public class CrmJobFlowTest extends StubServerTestBase {
    @Test
    public void theEngineerExecutesAndFinishesWithALabelAndAReportReasonHasASecondLevel() throws Exception {
        // signIn pops one started intent after the host login and one after the plug-in entry, so
        // later next() calls start from what this test opens.
        signIn("13800000002");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CrmJobDetailActivity.class);

        // The id is put as a String here; "k1" is also the task id every store lookup below uses.
        open.putExtra("orderId", "k1");
        Activity detail = Robolectric.buildActivity(CrmJobDetailActivity.class, open).setup().get();
        View second = detail.findViewById(R.id.btn_second);
        // The button shows only once the order has loaded, so the tap must wait for it.
        waitFor(() -> second.getVisibility() == View.VISIBLE);
        // Executing asks for a photo, and photo() answers that request on the following line.
        second.performClick();
        photo();
        // Polls the stub server's stored task rather than the screen, so the execute request is
        // known to have been stored before the button is read again.
        waitFor(() -> server.store().find("tasks", "id", "k1").getIntValue("jobState") == 3);

        // The same btn_second is relabelled with R.string.over, which is the cue that the next tap
        // finishes the order.
        waitFor(() -> detail.getString(R.string.over).equals(((TextView) second).getText().toString()));
        Thread.sleep(600); // a second tap within 500 ms is dropped as a double tap
        second.performClick();
        // wait for the dialog of the finish choices
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成");
        // Arguments evaluate left to right: nextType() only peeks at the queued intent to learn
        // its class, then next() pops that same intent to build the activity.
        Activity over = Robolectric.buildActivity(nextType(), next()).setup().get();
        waitFor(() -> find(over.getWindow().getDecorView(), "灯具损坏") != null);
        tap(over.getWindow().getDecorView(), "灯具损坏");
        ((android.widget.AdapterView<?>) over.findViewById(R.id.crmOverJob_photos)).performItemClick(null, 0, 0);
        photo();
        over.findViewById(R.id.btn_overjob_confirm).performClick();
        waitFor(() -> server.store().find("tasks", "id", "k1").getIntValue("jobState") == 4);
        // fastjson's JSONArray is a List, so equals compares it element by element with the
        // one-label list.
        assertEquals(Collections.singletonList("灯具损坏"), server.store().find("tasks", "id", "k1").getJSONArray("finishTags"));

        // a report's reason: 报修, then its second level (its leaf reasons are the finish labels)
        CrmJobIntentBean bean = new CrmJobIntentBean();
        bean.setReasonType(CrmJobIntentBean.ReasonType.CREATE_REPORT_CUSTOM);
        // The bean goes in as the extra keyed by the activity's own class name.
        Activity level1 = Robolectric.buildActivity(GetReason1Activity.class,
                new Intent().putExtra("GetReason1Activity", bean)).setup().get();
        waitFor(() -> find(level1.getWindow().getDecorView(), "报修") != null);
        tap(level1.getWindow().getDecorView(), "报修");
        // menu_text_title moves on from the tapped reason and starts a second GetReason1Activity,
        // whose intent next() pops.
        level1.findViewById(R.id.menu_text_title).performClick();
        Activity level2 = Robolectric.buildActivity(GetReason1Activity.class, next()).setup().get();
        // find matches whole texts only, so "户内报修" proves the second level and cannot be confused
        // with "报修".
        waitFor(() -> find(level2.getWindow().getDecorView(), "户内报修") != null);
    }

    /** the host's login, then the plug-in's entry as the workbench service opens it (the CRM sign-in keeps the CRM user) */
    /** an elevator order's detail, as the elevator list opens it */
    static Activity liftOrder(int orderId, int orderType, int sourceSystem) {
        // Unlike the CRM detail, this screen gets orderId as an int, along with int orderType and
        // sourceSystem extras.
        return Robolectric.buildActivity(EvOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvOrderDetailActivity.class)
                        .putExtra("orderId", orderId).putExtra("orderType", orderType).putExtra("sourceSystem", sourceSystem)).setup().get();
    }

    static void signIn(String mobile) throws Exception {
        // This overload opens the job list; EvCheckItemsTest passes the elevator action instead.
        signIn(mobile, "com.calsalia.property.plugin.action_joblist");
    }

    static void signIn(String mobile, String action) throws Exception {
        // Storage is marked mounted and the permissions are granted before any screen can check
        // them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(cn.com.firstpm.gj.R.id.et_phone_number)).setText(mobile);
        ((TextView) login.findViewById(cn.com.firstpm.gj.R.id.et_password)).setText("Gj123456");
        // The host screens use the host's own R class for their ids.
        login.findViewById(cn.com.firstpm.gj.R.id.tv_login).performClick();
        // next() removes the intent it returns, so this wait also consumes the login's started
        // activity.
        waitFor(() -> next() != null);
        Intent entry = new Intent("com.calsalia.property.moudle.crm_login_activity");
        entry.putExtra("plugin_gjuser_json", JSON.toJSONString(UserInfoUtils.getInstance().getUserInfo()));
        // With the default action this yields
        // {"action":"com.calsalia.property.plugin.action_joblist","data":""}.
        entry.putExtra("plugin_param", "{\"action\":\"" + action + "\",\"data\":\"\"}");
        entry.putExtra("is_new_host", true);
        // Only the entry's start-up matters here, so the activity itself is not kept.
        Robolectric.buildActivity(CrmLoginActivity.class, entry).setup();
        waitFor(() -> next() != null);
    }

    /** the camera's photo, handed to the callback that PhotoManager keeps (GalleryManagerActivity's part) */
    static void photo() throws Exception {
        // Discards the intent that the app started to take the photo, so the caller's next next()
        // sees the following screen.
        next();
        // nanoTime gives each call its own file, so two photos in one test never overwrite each
        // other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cam" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Reads the private callback on the PhotoManager singleton by reflection, so a tap that
        // asks for a photo must come first.
        Field callback = PhotoManager.class.getDeclaredField("iGalleryCallBack");
        callback.setAccessible(true);
        ((PhotoManager.IGalleryCallBack) callback.get(PhotoManager.getInstance()))
                .onGalleryPhotos(Collections.singletonList(file.getAbsolutePath()), true);
    }

    static Intent next() {
        // Returns null when nothing was started; a non-null result is removed from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Class<? extends Activity> nextType() throws Exception {
        // Peeks without removing, so the intent stays for the next() that follows; an empty queue
        // leaves i null and the next line throws.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Searches depth-first, pre-order, and returns the first TextView (buttons included) whose
     * whole text equals the string, or null when none does.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Testing instanceof in the loop condition makes a leaf view end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** a tap on the text: the clickable view around it, or its row of a list */
    static void tap(View root, String text) {
        // v is null when the text is absent, so callers wait on find before tapping.
        View v = find(root, text);
        // Climbs until a clickable view, or stops at a list row, whose clicks go through its
        // AdapterView instead.
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            // The row's position is taken from the list itself, and the item id comes from that
            // position.
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        // Runs the main looper's pending work so listeners and dialogs react before the caller
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
