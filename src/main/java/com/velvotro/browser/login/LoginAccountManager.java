package com.velvotro.browser.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvotro.browser.bean.LoginAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网站登录账号的本地存储
 */
public class LoginAccountManager {
    private static volatile LoginAccountManager instance;
    private AccountDbHelper helper;

    public static LoginAccountManager getInstance() {
        if (instance == null) {
            synchronized (LoginAccountManager.class) {
                if (instance == null) {
                    instance = new LoginAccountManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (helper == null) {
            helper = new AccountDbHelper(context.getApplicationContext());
        }
    }

    /**
     * Accounts saved for this host, newest first.
     */
    public synchronized List<LoginAccountInfo> getAccounts(String host) {
        return query("host=?", new String[]{host}, "ts DESC", null);
    }

    /**
     * At most limit accounts of every host, newest first when newestFirst is set.
     */
    public synchronized List<LoginAccountInfo> getAccounts(int limit, boolean newestFirst) {
        return query(null, null, newestFirst ? "ts DESC" : "ts ASC", String.valueOf(limit));
    }

    /**
     * Keeps this account as the only one of the host.
     */
    public synchronized void saveAccount(String host, String username, String password) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("accounts", "host=?", new String[]{host});
        db.insert("accounts", null, values(host, username, password));
    }

    /**
     * Adds the account, or updates the password of the same user on this host.
     */
    public synchronized void addAccount(String host, String username, String password) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int updated = db.update("accounts", values(host, username, password), "host=? AND username=?", new String[]{host, username});
        if (updated == 0) {
            db.insert("accounts", null, values(host, username, password));
        }
    }

    public synchronized void deleteAccount(String host) {
        helper.getWritableDatabase().delete("accounts", "host=?", new String[]{host});
    }

    private ContentValues values(String host, String username, String password) {
        ContentValues values = new ContentValues();
        values.put("host", host);
        values.put("username", username);
        values.put("password", password);
        values.put("ts", System.currentTimeMillis());
        return values;
    }

    private List<LoginAccountInfo> query(String selection, String[] args, String orderBy, String limit) {
        List<LoginAccountInfo> list = new ArrayList<>();
        if (helper == null) {
            return list;
        }
        Cursor cursor = helper.getReadableDatabase().query("accounts", new String[]{"host", "username", "password"},
                selection, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(new LoginAccountInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class AccountDbHelper extends SQLiteOpenHelper {

        AccountDbHelper(Context context) {
            super(context, "login_account.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT, username TEXT, password TEXT, ts INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
