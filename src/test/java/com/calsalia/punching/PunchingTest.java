/*
 * Exercises PunchingActivity and PunchingRecordActivity against the shared StubServer from
 * PunchTestEnv. setUp signs in, empties the server's punches table and grants fine location.
 * checkInfo fetches today's punch info the way the entry does, open starts the punch page with it,
 * and punches counts stored rows per ruleTimeId. The tests show that a punch in the open window is
 * stored and one in a closed window is refused with a toast. A user already punched in punches
 * out, after a confirmation dialog or at the time to leave, and the records page lists today's
 * punch and shows none for the previous month. One test checks that a BaseViewPagerFragmentAdapter
 * subclass adds its page.
 */
package com.calsalia.punching;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsalia.punching.activity.PunchingActivity;
import com.calsalia.punching.activity.PunchingRecordActivity;
import com.calsalia.punching.adapter.BaseViewPagerFragmentAdapter;
import com.calsalia.punching.bean.CheckInfoBean;
import com.calsalia.punching.request.PunchRequest;
import com.selvevio.sdk.BackEndTestEnv;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Punching against the server stand-in: a punch of the check time whose window is open, at a place
 * of the rule, is kept; a punch of a time outside its window is refused; the month's records show
 * the day punched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PunchingTest {
    /**
     * Id of the signed-in user; punches counts only this user's rows.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        // The server lives for the whole run, so rows from an earlier test would otherwise change
        // dutyStatus and the punch counts.
        userId = PunchTestEnv.signIn().getId();
        // each test starts a day not yet punched (one server a run)
        PunchTestEnv.server.store().table("punches").clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location lets the punch page read its position without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** today's punch info as the entry hands it to the punch page */
    private CheckInfoBean.DataBean checkInfo() throws Exception {
        // Only onSuccessCallBack is overridden, so the slot is filled by a successful answer
        // alone.
        final String[] answer = new String[1];
        PunchRequest.queryBaseCheckInfo(new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                answer[0] = result;
            }
        });
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return JSON.parseObject(answer[0], CheckInfoBean.class).getData();
    }

    private PunchingActivity open(CheckInfoBean.DataBean data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PunchingActivity.class);
        // Passes the data under the same extra the entry fills, so the page starts as it would
        // from the entry.
        intent.putExtra(PunchingActivity.INTENT_DATA, data);
        return Robolectric.buildActivity(PunchingActivity.class, intent).setup().get();
    }

    private int punches(String ruleTimeId) {
        int n = 0;
        // Adds 1 for each of the user's rows whose ruleTimeId matches; two rows for "on" and one
        // for "off" give punches("on") == 2.
        for (JSONObject p : PunchTestEnv.server.store().where("punches", "userId", userId)) {
            n += ruleTimeId.equals(p.getString("ruleTimeId")) ? 1 : 0;
        }
        return n;
    }

    /**
     * Inserts an "on" row dated today straight into the store, so the next checkInfo reports the
     * user as punched in without going through the page.
     */
    private void punchedInThisMorning() {
        JSONObject in = new JSONObject();
        in.put("userId", userId);
        // The date is formatted as yyyy-MM-dd, the same as the server's rows, so the server counts
        // the row as today's.
        in.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        in.put("ruleTimeId", "on");
        in.put("time", System.currentTimeMillis());
        in.put("loName", "翠湖花园服务中心");
        PunchTestEnv.server.store().insert("punches", in);
    }

    @Test
    public void punchInTheOpenWindowIsKept() throws Exception {
        CheckInfoBean.DataBean data = checkInfo();
        // On a fresh day the info reports canSign 0.
        assertEquals(0, data.getCanSign());
        // The page punches the first check message, so this is the id the stored row must carry.
        String ruleTimeId = data.getCheckMsg().get(0).getRuleTimeId();
        final PunchingActivity activity = open(data);
        assertEquals(View.VISIBLE, activity.findViewById(com.calsalia.punching.R.id.iv_click).getVisibility());

        activity.findViewById(com.calsalia.punching.R.id.iv_click).performClick();
        // The completion panel becomes visible only after the server has accepted the punch.
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(com.calsalia.punching.R.id.ll_punch_complete).getVisibility() == View.VISIBLE;
            }
        });
        // The punch is made at a place of the rule, and the location text ends with that place's
        // name.
        assertTrue(((TextView) activity.findViewById(com.calsalia.punching.R.id.tv_punch_location)).getText().toString()
                .endsWith("云山小区服务中心"));
        // Exactly one row is stored for the check time punched.
        assertEquals(1, punches(ruleTimeId));
    }

    @Test
    public void punchOutsideItsWindowIsRefused() throws Exception {
        CheckInfoBean.DataBean data = checkInfo();
        // the closed check time first: the page punches checkMsg[0]
        List<CheckInfoBean.DataBean.CheckMsgBean> msgs = data.getCheckMsg();
        // Reverses the list in place, so the page receives it with the closed check time first;
        // two entries [open, closed] become [closed, open].
        Collections.reverse(msgs);
        String closed = msgs.get(0).getRuleTimeId();
        final PunchingActivity activity = open(data);

        activity.findViewById(com.calsalia.punching.R.id.iv_click).performClick();
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refusal shows only as a toast, so the test waits for its text.
                return "不在打卡时间内".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The completion panel stays GONE and no row is stored for the closed time.
        assertEquals(View.GONE, activity.findViewById(com.calsalia.punching.R.id.ll_punch_complete).getVisibility());
        assertEquals(0, punches(closed));
    }

    @Test
    public void punchedInPunchesOutAfterConfirming() throws Exception {
        punchedInThisMorning();
        CheckInfoBean.DataBean data = checkInfo();
        // The seeded "on" row makes the server report dutyStatus 1.
        assertEquals(1, data.getDutyStatus());
        final PunchingActivity activity = open(data);

        activity.findViewById(com.calsalia.punching.R.id.iv_click).performClick();
        // before the time to leave the page asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog appears only before the time to leave, so the check lets the test pass at any
        // time of day.
        if (ask != null && ask.isShowing()) {
            // The positive button confirms punching out early.
            ask.findViewById(com.taldabex.qddialog.R.id.btnPositive).performClick();
        }
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refresh link of the completion panel shows once the punch-out is stored.
                return activity.findViewById(com.calsalia.punching.R.id.tv_punch_complete_refresh).getVisibility() == View.VISIBLE;
            }
        });
        // Punching out stores a row under ruleTimeId "off".
        assertEquals(1, punches("off"));
    }

    @Test
    public void punchedInPunchesOutAtTheTimeToLeave() throws Exception {
        punchedInThisMorning();
        CheckInfoBean.DataBean data = checkInfo();
        // the screen's clock reaches the time to leave with its first tick
        long leave = Long.parseLong(data.getCheckMsg().get(0).getTargetTime());
        // The bean holds the time as text, so the shifted value is written back as a String.
        data.setCurrentTime(String.valueOf(leave - 1));
        final PunchingActivity activity = open(data);

        activity.findViewById(com.calsalia.punching.R.id.iv_click).performClick();
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(com.calsalia.punching.R.id.tv_punch_complete_refresh).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(1, punches("off"));
    }

    @Test
    public void recordsShowTheDayPunched() throws Exception {
        // The waits inside recordsOfToday serve as the assertions.
        recordsOfToday();
    }

    @Test
    public void aMonthWithoutPunchesShowsNoRecords() throws Exception {
        PunchingRecordActivity records = recordsOfToday();
        final ListView list = (ListView) records.findViewById(com.calsalia.punching.R.id.lv_record);

        // The previous month has no rows, because setUp emptied the table and only today's punch
        // was added.
        records.findViewById(com.calsalia.punching.R.id.ll_pre_month).performClick();
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list empties once the previous month's records have loaded.
                return list.getAdapter().getCount() == 0;
            }
        });
    }

    @Test
    public void aPagerOfASubclassOfThePagerAdapterShowsItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The fragment pager adapter uses the container's id when it adds pages, so the pager
        // needs an id before it gets its adapter.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final Fragment page = new Fragment();
        // Anonymous subclass with a single page, to check that the base adapter adds what getItem
        // returns.
        pager.setAdapter(new BaseViewPagerFragmentAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                return page;
            }
        });
        // Runs the pending fragment transaction, so the page is attached before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }

    /** punches now, then opens the records: the month's list shows today's punch */
    private PunchingRecordActivity recordsOfToday() throws Exception {
        // Punches through PunchRequest rather than the page, using the first check time and the
        // first place's range and coordinates.
        CheckInfoBean.DataBean data = checkInfo();
        CheckInfoBean.DataBean.LocationsBean place = data.getLocations().get(0);
        final boolean[] done = new boolean[1];
        PunchRequest.submitPunch(data.getCheckMsg().get(0).getRuleTimeId(), null, place.getRange(), null, null,
                place.getLatitude(), place.getLongitude(), new HttpRequestAbstractCallBack() {
                    @Override
                    public void onSuccessCallBack(String result) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailureCallBack(HttpException e, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });

        // Opened without extras, the records page shows the current month, which holds the punch
        // just made.
        PunchingRecordActivity records = Robolectric.buildActivity(PunchingRecordActivity.class).setup().get();
        final ListView list = (ListView) records.findViewById(com.calsalia.punching.R.id.lv_record);
        BackEndTestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one record, today's punch, is expected.
                return list.getAdapter().getCount() == 1;
            }
        });
        return records;
    }
}
