/*
 * Follows an NFC read from the host's reading page to the plug-in page service and on to the
 * inspection page, without a real tag: the test delivers an NDEF intent to the running activity,
 * takes the service intent the app started, then runs PageService with that intent and checks the
 * activity it starts.
 */
package com.taldabex.guanjia.global.func.nfc;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;

import com.calsalia.fm.activity.FmPlanOrderInspectionNewActivity;
import com.calsalia.property.business.service.PageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plug-in asks the host to read an NFC card (PluginReceiver "NFCReadOperation"); the text on the
 * card goes to the work-order plug-in's page service together with the page that asked, which opens
 * the fm inspection of the card's device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GJNFCReadActivityTest {

    @Test
    public void cardTextGoesToThePluginPageService() {
        Application app = RuntimeEnvironment.getApplication();
        // The asking page's name rides in as PLUGIN_FROM_PAGE and must come back unchanged as
        // "from".
        Intent start = new Intent(app, GJNFCReadActivity.class)
                .putExtra(GJNFCReadActivity.PLUGIN_FROM_PAGE, "nfc_new_fm_inspection");
        ActivityController<GJNFCReadActivity> page = Robolectric.buildActivity(GJNFCReadActivity.class, start).setup();

        // A text record stores a language code before the text; page_data must hold only the text.
        NdefMessage card = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", "EQ-42")});
        // Delivers the discovered-tag intent to the already running page, as a tag read while it
        // is open would.
        page.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{card}));

        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals("com.calsalia.property.business.service.PageService", service.getComponent().getClassName());
        Bundle pages = service.getBundleExtra("pages_bundle");
        assertEquals("EQ-42", pages.getString("page_data"));
        assertEquals("nfc_new_fm_inspection", pages.getString("from"));
        assertTrue(page.get().isFinishing());

        // Flags 0 and start id 1 are the first plain start of the service.
        Robolectric.buildService(PageService.class, service).create().startCommand(0, 1);
        Intent inspection = shadowOf(app).getNextStartedActivity();
        // Resolving the intent gives the target activity whether the intent names its class or
        // only an action.
        assertEquals(FmPlanOrderInspectionNewActivity.class.getName(),
                app.getPackageManager().resolveActivity(inspection, 0).activityInfo.name);
        assertEquals("EQ-42", inspection.getStringExtra("nfcResult"));
    }
}
