/*
 * Checks with native graphics that the logo drawn on a home tile is shown with the same pixels for
 * that site in the edit grid, which opens on a long press. It reuses HomeLogoViewTest to start the
 * browser and find the tile, and BookmarkFlowTest to wait.
 */
package com.velvotro.browser.homepage.customlogo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvotro.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;
import java.time.Duration;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditLogoIconTest {

    /**
     * Returns the bitmap behind a BitmapDrawable, or null for any other drawable or none.
     */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void editGridShowsEachSiteItsLogo() throws Exception {
        // the native graphics runtime sets up its buffer classes here, on the test's thread, before
        // the app's threads draw
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        Activity activity = HomeLogoViewTest.startBrowser();
        LogoItem tile = HomeLogoViewTest.findTile(activity.getWindow().getDecorView(), "Example");
        assertNotNull(tile);
        ImageView tileIcon = tile.findViewById(R.id.site_pic);
        // Waits until the tile has drawn a bitmap logo.
        waitFor(() -> shown(tileIcon) != null);
        awaitApp(); // the home grid has stored the logo it drew
        tile.performLongClick();
        // 500 ms of main-looper time lets the edit view open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        GridView grid = activity.findViewById(R.id.editlogo_view).findViewById(R.id.grid_edit_logo);
        // Cell 0 is built fresh from the adapter rather than taken from the laid-out grid.
        View cell = grid.getAdapter().getView(0, null, grid);
        ImageView cellIcon = cell.findViewById(R.id.site_pic);
        // sameAs compares pixels, so the cell must show the stored logo and not merely some
        // bitmap.
        waitFor(() -> shown(cellIcon) != null && shown(cellIcon).sameAs(shown(tileIcon)));
    }
}
