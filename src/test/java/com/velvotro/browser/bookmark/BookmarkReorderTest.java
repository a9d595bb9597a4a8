/*
 * Checks that dropping a row in the bookmark page's DragSortListView reorders both the adapter and
 * BookmarkManager's list. It adds two bookmarks and uses BookmarkFlowTest's awaitApp and waitFor
 * to wait for the manager's threads and for the adapter to fill. The drop is driven through
 * moveItem rather than touch events.
 */
package com.velvotro.browser.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;
import com.velvotro.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookmarkReorderTest {

    @Test
    public void droppingARowReordersTheBookmarks() throws Exception {
        awaitApp();
        BookmarkManager bookmarks = BookmarkManager.getInstance();
        bookmarks.addBookmark("One", "https://one.example/");
        awaitApp();
        bookmarks.addBookmark("Two", "https://two.example/");
        awaitApp();

        Activity screen = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent().putExtra("item", 1)).setup().get();
        View page = (View) screen.findViewById(R.id.rl_bookmark).getParent();
        DragSortListView list = page.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Newest first: Two was added last, so it is row 0.
        assertEquals("Two", ((BookmarkItem2) list.getAdapter().getItem(0)).title);
        // a long press starts edit mode, where rows can be dragged
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(list.isDragEnabled());

        // the list reports the first row dropped on the second
        list.moveItem(0, 1);
        // The adapter and the manager's list both show the new order, so the drop reached the
        // manager.
        assertEquals("One", ((BookmarkItem2) list.getAdapter().getItem(0)).title);
        assertEquals("Two", ((BookmarkItem2) list.getAdapter().getItem(1)).title);
        assertEquals("One", bookmarks.getBookmarkList().get(0).title);
    }
}
