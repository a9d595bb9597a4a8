/*
 * Drives saved-account handling end to end: accounts are saved through LoginAssistantManager,
 * checked in LoginAccountManager and in the generated form-fill script, then shown, deleted and
 * toggled on the SavedAccountActivity screen. The saves are asynchronous, so awaitApp runs after
 * them and again after the delete, before anything is read back.
 */
package com.velvotro.browser.login;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.setting.SavedAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SavedAccountFlowTest {

    @Test
    public void savedAccountsAreListedFilledAndDeleted() throws Exception {
        awaitApp();
        LoginAssistantManager assistant = LoginAssistantManager.getInstance();
        LoginAccountManager store = LoginAccountManager.getInstance();
        // Two saves for the same host with different passwords. The second password holds an
        // apostrophe, which the fill script must escape.
        assistant.saveAccountAsync("mail.example", "ann", "first");
        assistant.saveAccountAsync("mail.example", "ann", "it's");
        assistant.addAccountAsync("shop.example", "bob", "pw");
        awaitApp();
        // saving again for a host replaces its account
        assertEquals(1, store.getAccounts("mail.example").size());
        // The Java literal "it\\'s" is it\'s in the script, so the apostrophe is escaped inside
        // the single-quoted JavaScript string.
        assertEquals("window.vcFillForm('mail.example','ann','it\\'s');", assistant.getFillFormScript("mail.example"));
        assertNull(assistant.getFillFormScript("none.example"));

        Activity screen = Robolectric.buildActivity(SavedAccountActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.account_list);
        // One account remains per host after the replacement, so the list shows two rows.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("shop.example", ((TextView) first.findViewById(R.id.host)).getText().toString());

        // a long press enters edit mode and checks the row; delete removes that account only
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        CommonBottomBar3 bottom = screen.findViewById(R.id.bottom_bar);
        // Deletes only the row checked by the long press, which is row 0 (shop.example).
        bottom.getDeleteBtn().performClick();
        awaitApp();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, store.getAccounts("shop.example").size());
        assertEquals(1, store.getAccounts("mail.example").size());

        CompoundButton saving = screen.findViewById(R.id.sb_save_account);
        // The current value is read first, so the test flips the switch whichever way it starts
        // and needs no fixed default.
        boolean before = ConfigManager.getInstance().isSaveAccount();
        saving.setChecked(!before);
        // The switch writes through to ConfigManager as soon as it changes, with no save step.
        assertEquals(!before, ConfigManager.getInstance().isSaveAccount());
    }
}
