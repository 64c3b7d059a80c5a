/*
 * Runs one path through the app and prints it. launch resolves the app's own launcher activity,
 * builds it, and then polls it. On each pass it sleeps in real time, advances the paused main
 * looper, prints the screen once, taps any new dialog, and checks for a started activity, which
 * becomes the next screen. printScreen and print walk the view tree depth first, and
 * findClickableWithText picks the button to tap.
 */
package cn.com.firstpm.gj.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app's launcher activity (the Application of the manifest is created first), lets its
 * main looper run as time passes, follows each screen it starts and prints each screen and dialog: the
 * visible views with their ids and texts. A dialog's positive button is tapped as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartRun {

    /**
     * Bounds the chain of started screens: at most four activities are built before launch
     * returns, even if the last one starts another.
     */
    private static final int MAX_SCREENS = 4;

    @Test
    public void launch() throws Exception {
        // setPackage restricts resolution to the app's own package, so a launcher activity of any
        // other package is not chosen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A manifest without a launcher activity gives null here, and the next line then throws,
        // which Start prints as a failure.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Makes the intent explicit, and the same object is handed to buildActivity, so the
        // activity's getIntent sees the launcher action and category.
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Kept across screens, so a dialog that is still the latest after a new screen starts is
        // not printed or tapped again.
        Dialog shownDialog = null;
        for (int screens = 0; next != null && screens < MAX_SCREENS; screens++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible
            // before the polling begins.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            // Each screen gets 15 s of wall-clock time to start another one; otherwise next stays
            // null and the outer loop ends too.
            long deadline = System.currentTimeMillis() + 15000;
            boolean printed = false;
            while (next == null && System.currentTimeMillis() < deadline) {
                // The real sleep lets other threads make progress. The main looper is advanced by
                // 200 ms of simulated time per pass, which gives about 300 passes in the 15 s
                // window.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
                // The screen is printed after the first idle so that views set up by posted tasks
                // show, but only once; later changes on the same screen are not printed.
                if (!printed) {
                    printScreen(activity);
                    printed = true;
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog keeps returning the same object after it is handled, so the
                // identity check makes each dialog printed and tapped at most once.
                if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                    shownDialog = dialog;
                    System.out.println("-- dialog");
                    print(dialog.getWindow().getDecorView(), "  ");
                    View positive = findClickableWithText(dialog.getWindow().getDecorView());
                    if (positive != null) {
                        System.out.println("-- tap \"" + ((TextView) positive).getText() + "\"");
                        positive.performClick();
                    }
                }
                // Also catches screens started by a dialog tap on this pass. A non-null intent
                // ends the wait and names the next activity.
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void printScreen(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** The last clickable text of a dialog, the positive button in the app's dialogs. */
    private static View findClickableWithText(View view) {
        // Each later match overwrites found, so the result is the last clickable, shown, non-empty
        // TextView in depth-first child order.
        View found = null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = findClickableWithText(group.getChildAt(i));
                if (child != null) {
                    found = child;
                }
            }
        } else if (view instanceof TextView && view.isClickable() && view.isShown()
                && ((TextView) view).getText().length() > 0) {
            found = view;
        }
        return found;
    }

    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry and throw NotFoundException, so the
                // raw integer is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are escaped so each view stays on one output line.
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A container without an id is not printed and adds no indent, so its children line up
            // with it; a LinearLayout without an id adds no depth.
            String childIndent = view.getId() != View.NO_ID || view instanceof TextView ? indent + "  " : indent;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), childIndent);
            }
        }
    }
}
