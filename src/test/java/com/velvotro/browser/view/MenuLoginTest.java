/*
 * Robolectric test of signing in from the browser menu. While signed out, opening the menu and
 * tapping the avatar logs in at once. The test checks the stored account and the name shown in the
 * menu. It checks the SyncService start carrying the token, and the login-success tip that shows a
 * LoginSuccessDialog once handed back through newIntent. A second tap while signed in opens
 * LogoutActivity.
 */
package com.velvotro.browser.view;

import android.content.Intent;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.loginassistant.login.LoginSuccessDialog;
import com.velvotro.browser.loginassistant.login.LogoutActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.sync.SyncService;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuLoginTest {

    @Test
    public void logInFromTheMenuKeepsTheAccountShowsTheTipAndStartsSync() throws Exception {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity browser = controller.get();
        // Calls BookmarkFlowTest.awaitApp before the signed-out state is read.
        awaitApp();
        assertFalse(LoginManager.getInstance().isLoggedIn());
        browser.findViewById(R.id.rl_menu).performClick();
        // Tapping the avatar while signed out logs in directly; nothing is waited on before the
        // checks.
        browser.findViewById(R.id.menu_avatar_iv).performClick();

        assertTrue(LoginManager.getInstance().isLoggedIn());
        UserAccountData account = JuziApp.getUserAccountData();
        assertEquals("type_login_phone_number", account.getAccountType());
        // The account's id must equal the user id ConfigManager holds, so both stores agree.
        assertEquals(ConfigManager.getInstance().getUserId(), account.getsId());
        assertEquals(account.getUsername(), ((TextView) browser.findViewById(R.id.menu_user_name)).getText().toString());

        Intent sync;
        // Other services may start before SyncService, so the queue is popped until it is found.
        // If it never is, getNextStartedService returns null and sync.getComponent() throws,
        // failing the test.
        do {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SyncService.class.getName().equals(sync.getComponent().getClassName()));
        assertEquals(ConfigManager.getInstance().getToken(), sync.getStringExtra("user_token"));
        // The tip is started as an intent with a custom action; the test hands it back to the
        // browser through newIntent, which is what shows the dialog.
        Intent tip = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.velvotro.browser.action_login_success_tip", tip.getAction());
        controller.newIntent(tip);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // signed in, the same entry opens the account centre
        browser.findViewById(R.id.rl_menu).performClick();
        // A real-time 700 ms pause between opening the menu and tapping the avatar.
        Thread.sleep(700);
        browser.findViewById(R.id.menu_avatar_iv).performClick();
        assertEquals(LogoutActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
