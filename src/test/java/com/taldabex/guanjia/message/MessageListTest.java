/*
 * Exercises the message tab and chat screens on a signed-in session, with the IM client's local
 * store and the StubServer as the data sources. Tests seed conversations by inserting messages
 * straight into the IM store, by sending a plugin broadcast or by sending from a chat. They then
 * open a fresh message tab and poll its list until a row with the expected content appears or
 * disappears. row and tagged rebuild every adapter row to search them, views walks a view tree for
 * widgets of one class, and status reads a conversation's notification setting back from the IM
 * client. Every wait goes through MessageTestEnv.waitFor, so a missing row fails as a ten-second
 * timeout.
 */
package com.taldabex.guanjia.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.home.activity.GjMainActivity;
import com.taldabex.guanjia.message.activity.ConversationProprietorActivity;
import com.taldabex.guanjia.message.activity.ConversationPrivateActivity;
import com.taldabex.guanjia.message.adapter.MessagePersonPortraitAdapter;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.sdk.database.bean.MessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static com.taldabex.guanjia.message.MessageTestEnv.open;
import static com.taldabex.guanjia.message.MessageTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message tab lists the conversations of the IM store; a chat sends through it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageListTest extends SignedInTestBase {
    /**
     * Each call creates a new GjMainActivity that opens on TAB_MESSAGE, so every call yields its
     * own lv_message.
     */
    private static GjMainActivity openMessageTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GjMainActivity.class);
        intent.putExtra("tab", GjMainActivity.TAB_MESSAGE);
        return open(GjMainActivity.class, intent);
    }

    /** the row of the conversation list whose content is text, or null */
    private static View row(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // Rows are inflated anew with a null convertView, so the match reflects the adapter's
        // current data rather than what is drawn. The adapter null check lets callers poll before
        // the list has an adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Every row must contain a tv_message_content view; a row without one would make this
            // lookup throw a NullPointerException.
            if (text.equals(((TextView) row.findViewById(R.id.tv_message_content)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** the first row of the conversation list that shows the whole-staff group tag, or null */
    private static View tagged(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A visible tv_message_tag is taken as the marker of the whole-staff group row.
            if (row.findViewById(R.id.tv_message_tag).getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        return null;
    }

    /**
     * Collects matches depth-first in pre-order: the root comes first, then each child subtree in
     * index order. For a layout holding an EditText and then a Button, asking for EditText.class
     * yields just that EditText, so get(0) means the first match in this order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void messageTabListsWhatTheImStoreHolds() throws Exception {
        // Writes the message straight into the local IM store as received from u1002, with sender
        // and target the same; no server round trip is involved.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u1002", "u1002", null,
                TextMessage.obtain("三号楼水管已修好"), System.currentTimeMillis(), null);
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "三号楼水管已修好") != null);
        // the project's whole-staff group comes from the back end, marked with its tag
        waitFor(() -> tagged(list) != null);
    }

    /** In the forward screen's strip of picked chats, a row that showed a photo no longer shows it for a chat without one. */
    @Test
    public void aReusedPortraitRowDropsTheEarlierPhoto() throws Exception {
        // Encodes a real 24x24 PNG so the portrait loader has decodable bytes. saveFile returns
        // the address that is stored as the entity's icon URL.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MessageEntity withPhoto = new MessageEntity();
        withPhoto.setIconUrl(server.saveFile("head.png", png.toByteArray()));
        withPhoto.setConversationType(Conversation.ConversationType.PRIVATE.getValue());
        withPhoto.setConversationTitle("李工");
        // The second entity has no icon URL and is a discussion, so binding it must not leave a
        // photo behind.
        MessageEntity discussion = new MessageEntity();
        discussion.setConversationType(Conversation.ConversationType.DISCUSSION.getValue());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessagePersonPortraitAdapter adapter = new MessagePersonPortraitAdapter(host, Arrays.asList(withPhoto, discussion));
        ListView strip = new ListView(host);
        final View row = adapter.getView(0, null, strip);
        // The row is made the host's content so that it sits in a window while its image loads.
        host.setContentView(row);
        final RoundTextImageView portrait = row.findViewById(R.id.iv_portrait);
        // The drawable set during binding is captured first, so the wait can tell the loaded photo
        // apart from it.
        final Drawable placeholder = portrait.getDrawable();
        waitFor(() -> portrait.getDrawable() != null && portrait.getDrawable() != placeholder);
        Drawable photo = portrait.getDrawable();
        // Passing the already bound row as convertView takes the adapter's reuse path;
        // assertNotSame compares identity, so the earlier photo object must have been replaced.
        adapter.getView(1, row, strip);
        assertNotSame(photo, portrait.getDrawable());
    }

    @Test
    public void aClosedMessageTabIsNoLongerUpdated() throws Exception {
        // The controller is kept so the lifecycle can be driven by hand. The first screen is then
        // taken to destroyed before the message arrives.
        ActivityController<GjMainActivity> closed = Robolectric.buildActivity(GjMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GjMainActivity.class).putExtra("tab", GjMainActivity.TAB_MESSAGE)).setup();
        final ListView old = closed.get().findViewById(R.id.lv_message);
        closed.pause().stop().destroy();
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u1002", "u1002", null,
                TextMessage.obtain("门禁已恢复"), System.currentTimeMillis(), null);
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "门禁已恢复") != null);
        // row rebuilds views from the old adapter's data, so a null result means the destroyed
        // screen's adapter never received the new conversation.
        assertNull(row(old, "门禁已恢复"));
    }

    @Test
    public void orderMessageFromAPluginIsSentAndListed() throws Exception {
        // The plugin action broadcast carries the action name and the order as a JSON string. Its
        // orderTitle is what the message tab is expected to show.
        Intent plugin = new Intent("com.taldabex.guanjia.PluginAction");
        plugin.putExtra("action", "imOrderPrivate");
        plugin.putExtra("messageOrderBeanJson", "{\"orderId\":\"k1\",\"orderTitle\":\"报事工单-电梯故障\",\"type\":0,"
                + "\"orderContent\":\"3栋电梯停在5楼\",\"orderAddress\":\"3栋\","
                + "\"userNameList\":[\"李工\"],\"userImCodeList\":[\"u1002\"]}");
        RuntimeEnvironment.getApplication().sendBroadcast(plugin);
        // Idling the main looper delivers the broadcast; its receiver's started activity is then
        // read from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationPrivateActivity.class.getName(), chat.getComponent().getClassName());
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "报事工单-电梯故障") != null);
    }

    @Test
    public void longPressDeletesTheConversation() throws Exception {
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u1003", "u1003", null,
                TextMessage.obtain("请假一天"), System.currentTimeMillis(), null);
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "请假一天") != null);
        // A long press on the row's ll_message_layout opens the conversation menu as an
        // AlertDialog. The test picks the third item, at index 2.
        row(list, "请假一天").findViewById(R.id.ll_message_layout).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> row(list, "请假一天") == null);
        // The one-element array lets the anonymous callback hand its result to the lambda. It
        // starts non-null, so the wait passes only once onSuccess delivers a null conversation;
        // onError leaves it set, and the wait then times out.
        final Conversation[] left = {new Conversation(Conversation.ConversationType.PRIVATE, "")};
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "u1003",
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        left[0] = conversation;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        waitFor(() -> left[0] == null);
    }

    @Test
    public void sentMessageIsListedBack() throws Exception {
        // Under Robolectric the navigator's startActivity is only recorded, so the test reads that
        // intent back and launches it itself.
        ActivityNavigator.startPrivateConversation(RuntimeEnvironment.getApplication(), "李工", "u1002");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationPrivateActivity.class.getName(), intent.getComponent().getClassName());
        final ConversationPrivateActivity chat = open(ConversationPrivateActivity.class, intent);
        final View content = chat.findViewById(R.id.rong_content);
        // The conversation UI fills rong_content after the screen opens, so the test waits until
        // an EditText exists inside it.
        waitFor(() -> !views(content, EditText.class).isEmpty());
        views(content, EditText.class).get(0).setText("明天上午检查电梯");
        // Every button whose label equals the rc_ext_send string is clicked; contentEquals
        // compares against the button's CharSequence text.
        for (Button button : views(content, Button.class)) {
            if (chat.getString(R.string.rc_ext_send).contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // the chat lists it, and so does the message tab
        final ListView messages = views(content, ListView.class).get(0);
        // The chat's own list must hold exactly one entry after the send before the message tab is
        // checked.
        waitFor(() -> messages.getAdapter().getCount() == 1);
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "明天上午检查电梯") != null);
    }

    @Test
    public void longPressMutesAndUnmutesTheConversation() throws Exception {
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u1002", "u1002", null,
                TextMessage.obtain("收到"), System.currentTimeMillis(), null);
        final ListView list = openMessageTab().findViewById(R.id.lv_message);
        waitFor(() -> row(list, "收到") != null);

        row(list, "收到").findViewById(R.id.ll_message_layout).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(menu);
        // The same index, 1, is picked twice in this test: first to mute and then to unmute, so
        // that menu item toggles the setting.
        shadowOf(menu).clickOnItem(1);
        waitFor(() -> row(list, "收到").findViewById(R.id.item_disturb_iv).getVisibility() == View.VISIBLE);
        // The disturb icon alone could be set by the UI alone, so the setting is also read back
        // from the IM client.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status("u1002"));

        row(list, "收到").findViewById(R.id.ll_message_layout).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> row(list, "收到").findViewById(R.id.item_disturb_iv).getVisibility() == View.GONE);
        assertEquals(Conversation.ConversationNotificationStatus.NOTIFY, status("u1002"));
    }

    @Test
    public void aProprietorChatIsTitledWithTheOwnersName() throws Exception {
        // the seeded owner has no avatar
        final ConversationProprietorActivity chat = open(ConversationProprietorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationProprietorActivity.class)
                        .setData(Uri.parse("rong://cn.com.firstpm.gj/conversation/private?targetId=taldabex_h1&title=t")));
        // The URI passes the title t, so the wait only passes once the screen has replaced it with
        // the owner's name.
        waitFor(() -> "陈先生".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()));
    }

    /**
     * The callback writes into a one-element array, and a single main-looper idle lets it be
     * delivered. The result is null if onError fires or the callback has not run by then.
     */
    private static Conversation.ConversationNotificationStatus status(String targetId) {
        final Conversation.ConversationNotificationStatus[] status = new Conversation.ConversationNotificationStatus[1];
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus s) {
                        status[0] = s;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return status[0];
    }
}
