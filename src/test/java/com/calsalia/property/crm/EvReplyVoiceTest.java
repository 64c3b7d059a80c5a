/*
 * Four tests of the voice and text reply paths. The first opens elevator order 3002 and presses
 * the reply dialog's talk button. It denies the microphone and checks the toast, then grants it,
 * records, sends, and finds a reply review with a .m4a sound on the stored order. The second
 * builds ReplyDialog on a plain screen to check where the permission request goes and what the
 * listener receives. The third checks that the text dialogs report their text. The fourth plays
 * two cached voices through the shared DownLoadFileUtils player and checks that the first player
 * is released.
 */
package com.calsalia.property.crm;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsalia.property.R;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.framwork.utils.DownLoadFileUtils;
import com.calsalia.property.framwork.widget.dialog.EditTextDialog;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.calsalia.property.framwork.widget.dialog.ReplyDialog;
import com.calsalia.property.framwork.widget.dialog.ReplyTextDialog;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.sdk.StubServerTestBase;
import com.selvevio.sdk.audio.AudioPlayer;
import com.selvevio.sdk.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


/** An elevator order's voice reply: the detail asks for the microphone, says so when denied, and sends the voice once allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.liftreply")
public class EvReplyVoiceTest extends StubServerTestBase {
    @Test
    public void theReplyAsksForTheMicrophoneAndSendsTheVoice() throws Exception {
        CrmJobFlowTest.signIn("13800000002", "com.calsalia.property.plugin.action_elevetor");
        Activity detail = CrmJobFlowTest.liftOrder(3002, 5, 2);
        TextView reply = detail.findViewById(R.id.activity_job_detail_one);
        // The reply button is the detail's first button; it is awaited until the detail has set
        // its label.
        waitFor(() -> "回复".equals(reply.getText().toString()));
        reply.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View talk = dialog.findViewById(R.id.job_detail_speak_dialog_anSH);
        // A press (down time 0, event time 0, x 0, y 0) on the talk button starts recording, which
        // first asks for the microphone.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The request is made on the detail activity, so its shadow holds it.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // Delivers the denial the way the system would call back, which should make the screen
        // show the toast checked next.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得录音权限，请在设置中打开", ShadowToast.getTextOfLatestToast());

        // Granted on the application, so the next press finds the permission and records at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Lets some time pass between press and release.
        Thread.sleep(100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // what the microphone recorded (Robolectric's recorder writes no file)
        Field recorded = dialog.getClass().getDeclaredField("mp3FilePath");
        recorded.setAccessible(true);
        // Writes eight bytes so a non-empty file exists at the recorded path when the send uploads
        // it.
        Files.write(new File((String) recorded.get(dialog)).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        dialog.findViewById(R.id.job_detail_speak_dialog_TjRecode).performClick();
        JSONObject order = server.store().find("liftOrders", "orderId", 3002);
        // The reviews array exists only once the reply has reached the store.
        waitFor(() -> order.getJSONArray("reviews") != null);
        // Index 0: the reply is the first review on order 3002.
        JSONObject voice = order.getJSONArray("reviews").getJSONObject(0);
        assertEquals("回复", voice.getString("orderReviewTypeName"));
        assertTrue(voice.getString("soundUrl").endsWith(".m4a"));
    }

    /** the CRM reply dialog asks its screen for the microphone and hands the recorded voice to its listener */
    @Test
    public void theReplyDialogRecordsForItsScreen() throws Exception {
        // A bare Activity hosts the dialog, so any permission request can only come from the
        // dialog asking this screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<AccessBean> replied = new ArrayList<>();
        ReplyDialog dialog = new ReplyDialog(screen, new OnDialogCallbackListener() {
            @Override
            public void onReplyCallback(List<AccessBean> accessBeans) {
                replied.addAll(accessBeans);
            }
        });
        dialog.findViewById(R.id.job_detail_speak_dialog_image_wenzi).performClick();
        View talk = dialog.findViewById(R.id.job_detail_speak_dialog_anSH);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The request is recorded on the screen that was passed to the constructor.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(100);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // No bytes are written to the recorded path here; only what reaches the listener is
        // checked.
        dialog.findViewById(R.id.job_detail_speak_dialog_TjRecode).performClick();
        assertEquals(1, replied.size());
        // One entry with type 3 and a .m4a path is expected for the recorded voice.
        assertEquals(3, replied.get(0).getType());
        assertTrue(replied.get(0).getPath().endsWith(".m4a"));
    }

    /** the text reply and urge dialogs hand the typed text to their screen's listener */
    @Test
    public void theTextDialogsReportTheTypedText() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> typed = new ArrayList<>();
        // The prefixes record which callback fired, so the text shows both the order of the calls
        // and that each dialog called only its own callback.
        OnDialogCallbackListener listener = new OnDialogCallbackListener() {
            @Override
            public void onReplyTextCallback(String content) {
                typed.add("reply " + content);
            }

            @Override
            public void onEditTextCallback(String content) {
                typed.add("urge " + content);
            }
        };
        Dialog reply = new ReplyTextDialog(screen, listener);
        ((TextView) reply.findViewById(R.id.editText_dialog)).setText("已处理");
        reply.findViewById(R.id.ok_dialog).performClick();
        Dialog urge = new EditTextDialog(screen, listener);
        ((TextView) urge.findViewById(R.id.editText_dialog)).setText("请尽快");
        urge.findViewById(R.id.ok_dialog).performClick();
        // Each dialog called back exactly once, the reply dialog before the urge dialog.
        assertEquals("[reply 已处理, urge 请尽快]", typed.toString());
        // OK also dismisses both dialogs.
        assertFalse(reply.isShowing() || urge.isShowing());
    }

    /** a voice tapped while another still plays stops and releases the player of the other */
    @Test
    public void aSecondVoiceReleasesThePlayerOfTheFirst() throws Exception {
        // Every data source gets a 60000 ms duration and no preparation delay, so both players can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // DownLoadFileUtils keeps its AudioPlayer in mPlayer, and that player keeps the current
        // MediaPlayer in mMediaPlayer; both are private and read by reflection.
        Field player = DownLoadFileUtils.class.getDeclaredField("mPlayer");
        Field media = AudioPlayer.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        media.setAccessible(true);
        List<MediaPlayer> played = new ArrayList<>();
        for (String url : new String[]{"http://127.0.0.1:9/a.m4a", "http://127.0.0.1:9/b.m4a"}) {
            // both voices were downloaded before
            DefaultSpUtils.getInstance().putString("crmDownloadedFile_" + url, File.createTempFile("voice", ".m4a").getPath());
            new AudioDownloader(screen).downloadAudio(url);
            // Takes the MediaPlayer in use after each call, so played holds the first and the
            // second player.
            played.add((MediaPlayer) media.get(player.get(DownLoadFileUtils.getInstance())));
        }
        // END is the state Robolectric gives a MediaPlayer after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played.get(0)).getState());
        assertTrue(played.get(1).isPlaying());
    }
}
