/*
 * Checks that OnMeasureListView accepts a footer click listener when it has no footer and still
 * has no children.
 */
package com.taldabex.image.widget.noscrollview;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OnMeasureListViewTest {

    /** A list with no footer takes a footer listener without failing and shows no footer. */
    @Test
    public void aFooterListenerOnAListWithoutFooterChangesNothing() {
        // Built with a null AttributeSet, as when the view is created in code.
        OnMeasureListView list = new OnMeasureListView(RuntimeEnvironment.getApplication(), null);
        list.setFooterViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        assertEquals(0, list.getChildCount());
    }
}
