package com.velvotro.browser.loginassistant.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @After
    public void logOut() {
        ConfigWrapper.putString("token", null);
        ConfigWrapper.apply();
    }

    /** Sign-in itself needs the app's server; a stored token stands for a finished sign-in. */
    @Test
    public void signedInUserReachesTheAccountCentreAndItsSwitchesStay() throws Exception {
        awaitApp();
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
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());

        Activity centre = Robolectric.buildActivity(LogoutActivity.class, next).setup().get();
        assertEquals("Ann", ((TextView) centre.findViewById(R.id.tv_login_username)).getText().toString());
        boolean bookmarkSync = ConfigManager.getInstance().isPcBookmark();
        centre.findViewById(R.id.log_bookmark).performClick();
        assertEquals(!bookmarkSync, ConfigManager.getInstance().isPcBookmark());
    }
}
