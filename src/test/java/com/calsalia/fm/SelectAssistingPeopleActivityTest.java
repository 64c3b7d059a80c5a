/*
 * Checks the ratio rules on the assisting-people page and the Chinese number labels. open() passes
 * the workers as a parcelable list with isHaveSelectedPeple set. It then runs setup() (create,
 * start, resume, visible) so the save button exists and can be clicked. The subscriber keeps only
 * FMJOB_ISFINISHED_WORKER_CALLBACK events, whose data1 carries the worker list sent back to the
 * finish page.
 */
package com.calsalia.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calsalia.fm.activity.SelectAssistingPeopleActivity;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.utils.NumberToChinese;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Ratios of the assisting people on the finish page: every one needs a ratio, and a total under
 * 100 goes straight back to the finish page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SelectAssistingPeopleActivityTest {
    /**
     * Only finish-page worker events, so other EventBus traffic does not affect the counts
     * asserted below.
     */
    private final List<EventAction> events = new ArrayList<>();

    @Before
    public void setUp() {
        FmTestEnv.hostUser();
        FmTestEnv.storeFmUser();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventAction action) {
        if (action.getType() == EventType.FMJOB_ISFINISHED_WORKER_CALLBACK) {
            events.add(action);
        }
    }

    private static FmAssignerListBean.UserListBean worker(String id, String name, String ratio) {
        FmAssignerListBean.UserListBean user = new FmAssignerListBean.UserListBean();
        user.setUserId(id);
        user.setName(name);
        // The ratio is stored as a String through setRadio.
        user.setRadio(ratio);
        return user;
    }

    private SelectAssistingPeopleActivity open(FmAssignerListBean.UserListBean... workers) {
        ArrayList<FmAssignerListBean.UserListBean> list = new ArrayList<>();
        for (FmAssignerListBean.UserListBean w : workers) {
            list.add(w);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAssistingPeopleActivity.class);
        intent.putExtra("isHaveSelectedPeple", true);
        intent.putParcelableArrayListExtra("mWorkerList", list);
        // setup() runs the whole visible lifecycle, so findViewById and performClick work on real
        // views.
        return Robolectric.buildActivity(SelectAssistingPeopleActivity.class, intent).setup().get();
    }

    @Test
    public void ratiosUnder100GoBackToFinishPage() {
        // 30 + 40 = 70, under 100, so saving must post once, send both workers in order, and
        // finish the page.
        SelectAssistingPeopleActivity activity = open(worker("w1", "王一", "30"), worker("w2", "赵二", "40"));
        activity.findViewById(R.id.fm_select_assisting_people_save).performClick();
        assertEquals(1, events.size());
        List<FmAssignerListBean.UserListBean> sent = (List<FmAssignerListBean.UserListBean>) events.get(0).data1;
        assertEquals(2, sent.size());
        assertEquals("40", sent.get(1).getRadio());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zeroRatioBlocksSaving() {
        // A ratio of "0" counts as missing, so no event is posted and the page stays open.
        SelectAssistingPeopleActivity activity = open(worker("w1", "王一", "30"), worker("w2", "赵二", "0"));
        activity.findViewById(R.id.fm_select_assisting_people_save).performClick();
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void levelLabelsReadAsChineseNumbers() {
        // 10 and 12 come out with no leading "one" before the ten, and 105 keeps a zero character
        // for the empty tens place.
        assertEquals("一", NumberToChinese.convert(1));
        assertEquals("十", NumberToChinese.convert(10));
        assertEquals("十二", NumberToChinese.convert(12));
        assertEquals("二十", NumberToChinese.convert(20));
        assertEquals("一百零五", NumberToChinese.convert(105));
    }
}
