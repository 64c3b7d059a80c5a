/*
 * Submits a reply and a transfer for order k1 without their screens, against a StubServer that
 * this test starts and stops itself. Each request carries a text and two photo paths: one points
 * at a JPEG written to the cache, and the other at a file this code never writes. Storage is
 * mounted, permissions are granted, the CRM sign-in is done and the upload URL points at the stub.
 * Then ReplySubmitTask.submit and TransmitJobPresenter.transmit are called. assertOneUploadedPhoto
 * finds the order step by its memo and requires exactly one path that starts with "http".
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.business.jobtransmit.bean.CrmTransmitJobParamBean;
import com.calsalia.property.business.reply.bean.CrmReplyParams;
import com.calsalia.property.reply.task.ReplySubmitTask;
import com.calsalia.property.transmit.presenter.TransmitJobPresenter;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.plugin.common.library.bean.AccessBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * A reply and a transfer (转单) sent as CrmReplyActivity and JobTranSmitActivity send them, with one photo
 * whose file is gone from the phone: the photo still there reaches the order's step as its uploaded address.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.crm.photos")
public class CrmReplyTransmitPhotosTest {

    @Test
    public void aPhotoStillOnThePhoneReachesTheReplyAndTheTransfer() throws Exception {
        PluginTestEnv.init();
        // BitMapUtils compresses a photo to external storage before the upload
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The finally block stops the server even when an assertion fails.
        StubServer server = StubServer.start(0);
        try {
            PropertyTestEnv.signInCrm(server, "13800000002");
            // the upload gateway, as the app's start sets it (GJApplicationUtils.selectEnv)
            UpLoadConstant.Upload.UploadURL = server.url() + "upload-api";
            UpLoadConstant.initUploadUrl();

            CrmReplyParams reply = new CrmReplyParams();
            // The same order k1 receives both the reply step and the transfer step, which are told
            // apart by their memo texts.
            reply.setJobId("k1");
            reply.setOption(2);
            reply.setBackcall(details("灯泡已换"));
            reply.setCustomize(new ArrayList<>());
            // The call is not waited on here; assertOneUploadedPhoto waits for the resulting step.
            new ReplySubmitTask(RuntimeEnvironment.getApplication(), reply, "test").submit();
            assertOneUploadedPhoto(server, "回复：灯泡已换");

            CrmTransmitJobParamBean transmit = new CrmTransmitJobParamBean();
            transmit.setJobid("k1");
            // The transfer tag "派错单" with code "1" is the one CrmTransmitTest taps on screen.
            transmit.setDiccode("1");
            transmit.setDicname("派错单");
            transmit.setJobdetails(details("请王主任处理"));
            transmit.setCustomize(new ArrayList<>());
            // Receiver u1001 named "王主任" is the one the screen-driven transfer test expects as
            // assignee.
            transmit.setTransmitpid("u1001");
            transmit.setTransmitpname("王主任");
            new TransmitJobPresenter(RuntimeEnvironment.getApplication(), transmit).transmit();
            assertOneUploadedPhoto(server, "转发给 王主任（派错单）：请王主任处理");
        } finally {
            server.stop();
        }
    }

    /** the text, a photo taken, and a photo whose file was deleted since */
    private static List<AccessBean> details(String text) throws Exception {
        // Type 1 carries the text, and type 2 carries a photo path.
        List<AccessBean> details = new ArrayList<>();
        details.add(bean(1, text));
        File taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cam" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(taken)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        details.add(bean(2, taken.getAbsolutePath()));
        // "gone.jpg" is built only as a path and never written, so the upload finds no file for
        // it.
        details.add(bean(2, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getAbsolutePath()));
        return details;
    }

    private static AccessBean bean(int type, String path) {
        AccessBean bean = new AccessBean();
        bean.setType(type);
        bean.setPath(path);
        return bean;
    }

    /**
     * Local paths start with "/", so only an address returned by the upload passes the "http"
     * filter; the count of 1 means the written photo was uploaded and the missing one produced no
     * address.
     */
    private static void assertOneUploadedPhoto(StubServer server, String memo) throws Exception {
        waitFor(() -> step(server, memo) != null);
        List<String> uploaded = new ArrayList<>();
        for (Object o : step(server, memo).getJSONArray("reBackDetail")) {
            String path = ((JSONObject) o).getString("path");
            if (path.startsWith("http")) {
                uploaded.add(path);
            }
        }
        assertEquals(1, uploaded.size());
    }

    private static JSONObject step(StubServer server, String memo) {
        JSONArray steps = server.store().find("tasks", "id", "k1").getJSONArray("steps");
        // A missing steps array counts as no match, so waitFor keeps polling instead of failing.
        for (int i = 0; steps != null && i < steps.size(); i++) {
            // The first step whose memo equals the expected text is returned.
            if (memo.equals(steps.getJSONObject(i).getString("memo"))) {
                return steps.getJSONObject(i);
            }
        }
        return null;
    }
}
