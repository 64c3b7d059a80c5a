/*
 * Drives CrmJobService against a StubServer as a signed-in handler: it searches a community's
 * material, checks the first hit has 20 in stock, draws 3 and checks both the toast and the stock
 * row (20 − 3 = 17), then asks for 18 of the 17 left and checks the refusal. Every request gets
 * its callback from callBack(), which clears the shared answer slot before the request is sent, so
 * each waitFor sees only the answer to its own request.
 */
package com.calsalia.property.crm.service;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.PropertyTestEnv;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.crm.bean.CrmBaseResponse;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.calsalia.property.crm.bean.CrmSearchMaterialResponse;
import com.selvevio.plugin.common.library.PluginTestEnv;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stub.server.StubServer;

/**
 * The handler finds a material of his community's stock (CrmSearchMaterialActivity) and draws it for his
 * order (CrmConfirmApplyForMaterialActivity): the stock goes down on the server stand-in, and drawing
 * more than is left is refused with the message the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: BaseUrlConfig prefixes the CRM paths once per process
@Config(sdk = 35, application = Application.class, instrumentedPackages = "com.calsalia.property.crm.material")
public class CrmMaterialDrawTest {
    /**
     * Single slot shared by the callbacks and the test thread; null means the current request has
     * not answered yet.
     */
    private final String[] answer = new String[1];

    @Test
    public void drawnMaterialLeavesTheStockAndTooMuchIsRefused() throws Exception {
        PluginTestEnv.init();
        StubServer server = StubServer.start(0);
        try {
            // Requests need a signed-in CRM user, so sign-in comes before the search.
            PropertyTestEnv.signInCrm(server, "13800000002");

            CrmMaterialBean query = new CrmMaterialBean();
            query.setOrgId("p1");
            query.setMaterialName("灯泡");
            CrmJobService.searchMaterial(query, callBack());
            waitFor(() -> answer[0] != null);
            // The first material in the search response must be the bulb, since the later draws
            // reuse this bean.
            CrmMaterialBean bulb = JSON.parseObject(answer[0], CrmSearchMaterialResponse.class).getData().getMaterialResponsesList().get(0);
            assertEquals(20, bulb.getMaterialCurrentAmount());

            // The bean returned by the search is reused, so the draw carries that material's own
            // identifiers along with the new amount.
            bulb.setDeliveryAmount(3);
            CrmJobService.submitConfirmMaterial("k1", Collections.singletonList(bulb), callBack());
            waitFor(() -> answer[0] != null);
            assertEquals("领料申请已提交", JSON.parseObject(answer[0], CrmBaseResponse.class).getData().getToast());
            // Reads the stock row straight from the server's store rather than searching again: 20
            // before, minus the 3 drawn, leaves 17.
            assertEquals(17, server.store().find("crmStock", "wareHouseId", "202").getIntValue("materialCurrentAmount"));

            // 18 is more than the 17 left after the first draw, so this request is expected to
            // fail.
            bulb.setDeliveryAmount(18);
            CrmJobService.submitConfirmMaterial("k1", Collections.singletonList(bulb), callBack());
            waitFor(() -> answer[0] != null);
            // The failure callback adds the "failed: " prefix, so this compares the server's
            // refusal message.
            assertEquals("failed: LED 灯泡 9W 库存不足", answer[0]);
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    /**
     * Java evaluates arguments before the call, so the slot is cleared before each request goes
     * out; without the reset, waitFor would return at once on the previous answer.
     */
    private HttpRequestAbstractCallBack callBack() {
        answer[0] = null;
        return new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                answer[0] = result;
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // The prefix lets a failure be told apart from a success body in the same slot.
                answer[0] = "failed: " + msg;
            }
        };
    }
}
