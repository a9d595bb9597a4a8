/*
 * Exercises the signed-in account centre (LogoutActivity). The first test fakes a sign-in with a
 * stored token and UserAccountData, follows the settings row into the centre and checks that its
 * sync switches persist. The second test opens the centre from the browser menu and runs the
 * avatar path: pick an image from the gallery, clip it in ImageClipActivity, feed each result
 * back, save, and wait for the upload to store the avatar. The @After method clears the token, so
 * each test starts signed out.
 */
package com.velvotro.browser.loginassistant.login;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @After
    public void logOut() {
        // Without this, the token from one test would leave the next test signed in.
        ConfigWrapper.putString("token", null);
        ConfigWrapper.apply();
    }

    /** Sign-in itself needs the app's server; a stored token stands for a finished sign-in. */
    @Test
    public void signedInUserReachesTheAccountCentreAndItsSwitchesStay() throws Exception {
        awaitApp();
        // The stored token and the account data set next are what isLoggedIn is asserted against.
        ConfigWrapper.putString("token", "t-1");
        ConfigWrapper.apply();
        UserAccountData account = new UserAccountData();
        account.setUsername("Ann");
        JuziApp.setUserAccountData(account);
        assertTrue(LoginManager.getInstance().isLoggedIn());

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.line_setting_account);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // The click only records an intent in Robolectric, so the centre is built by hand from
        // that intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());

        Activity centre = Robolectric.buildActivity(LogoutActivity.class, next).setup().get();
        assertEquals("Ann", ((TextView) centre.findViewById(R.id.tv_login_username)).getText().toString());
        boolean bookmarkSync = ConfigManager.getInstance().isPcBookmark();
        centre.findViewById(R.id.log_bookmark).performClick();
        // The bookmark row flips the stored preference on each click.
        assertEquals(!bookmarkSync, ConfigManager.getInstance().isPcBookmark());
        // the tag switch shows what was chosen when the screen opens again
        boolean tagSync = ((CompoundButton) centre.findViewById(R.id.sb_tag)).isChecked();
        centre.findViewById(R.id.tag).performClick();
        // A second activity is built from the same intent, so sb_tag must be read from storage,
        // not from the first screen's state.
        Activity reopened = Robolectric.buildActivity(LogoutActivity.class, next).setup().get();
        assertEquals(!tagSync, ((CompoundButton) reopened.findViewById(R.id.sb_tag)).isChecked());
    }

    @Test
    public void aClippedAvatarIsUploadedToTheServerAndKept() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        awaitApp();
        // The menu is opened and the avatar tapped twice, with 700 ms of wall-clock time between
        // the rounds. The loop below then drains started intents until one targets LogoutActivity.
        browser.findViewById(R.id.rl_menu).performClick();
        browser.findViewById(R.id.menu_avatar_iv).performClick();
        browser.findViewById(R.id.rl_menu).performClick();
        Thread.sleep(700);
        browser.findViewById(R.id.menu_avatar_iv).performClick();
        Intent open;
        do {
            open = shadowOf(browser).getNextStartedActivity();
        } while (!LogoutActivity.class.getName().equals(open.getComponent().getClassName()));
        Activity centre = Robolectric.buildActivity(LogoutActivity.class, open).setup().get();
        // Storage permission is granted before the avatar is tapped, ahead of the gallery choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        centre.findViewById(R.id.iv_login_user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_image_source_gallery).performClick();
        // The gallery choice starts an ACTION_PICK activity for result. Its intent is kept so the
        // result can be delivered to it.
        Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery answers with a picture
        File picture = new File(centre.getCacheDir(), "picture.png");
        // A 300×300 solid blue PNG is written to the cache and returned as a file Uri, as a
        // gallery would answer.
        Bitmap drawn = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Receiving the picture makes the centre start the clipper for result. That intent builds
        // ImageClipActivity.
        Intent clip = shadowOf(centre).getNextStartedActivityForResult().intent;
        Activity clipper = Robolectric.buildActivity(ImageClipActivity.class, clip).setup().get();
        clipper.findViewById(R.id.bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clipper).getResultCode());
        // The clipper's own result intent is handed back to the centre as the clip result.
        shadowOf(centre).receiveResult(clip, Activity.RESULT_OK, shadowOf(clipper).getResultIntent());

        centre.findViewById(R.id.btn_save_avatar).performClick();
        // The kept avatar lives under a folder named after the token, with each character outside
        // letters, digits, underscore, dot and hyphen turned into an underscore. For example,
        // a/b:c becomes a_b_c.
        File kept = new File("target/standin/files/" + ConfigManager.getInstance().getToken().replaceAll("[^\\w.-]", "_"), "avatar");
        // The upload finishes asynchronously. The account's avatar path becomes non-null only once
        // it is done.
        waitFor(() -> JuziApp.getUserAccountData().getAvatar() != null);
        assertTrue(kept.length() > 0);
        assertTrue(new File(JuziApp.getUserAccountData().getAvatar()).isFile());
    }
}
