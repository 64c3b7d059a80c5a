/*
 * Records a problem on a focus through NewQualityOfflineRequest, then reloads the standard through
 * QualityApi and checks that the focus shows that problem. Both calls are asynchronous HTTP
 * requests to a StubServer, and the static URLs for them are pointed at it and restored in finally
 * before any parsing. `into` turns each callback into one slot of a shared answers array, and the
 * test waits on a slot before the next call, so the reload only starts once the record has been
 * answered.
 */
package com.calsalia.quality.newquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.QualityTestEnv;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityStandardDetailBean;
import com.selvevio.plugin.common.library.application.GlobleConstant;
import com.selvevio.plugin.common.library.offline.NewQualityOfflineRequest;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * A problem recorded on a focus of an inspection standard (the focus upload) shows on that focus
 * when the standard is loaded again from the server stand-in, whose open standard keeps its
 * complete button enabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FocusRecordTest {

    /**
     * Builds a callback that writes its outcome into answers[i], the raw body on success or
     * "failed: " plus the message on failure, so each wait ends either way and a failure shows up
     * later in the parse or the assertions.
     */
    private static HttpRequestAbstractCallBack into(final String[] answers, final int i) {
        return new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                answers[i] = result;
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                answers[i] = "failed: " + msg;
            }
        };
    }

    @Test
    public void problemOnAFocusShowsOnItsStandard() throws Exception {
        StubServer server = QualityTestEnv.signedIn();
        // One slot per request: 0 for the focus record and 1 for the standard reload.
        final String[] answers = new String[2];
        // Original URLs, kept for the finally block.
        String focusUrl = GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS;
        String itemUrl = ApiConfig.UrlPaths.taskItemUrl;
        // the plug-in's base-URL setting, as the host's environment choice applies it
        GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS = server.url() + GlobleConstant.NewQuality.BaseURL_API + focusUrl;
        ApiConfig.UrlPaths.taskItemUrl = server.url() + ApiConfig.UrlPaths.basePath + itemUrl;
        try {
            FocusProblemRequestBean problem = new FocusProblemRequestBean();
            // qf1111 is the focus id the reloaded standard must list first, and the memo is what
            // must appear under it.
            problem.setId("qf1111");
            problem.setStatus(2);
            problem.setMemo("大堂有水渍");
            problem.setDeductionScore(1);
            NewQualityOfflineRequest.submitFocusRecord(problem, into(answers, 0));
            // Waiting here orders the two requests, so the reload sees the recorded problem.
            BackEndTestEnv.waitFor(() -> answers[0] != null);
            QualityApi.queryRouteTemplate("k11", "qi111", null, "qs101", "1", into(answers, 1));
            BackEndTestEnv.waitFor(() -> answers[1] != null);
        } finally {
            GlobleConstant.NewQuality.URL_FINISH_TASK_ITEM_FOCUS = focusUrl;
            ApiConfig.UrlPaths.taskItemUrl = itemUrl;
            server.stop();
        }

        // Parsing happens after the server has stopped, because the body was already captured as a
        // string; a "failed: " answer would not parse into the bean here.
        QualityStandardBean standard = JSON.parseObject(answers[1], QualityStandardDetailBean.class).getData();
        assertFalse(standard.isBtnItem());
        // One problem counted on the standard, from the single record sent.
        assertEquals(1, standard.getProblemNum());
        TaskItemFocusDtoList focus = standard.getTaskItemFocusDtoList().get(0);
        assertEquals("qf1111", focus.getId());
        assertEquals("大堂有水渍", focus.getTaskItemFocusOrderDtoList().get(0).getMemo());
    }
}
