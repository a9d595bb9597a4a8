/*
 * Runs the home-logo edit mode from long press to save. The test opens the browser through
 * HomeLogoViewTest and long-presses the Example tile. In the edit grid it drags the first cell
 * onto the third and deletes Example Net, then taps complete. It then checks the sites stored by
 * SiteManager and the tiles on the home grid. RxJava errors from any thread are collected by a
 * global handler, so one raised off the test thread still fails the test.
 */
package com.velvotro.browser.homepage.customlogo;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditLogoViewTest {

    @Test
    public void longPressEditsReordersRemovesAndSaves() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        Activity activity = HomeLogoViewTest.startBrowser();
        View root = activity.getWindow().getDecorView();
        LogoItem tile = HomeLogoViewTest.findTile(root, "Example");
        assertNotNull(tile);
        tile.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        EditLogoView editView = activity.findViewById(R.id.editlogo_view);
        assertEquals(View.VISIBLE, editView.getVisibility());
        GridView grid = editView.findViewById(R.id.grid_edit_logo);
        EditLogoAdapter adapter = (EditLogoAdapter) grid.getAdapter();
        // Five cells, the last being the add tile, as the checks below rely on.
        assertEquals(5, adapter.getCount());

        // drag the first tile onto the third slot
        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);
        assertNotNull(third);
        // The item long-click starts dragging cell 0; the move and up events, both at the centre
        // of cell 2, drop it there.
        grid.getOnItemLongClickListener().onItemLongClick(grid, first, 0, 0);
        long t = SystemClock.uptimeMillis();
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                third.getLeft() + third.getWidth() / 2f, third.getTop() + third.getHeight() / 2f, 0));
        grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
                third.getLeft() + third.getWidth() / 2f, third.getTop() + third.getHeight() / 2f, 0));
        // After the drop, Example is at index 2 and the two cells that were in between move up by
        // one, putting Example Org at 0.
        assertEquals("Example", adapter.getItem(2).getSiteName());
        assertEquals("Example Org", adapter.getItem(0).getSiteName());

        // the add tile has no delete icon; deleting "Example Net" (now second) drops it
        View addCell = adapter.getView(4, null, grid);
        // Index 4 is the add tile.
        assertEquals(View.GONE, addCell.findViewById(R.id.delete).getVisibility());
        View netCell = adapter.getView(1, null, grid);
        assertEquals("Example Net", ((TextView) netCell.findViewById(R.id.site_name)).getText().toString());
        // Clicking the delete icon drops the site, so the count falls from 5 to 4.
        netCell.findViewById(R.id.delete).performClick();
        assertEquals(4, adapter.getCount());

        activity.findViewById(R.id.tv_edit_logo_complete).performClick();
        // Polls for up to 5 s, idling the main looper every 20 ms, until the edit view hides after
        // saving.
        for (long end = System.currentTimeMillis() + 5000;
             editView.getVisibility() != View.GONE && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, editView.getVisibility());

        // The stored order follows the edited grid: Example Org, Example, History, then the add
        // entry, whose id is SiteIdAdd.
        List<HomeSite> saved = SiteManager.getInstance().queryHomeSites();
        assertEquals(4, saved.size());
        assertEquals("Example Org", saved.get(0).getSiteName());
        assertEquals("Example", saved.get(1).getSiteName());
        assertEquals("History", saved.get(2).getSiteName());
        assertEquals("SiteIdAdd", saved.get(3).getSiteId());
        // Example's stored order value is 1, the same as its index.
        assertEquals(1, saved.get(1).getOrder());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After another 500 ms the home grid has no tile for the deleted site.
        assertEquals(null, HomeLogoViewTest.findTile(root, "Example Net"));
        assertEquals(errors.toString(), 0, errors.size());
        // Restores RxJava's default error handling for later tests.
        RxJavaPlugins.reset();
    }
}
