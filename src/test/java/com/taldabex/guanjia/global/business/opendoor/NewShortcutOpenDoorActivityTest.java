/*
 * Opens the shortcut door page under two user states set through UserInfoUtils and checks that it
 * finishes at once with the matching toast; open prepares Robolectric's app for the page's native
 * library loading and sounds before building it.
 */
package com.taldabex.guanjia.global.business.opendoor;

import cn.com.firstpm.gj.R;

import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shortcut door page opens a door only for a signed-in user with door rights; otherwise it
 * says why and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewShortcutOpenDoorActivityTest {

    private NewShortcutOpenDoorActivity open() {
        // Fresco's SoLoader needs a native library folder, which Robolectric's app does not set
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        // the page's success and failure sounds
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup runs the page through its start-up lifecycle, so any finish or toast it makes at
        // start-up is already visible when this returns.
        return Robolectric.buildActivity(NewShortcutOpenDoorActivity.class).setup().get();
    }

    @Test
    public void signedOutUserIsToldAndThePageCloses() {
        // UserInfoUtils is a shared singleton, so the user state is set before open, never after,
        // and each test sets its own.
        UserInfoUtils.getInstance().removeUserInfo();
        NewShortcutOpenDoorActivity page = open();
        assertTrue(page.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_logged_in_opendoor),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutDoorRightsIsToldAndThePageCloses() {
        // A user with only an id and a token is the signed-in case that carries no door data.
        UserInfoBean user = new UserInfoBean();
        user.setId("u1");
        user.setUserToken("token");
        UserInfoUtils.getInstance().setUserInfo(user);
        NewShortcutOpenDoorActivity page = open();
        assertTrue(page.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.open_door_none_authorization),
                ShadowToast.getTextOfLatestToast());
    }
}
