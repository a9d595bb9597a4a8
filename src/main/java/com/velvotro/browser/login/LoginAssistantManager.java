/*
 * Fills and stores saved login accounts per host on top of LoginAccountManager. init must run
 * first, because it fetches and initializes the store that every other method uses. Saving and
 * adding hand the write to ThreadManager's IO queue and return at once, while getAccountInfo reads
 * the store on the caller's thread and returns the first account for a host. getFillFormScript
 * turns that account into a JavaScript call for a page to run.
 */
package com.velvotro.browser.login;

import android.content.Context;

import com.velvotro.browser.bean.LoginAccountInfo;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;

import java.util.List;

public class LoginAssistantManager {
    private static LoginAssistantManager instance;
    private LoginAccountManager store;
    private static String TAG="LoginAssistantManager";
    /**
     * Creates the single instance lazily; the second check, inside the lock on
     * LoginAccountManager.class, keeps two first callers from both creating one.
     */
    public static LoginAssistantManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (LoginAccountManager.class) {
            if (instance == null) {
                instance = new LoginAssistantManager();
            }
        }

        return instance;
    }

    /**
     * Makes s fit inside a single-quoted JavaScript string: O'Brien becomes O\'Brien and a\b
     * becomes a\\b, while null stays null.
     */
    private String escapeQuotes(String s)
    {
        // backslashes first, so the escapes added for quotes are not doubled
        return s != null ? s.replace("\\", "\\\\").replaceAll("'", "\\\\\\'") : null;
    }


    public void saveAccountAsync(final String host, final String username, final String pass) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                store.saveAccount(host, username, pass);
            }
        });
    }

    /**
     * Null when there is no account, or when the first one has a null or empty username or
     * password. The script fills the page's form through window.vcFillForm, which login.js defines.
     */
    public String getFillFormScript(String host)
    {
        LoginAccountInfo firstAccount = getAccountInfo(host);
        if (firstAccount !=null) {

            if (firstAccount.getUsername() == null
                    ||firstAccount.getPassword() == null) {
                return null;
            }

            String username=firstAccount.getUsername();
            String password=firstAccount.getPassword();
            if (username.isEmpty() || password.isEmpty()) {
                return null;
            }

            // Example: host a.com, user bob and password x'y give
            // window.vcFillForm('a.com','bob','x\'y');.
            return "window.vcFillForm('" + escapeQuotes(host) + "','"
                    + escapeQuotes(firstAccount.getUsername()) + "','"
                    + escapeQuotes(firstAccount.getPassword()) + "');";

        }

        return null;
    }

    public void init(Context context) {
        store = LoginAccountManager.getInstance();
        store.init(context);
        Logger.logError(TAG,"init");
    }


    public LoginAccountInfo getAccountInfo(String host) {
        List<LoginAccountInfo> account = store.getAccounts(host);
        if (account!=null) {
            if (account.size()>0) {
                return account.get(0);
            }
        }
        return null;
    }

    public void addAccountAsync(final String host, final String username, final String pass) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                Logger.logError(TAG,"addAccount");
                // Checked when the task runs, so an add that runs before init is skipped.
                if (store!=null)
                    store.addAccount(host, username, pass);
            }
        });
    }
}
