/*
 * Robolectric tests for the shared plug-in library: a tag layout fed by an adapter, opening the
 * host's basic data screen, phone number rules, crash capture, decimal input filters and parceling
 * a finish record. setUp signs in through CommonBizTestEnv before every test. Tests that need a
 * context or view start a bare Activity through Robolectric. The crash test replaces the
 * process-wide uncaught exception handler and restores it in finally, so later tests keep the
 * handler they expect.
 */
package com.selvevio.plugin.common.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.bean.FmNewJobOverWareBean;
import com.selvevio.plugin.common.library.inputFilter.CustomInputFilter;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.luca.crash.CrashHandler;
import com.selvevio.plugin.common.library.luca.crash.ISave;
import com.selvevio.plugin.common.library.navigation.EntryNavigator;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.taldabex.commonbiz.CommonBizTestEnv;
import com.taldabex.commonbiz.adapter.SpecsTagAdapter;
import com.taldabex.commonbiz.bean.SpecsListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric uses the plain android.app.Application here, not an application class from the
 * manifest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class WidgetsAndUtilsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the sign-in state that CommonBizTestEnv
        // sets up.
        CommonBizTestEnv.signIn();
    }

    /**
     * Only the name is set, because the tag tests need nothing else from a spec.
     */
    private static SpecsListBean spec(String name) {
        SpecsListBean bean = new SpecsListBean();
        bean.setSpecsName(name);
        return bean;
    }

    @Test
    public void tagLayoutShowsAdapterTagsAndReportsTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        List<SpecsListBean> specs = new ArrayList<>();
        specs.add(spec("DN20"));
        specs.add(spec("DN25"));
        // This is a one-slot array so the anonymous listener can write to it. A value of -1 means
        // no tap has been reported yet.
        final int[] tapped = {-1};
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tapped[0] = position;
                return true;
            }
        });
        SpecsTagAdapter adapter = new SpecsTagAdapter(specs);
        // After setAdapter the layout holds one child per spec, which gives two here.
        layout.setAdapter(adapter);
        assertEquals(2, layout.getChildCount());

        // Clicking the second child (index 1) must report position 1 to the listener.
        layout.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);

        // The adapter was given this same list object. After a third spec is added,
        // notifyDataChanged must rebuild the children, which gives three.
        specs.add(spec("DN32"));
        adapter.notifyDataChanged();
        assertEquals(3, layout.getChildCount());
    }

    @Test
    public void entryNavigatorOpensBasicDataScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EntryNavigator.open(activity);
        // This is the intent the activity asked to start. Its component must name the basic data
        // screen's class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calsalia.property.business.basicdata.activity.BasicDataActivity",
                intent.getComponent().getClassName());
    }

    @Test
    public void phoneNumberRules() {
        // An 11-digit number passes, and the same number with its last digit dropped fails.
        assertTrue(CallPhoneUtils.isMobile("13912345678"));
        assertFalse(CallPhoneUtils.isMobile("1391234567"));
        // A dashed area code number and a dash-separated 400 number both count as fixed lines.
        // Letters do not.
        assertTrue(CallPhoneUtils.isFixedPhone("010-88886666"));
        assertTrue(CallPhoneUtils.isFixedPhone("400-800-1234"));
        assertFalse(CallPhoneUtils.isFixedPhone("abc"));
    }

    @Test
    public void crashIsSavedThenPassedOn() {
        final Throwable[] passed = new Throwable[1];
        // The handler in place before the test is kept so finally can put it back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This handler must be the default when CrashHandler.init runs, because the test expects
        // the crash to reach it afterwards.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passed[0] = e;
            }
        });
        final String[] saved = new String[1];
        try {
            // The ISave callback captures the text that CrashHandler writes for the crash.
            CrashHandler.getInstance().init(new ISave() {
                @Override
                public void writeCrash(String content) {
                    saved[0] = content;
                }
            });
            RuntimeException crash = new IllegalStateException("boom");
            // The handler now installed is called directly on this thread instead of throwing, so
            // the test thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            // The very same Throwable object must reach the earlier handler, and the saved text
            // must name the exception class and its message.
            assertSame(crash, passed[0]);
            assertTrue(saved[0].contains("IllegalStateException: boom"));
        } finally {
            // The original handler is restored even if an assertion above fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aNumberFieldKeepsOneDecimalPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both filters get the same two arguments and are checked against the same input.
        InputFilter[] filters = {new MyInputFilter(9999999L, 2), new CustomInputFilter(9999999L, 2)};
        for (InputFilter filter : filters) {
            EditText field = new EditText(activity);
            field.setFilters(new InputFilter[]{filter});
            // setText also passes through the filter. The second "." must be refused, leaving
            // "12.", while a digit after the point is kept.
            field.setText("12.");
            field.append(".");
            assertEquals("12.", field.getText().toString());
            field.append("5");
            assertEquals("12.5", field.getText().toString());
        }
    }

    @Test
    public void aWareFinishKeepsItsPhotosThroughAParcel() {
        AccessBean photo = new AccessBean();
        photo.setPath("/sdcard/DCIM/w1.jpg");
        ArrayList<AccessBean> photos = new ArrayList<>();
        photos.add(photo);
        FmNewJobOverWareBean bean = new FmNewJobOverWareBean();
        bean.setJobid("2001");
        bean.setJobfinishpiclist(photos);
        // The same photo list is set as both lists, and each must come back separately from the
        // parcel.
        bean.setEquippiclist(photos);
        bean.setMeterType(2);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 so that reading starts where writing began. Without
        // this, createFromParcel would start reading at the end.
        parcel.setDataPosition(0);
        FmNewJobOverWareBean copy = FmNewJobOverWareBean.CREATOR.createFromParcel(parcel);
        // The copy is already built, so the parcel can go back to the pool.
        parcel.recycle();

        assertEquals("/sdcard/DCIM/w1.jpg", copy.getJobfinishpiclist().get(0).getPath());
        assertEquals("/sdcard/DCIM/w1.jpg", copy.getEquippiclist().get(0).getPath());
        assertEquals(2, copy.getMeterType());
    }
}
