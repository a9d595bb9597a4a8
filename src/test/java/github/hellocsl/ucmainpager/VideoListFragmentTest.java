/*
 * Robolectric test walking the home video feed end to end. It waits for the two category tabs and
 * a first page of four videos. It then opens the first video, shares it through the system share
 * sheet, loads a second page and starts a download. Effects outside the app are read back from
 * text files under target/standin, which the test polls through waitFor until they contain the
 * expected line.
 */
package github.hellocsl.ucmainpager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.video.share.ShareDialog;
import com.velvotro.browser.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home video feed from the app's server (the stand-in's videos.json, four a page). */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * Returns the file's text in the default charset, or an empty string while it does not exist
     * yet, so polling just sees no match.
     */
    private static String kept(String name) throws Exception {
        File file = new File("target/standin", name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath())) : "";
    }

    @Test
    public void homeFeedShowsPagesAndAVideoIsViewedSharedAndDownloaded() throws Exception {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.id_uc_news_tab);
        ViewPager pager = activity.findViewById(R.id.id_uc_news_content);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Funny", tabs.getTabAt(0).getText().toString());
        assertEquals("Music", tabs.getTabAt(1).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Asks the pager's adapter for the page-0 fragment to reach its RecyclerView.
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = first.getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // RecyclerView binds view holders only during layout, so it is measured and laid out at
        // 480x1600 before position 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat on a piano", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.findViewById(R.id.album_layout).performClick();
        // Tapping the thumbnail puts one player view into the row's container.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.layoutContainer)).getChildCount());
        // The expected view record is the app's uuid, a space, then the video id 101.
        String viewed = JuziApp.getUuid() + " 101";
        waitFor(() -> {
            try {
                return kept("views.txt").contains(viewed);
            } catch (Exception e) {
                return false;
            }
        });

        // The looper is drained after the tap so the share dialog is shown before it is read.
        row.findViewById(R.id.imageview_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(R.id.vc_share_system).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with a space and the share link for video 101.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://v.share.example/share_show/101"));

        // the next page is appended to the list
        ((SmartRefreshLayout) first.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Four on the first page plus two on the next gives six.
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        waitFor(() -> "1".equals(JuziApp.defaultString)); // the update settings give the key of the token
        // The download is recorded as a line holding the file URL and a name made from the title
        // plus .mp4.
        row.findViewById(R.id.download_imageview).performClick();
        waitFor(() -> {
            try {
                return kept("downloads.txt").contains(" http://apps.example/apk/clip.mp4 Cat on a piano.mp4");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
