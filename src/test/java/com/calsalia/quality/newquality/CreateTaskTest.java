/*
 * Checks that a temporary task created on the phone still carries exactly one photo when its first
 * submit fails and the user submits again. The test signs in against a StubServer and rewrites
 * static URL fields so that the image upload and, in turn, the create request go where it chooses.
 * It then fills the create screen's fields, hands in a photo through the gallery observer and a
 * remind time through an activity result, and taps submit twice. The finally block puts the static
 * URLs back and stops the server, whatever the outcome.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.newquality.activity.QualityCreateTaskActivity;
import com.calsalia.quality.newquality.activity.QualityRemindTimeActivity;
import com.calsalia.quality.newquality.bean.QualityRemindTimeBean;
import com.selvevio.image.gallery.observer.ObserverSingleton;
import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.sdk.BackEndTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stub.server.StubServer;

/**
 * A temporary task made on the phone reaches the server with its photo, also when the first
 * submit failed and the user sends it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CreateTaskTest {

    @Test
    public void taskSentAgainAfterAFailureKeepsItsPhoto() throws Exception {
        // Starts the StubServer and signs in; the store it keeps is queried at the end for the
        // created task.
        StubServer server = QualityTestEnv.signedIn();
        // Both original URLs are kept so that the finally block can restore these static fields
        // for later tests.
        String createUrl = ApiConfig.UrlPaths.addTemporaryTaskUrl;
        String uploadUrl = UpLoadConstant.Upload.URL_UPLOAD_IMG;
        // the upload gateway's base URL, as the host's environment choice applies it
        UpLoadConstant.Upload.URL_UPLOAD_IMG = server.url() + "upload-api" + uploadUrl;
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 40 by 30 JPEG written to the cache dir is the photo file whose path is handed
                // in below.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // setup() brings the screen to resumed, so its views exist and their listeners are set
            // before the fields are filled.
            final QualityCreateTaskActivity create = Robolectric.buildActivity(QualityCreateTaskActivity.class).setup().get();
            ((EditText) create.findViewById(R.id.et_task_title)).setText("大堂灯具巡查");
            ((EditText) create.findViewById(R.id.et_task_content)).setText("检查大堂吊灯");
            // the times as the time picker writes them
            ((TextView) create.findViewById(R.id.tv_start_time_select)).setText("2098-01-01 09:00");
            ((TextView) create.findViewById(R.id.tv_task_end_time_select)).setText("2098-01-01 18:00");
            // the camera's photo, as the gallery screen that the add cell opens hands it on
            ((GridView) create.findViewById(R.id.gv_add_photo)).performItemClick(null, 0, 0);
            // The photo path reaches the screen through the ObserverSingleton, which follows the
            // add-cell click just above.
            ObserverSingleton.getInstance().notifySelect(new ArrayList<>(Collections.singletonList(photo.getPath())), true);

            // The remind time comes from another activity: the click must start
            // QualityRemindTimeActivity, and its answer is delivered with receiveResult.
            create.findViewById(R.id.tv_select_remind_time).performClick();
            Intent pick = shadowOf(create).getNextStartedActivity();
            assertEquals(QualityRemindTimeActivity.class.getName(), pick.getComponent().getClassName());
            // Lead type 1 with its name is passed back under INTENT_TIME as the picker's choice.
            QualityRemindTimeBean.DataBean.LeadTypesBean lead = new QualityRemindTimeBean.DataBean.LeadTypesBean();
            lead.setType(1);
            lead.setName("提前15分钟");
            shadowOf(create).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putExtra(QualityRemindTimeActivity.INTENT_TIME, lead));

            // the photo goes up, then the network drops before the task is made
            ApiConfig.UrlPaths.addTemporaryTaskUrl = "http://127.0.0.1:9" + ApiConfig.UrlPaths.basePath + createUrl;
            // The bottom button is the submit control, and its enabled state and the screen's
            // finishing are what the waits poll.
            final TextView submit = create.findViewById(R.id.bottomBtns_button1);
            submit.performClick();
            // Idles the main looper on each poll so that callbacks posted by the failing request
            // run; the button enabled again marks the end of the first submit.
            BackEndTestEnv.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return submit.isEnabled();
            });

            // the network is back and the user taps again, after the button's double-tap window
            ApiConfig.UrlPaths.addTemporaryTaskUrl = server.url() + ApiConfig.UrlPaths.basePath + createUrl;
            // 1.1 seconds is longer than the button's window, so the second tap is not dropped; a
            // dropped tap would leave the next wait without the screen ever finishing.
            Thread.sleep(1100);
            submit.performClick();
            // The screen finishing marks a successful create on the second try.
            BackEndTestEnv.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return create.isFinishing();
            });

            // Finds the task by its description in the server's tasks collection; one attachment
            // means the photo was neither lost after the failure nor sent twice.
            JSONObject task = server.store().find("tasks", "taskDesc", "大堂灯具巡查");
            assertEquals(1, task.getJSONArray("attachDtos").size());
        } finally {
            // Restored whatever the outcome, since these static fields outlive this test.
            ApiConfig.UrlPaths.addTemporaryTaskUrl = createUrl;
            UpLoadConstant.Upload.URL_UPLOAD_IMG = uploadUrl;
            server.stop();
        }
    }
}
