package com.calsalia.property.crm;

import static com.calsalia.property.crm.CrmDispatchTest.detail;
import static com.calsalia.property.crm.CrmJobFlowTest.next;
import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobtransmit.activity.JobTranSmitActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.StubServerTestBase;
import com.selvevio.sdk.eventbus.EventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After a reply reloads an order's detail, its first button passes the order on (转单) again. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, qualifiers = "w400dp-h4000dp", instrumentedPackages = "com.calsalia.property.crm.transmitreply")
public class CrmTransmitAfterReplyTest extends StubServerTestBase {
    @Test
    public void afterAReplyTheReloadedDetailStillPassesTheOrderOn() throws Exception {
        CrmJobFlowTest.signIn("13800000001");
        Activity detail = detail("k2");
        TextView first = detail.findViewById(R.id.btn_first);
        ViewPager pages = detail.findViewById(R.id.view_pager);
        waitFor(() -> detail.getString(R.string.order_transmit).equals(first.getText().toString()));
        // on the follow-up page the first button replies; a reply reloads the detail on its first page
        pages.setCurrentItem(1);
        waitFor(() -> detail.getString(R.string.reply).equals(first.getText().toString()));
        EventAction<String> replied = new EventAction<>(EventType.CRM_REPLY_SUCCESS);
        replied.data1 = "k2";
        EventBusManager.getInstance().post(replied);
        waitFor(() -> detail.getString(R.string.order_transmit).equals(first.getText().toString()));
        first.performClick();
        assertEquals(JobTranSmitActivity.class.getName(), next().getComponent().getClassName());
    }
}
