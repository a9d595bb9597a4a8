/*
 * Checks the help pager's four pages, its row of dot indicators and its close button. dotRes reads
 * back the drawable resource each dot was created from, so the test can tell selected dots from
 * normal ones after the page changes.
 */
package com.velvotro.browser.activity.help;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * Returns the resource id the i-th dot's drawable was inflated from. This requires every child
     * of dots to be an ImageView.
     */
    private static int dotRes(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourHelpPagesWithOneSelectedDotAndClose() {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.menu_viewpager);
        LinearLayout dots = activity.findViewById(R.id.dots_layout);

        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Page 0 is current at start, so only its dot is expected to use dot_select.
        assertEquals(R.drawable.dot_select, dotRes(dots, 0));
        TextView firstText = pager.getChildAt(0).findViewById(R.id.textview_desc);
        assertEquals(activity.getString(R.string.help_a), firstText.getText().toString());

        // false turns off smooth scrolling, so the page change and the dot update happen at once
        // with no looper idling.
        pager.setCurrentItem(3, false);
        for (int i = 0; i < 4; i++) {
            // Exactly one dot is selected: index 3 uses dot_select and indexes 0 to 2 use
            // dot_normal.
            assertEquals(i == 3 ? R.drawable.dot_select : R.drawable.dot_normal, dotRes(dots, i));
        }

        activity.findViewById(R.id.button_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
