/*
 * Screen for saving a page as a bookmark, a home-page site logo, a launcher shortcut, or any mix
 * of the three. Intent extras prefill the name and URL, pick the initial toggle states and give a
 * bookmark id when an existing entry is being edited. Each toggle is made unclickable when its
 * target already exists: the URL is already bookmarked, a matching Site is stored, or a flag keyed
 * by the URL was saved earlier. Toggle listeners only swap icons. The save handler in onClick
 * reads the toggles, validates the text, performs each checked action, records the shortcut flag
 * and finishes.
 */
package com.velvotro.browser.bookmark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.callback.PageActions;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.impl.SiteShortcutActions;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.Site;

import java.sql.SQLException;

/**
 * 添加书签页面
 */

public class EditBookmarkActivity extends LemonBaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText urlEdit;
    private ToggleButton addLogoToggle;
    private ToggleButton bookmarkToggle;
    private ToggleButton shortcutToggle;
    private CommonTitleBar titleBar;
    private View clearNameButton;
    private View clearUrlButton;
    private ImageView favIcon;
    private ImageView logoIcon;
    private ImageView shortcutIcon;
    private PageActions homeIconHelper; // 添加到桌面辅助类
    /**
     * -1 means a new entry; any other value is an existing bookmark's id and is passed to
     * updateBookmarkAt on save.
     */
    private int bookmarkId = -1;
    private String bookmarkName;
    private String bookmarkUrl;

    private boolean isAddFavorite;
    private boolean isAddShortcut;
    private boolean isAddLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_edit);

        // Views must be looked up before initData uses them. Listeners are bound last, so the
        // setChecked calls in initData do not fire them, which is why initData sets each icon
        // itself.
        initViews();
        initData();
        bindListeners();
    }

    private void initData() {
        final Intent intent = getIntent();
        if (intent != null) {
            isAddFavorite = intent.getBooleanExtra("isAddFav", false);
            isAddShortcut = intent.getBooleanExtra("isAddShortcut", false);
            isAddLogo = intent.getBooleanExtra("isAddLogo", false);
            bookmarkId = intent.getIntExtra("id", -1);
            bookmarkName = intent.getStringExtra("name");
            bookmarkUrl = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(bookmarkName)) {
                // The name is set through the view's message queue rather than directly, and the
                // cursor is placed after the last character.
                nameEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        nameEdit.setText(bookmarkName);
                        nameEdit.setSelection(bookmarkName.length());
                    }
                });
            }
            if (!TextUtils.isEmpty(bookmarkUrl)) {
                urlEdit.setText(bookmarkUrl);
            }
        }

        homeIconHelper = new SiteShortcutActions();

        // The bookmark toggle starts checked whatever the extras say, so saving adds or updates a
        // bookmark by default.
        bookmarkToggle.setChecked(true);

        if (bookmarkId != -1) {
            // When editing by id the toggle cannot be switched off, so saving always updates that
            // bookmark.
            bookmarkToggle.setEnabled(false);
            titleBar.setTitle(R.string.edit_url);
        }

        // An already bookmarked URL keeps the toggle checked but locked and shows the edit icon;
        // otherwise the icon follows the toggle's current state.
        if (BookmarkManager.getInstance().containsUrl(bookmarkUrl)) {
            favIcon.setImageResource(R.drawable.edit_bookmark_pre);
            bookmarkToggle.setClickable(false);
        } else {
            bookmarkToggle.setClickable(true);
            if (bookmarkToggle.isChecked()) {
                favIcon.setImageResource(R.drawable.add_favyes_pre);
            } else {
                favIcon.setImageResource(R.drawable.add_favyes_nor);
            }
        }

        try {
            // The lookup uses both the name and the URL from the intent. If it throws
            // SQLException, the logo toggle and icon keep their layout defaults.
            if (SiteManager.getInstance().isSiteExists(new Site(bookmarkName, bookmarkUrl))) {
                addLogoToggle.setClickable(false);
                logoIcon.setImageResource(R.drawable.edit_scanner_pre);
            } else {
                addLogoToggle.setClickable(true);
                if (isAddLogo) {
                    addLogoToggle.setChecked(true);
                    logoIcon.setImageResource(R.drawable.add_logoyes_pre);
                } else {
                    addLogoToggle.setChecked(false);
                    logoIcon.setImageResource(R.drawable.add_logoyes_nor);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // This flag is keyed by the URL string itself and is written on save when a shortcut is
        // created, so a URL that already has a shortcut gets a locked toggle.
        if (ConfigWrapper.getBoolean(bookmarkUrl, false)) {
            shortcutIcon.setImageResource(R.drawable.edit_phone_pre);
            shortcutToggle.setClickable(false);
        } else {
            shortcutToggle.setClickable(true);
            if (isAddShortcut) {
                shortcutToggle.setChecked(true);
                shortcutIcon.setImageResource(R.drawable.add_shortcut_pre);
            } else {
                shortcutToggle.setChecked(false);
                shortcutIcon.setImageResource(R.drawable.add_shortcut_nor);
            }
        }
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        urlEdit = (EditText) findViewById(R.id.et_url);
        clearNameButton = findViewById(R.id.btn_clear_name);
        clearUrlButton = findViewById(R.id.btn_clear_url);
        bookmarkToggle = (ToggleButton) findViewById(R.id.tb_bookmark);
        addLogoToggle = (ToggleButton) findViewById(R.id.tb_add_logo);
        shortcutToggle = (ToggleButton) findViewById(R.id.tb_shortcut);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        favIcon = (ImageView) findViewById(R.id.iv_add_fav);
        logoIcon = (ImageView) findViewById(R.id.iv_add_logo);
        shortcutIcon = (ImageView) findViewById(R.id.iv_add_shortcut);
        titleBar.setSettingVisible(true);
        titleBar.setSettingTxt(R.string.save);

        // ADJUST_NOTHING stops the layout from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard for the name field is requested 500 ms later, and any error from these
        // calls is swallowed.
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    inputMethodManager.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
                    inputMethodManager.showSoftInputFromInputMethod(nameEdit.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT);
                } catch (Throwable e) {

                }
            }
        }, 500L);
    }

    private void bindListeners() {
        clearNameButton.setOnClickListener(this);
        clearUrlButton.setOnClickListener(this);
        // The focus and text listeners both set the clear button's visibility, so the latest event
        // wins. For example, focusing an empty field shows the button until a text change hides
        // it.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearNameButton.setVisibility(View.VISIBLE);
                } else {
                    clearNameButton.setVisibility(View.GONE);
                }
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    clearNameButton.setVisibility(View.GONE);
                } else {
                    clearNameButton.setVisibility(View.VISIBLE);
                }
            }
        });
        urlEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    clearUrlButton.setVisibility(View.VISIBLE);
                } else {
                    clearUrlButton.setVisibility(View.GONE);
                }
            }
        });
        urlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    clearUrlButton.setVisibility(View.GONE);
                } else {
                    clearUrlButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The title bar's setting text serves as the Save action and is handled in onClick.
        findViewById(R.id.common_tv_setting).setOnClickListener(this);

        // These listeners only change icons; the checked states are read when Save is pressed.
        bookmarkToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.logWarning("OnCheckedChangeListener", "mTbBookmark " + isChecked);
                if (isChecked) {
                    favIcon.setImageResource(R.drawable.add_favyes_pre);
                } else {
                    favIcon.setImageResource(R.drawable.add_favyes_nor);
                }
            }
        });
        addLogoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.logWarning("OnCheckedChangeListener", "mTbAddLogo " + isChecked);
                if (isChecked) {
                    logoIcon.setImageResource(R.drawable.add_logoyes_pre);
                } else {
                    logoIcon.setImageResource(R.drawable.add_logoyes_nor);
                }

            }
        });
        shortcutToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.logWarning("OnCheckedChangeListener", "mTbShortcut " + isChecked);
                if (isChecked) {
                    shortcutIcon.setImageResource(R.drawable.add_shortcut_pre);
                } else {
                    shortcutIcon.setImageResource(R.drawable.add_shortcut_nor);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out animation is applied on every finish, including after a successful save.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tv_setting: {
                // This runs before any validation, so it also happens when the save is rejected
                // below.
                BookmarkManager.resetHistoryConfig();

                String name = nameEdit.getText().toString();
                String url = urlEdit.getText().toString();

                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                    // 标题或网址为空
                    CustomToast.getInstance().showPlainResText(R.string.add_logo_empty_tip);
                    return;
                }

                // Every space is removed, not just leading and trailing ones: "My Site" becomes
                // "MySite", and a name of only spaces becomes empty and is rejected by the next
                // check. Other whitespace, such as tabs, stays.
                name = name.replace(" ", "");
                url = url.replace(" ", "");
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                    // 标题或网址为空
                    CustomToast.getInstance().showPlainResText(R.string.add_logo_empty_tip);
                    return;
                }

                // At least one action must be selected. A locked toggle still counts if it is
                // checked.
                if (!bookmarkToggle.isChecked() && !addLogoToggle.isChecked() && !shortcutToggle.isChecked()) {
                    // 设置元素全为空
                    CustomToast.getInstance().showPlainResText(R.string.add_logo_checke_empty_tip);
                    return;
                }

                // 更新书签
                if (bookmarkToggle.isChecked()) {
                    if (bookmarkId != -1) { // 编辑书签
                        BookmarkManager.getInstance().updateBookmarkAt(bookmarkId, name, url);
                    } else {
                        // A new entry whose URL is already bookmarked renames that existing
                        // bookmark instead of adding a duplicate. If findBookmark returns null,
                        // nothing is written.
                        if (BookmarkManager.getInstance().containsUrl(url)) {
                            BookmarkItem2 item2 = BookmarkManager.getInstance().findBookmark(url);
                            if (item2 != null) {
                                BookmarkManager.getInstance().updateBookmarkAt(item2.id, name, url);
                            }
                        } else {
                            BookmarkManager.getInstance().addBookmark(name, url); // 未添加过
                        }
                    }
                }

                if (addLogoToggle.isChecked()) {
                    // The edited name and URL are used here, while the lock checks in initData
                    // used the intent's values.
                    homeIconHelper.addToHomeSites(name, url);
                }

                if (shortcutToggle.isChecked()) {
                    homeIconHelper.createShortcut(this, name, url);
                }

                if (shortcutToggle.isChecked()) {
                    // The flag is stored under the URL from the intent, not the edited URL.
                    // Reopening with that same intent URL therefore locks the shortcut toggle.
                    ConfigWrapper.putBoolean(bookmarkUrl, true);
                    ConfigWrapper.apply();
                }

                BookmarkManager.getInstance().loaded = true;

                finish();

                break;
            }
            case R.id.btn_clear_name: {
                // Emptying the text fires afterTextChanged, which hides the clear button again.
                nameEdit.setText("");
                break;
            }
            case R.id.btn_clear_url: {
                urlEdit.setText("");
                break;
            }
            default:
                break;
        }
    }
}
