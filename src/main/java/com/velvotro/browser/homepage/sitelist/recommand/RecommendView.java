/*
 * Extends the site list with a header that offers three ways to add a home shortcut: typing one in
 * a dialog, picking from history, or picking from bookmarks. It also has a footer that callers
 * show or hide. The constructor builds the header, the footer and the adapter once. In the dialog,
 * a shared text watcher enables the confirm button only while both trimmed fields are non-empty.
 * Confirming normalizes the URL and hands a new `Site` to `SiteManager`. The outcome, or
 * exception, of that call decides whether the dialog closes.
 */
package com.velvotro.browser.homepage.sitelist.recommand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.AnalyticsLogger;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.homepage.customlogo.LogoEditCallback;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.homepage.sitelist.common.SiteAdapter;
import com.velvotro.browser.homepage.sitelist.common.SiteListView;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.homepage.sitelist.recommand.bookmark.SiteFromBookmarkActivity;
import com.velvotro.browser.homepage.sitelist.recommand.history.SiteFromHistoryActivity;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.Site;

import java.sql.SQLException;

public class RecommendView extends SiteListView implements View.OnClickListener {
    /**
     * Built in `initHeaderAndFooter`; `showFooter` and `hideFooter` toggle both this view and its
     * inner content.
     */
    private View footerView;
    private LinearLayout footerContent;
    /**
     * Replaced on each `showAddDialog`. `textWatcher` and the confirm handler always read the
     * fields of the most recently opened dialog.
     */
    private CommonDialog dialog;
    private EditText titleEdit;
    private EditText urlEdit;
    private TextView cancelButton;
    private TextView confirmButton;

    public RecommendView(Context context) {
        this(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderAndFooter();
    }

    private void openBookmarks() {
        Intent intent = new Intent(
                getContext(),
                SiteFromBookmarkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void openHistory() {
        Intent intent = new Intent(getContext(), SiteFromHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void showAddDialog() {
        // A fresh dialog is built each time, so earlier input is not carried over.
        dialog = new CommonDialog(getContext());
        dialog.setBottomLayout(R.layout.view_bottom_bar);
        dialog.setTitleBarLayout(R.layout.view_title);
        dialog.setContentLayout(R.layout.view_edit_logo_center);
        titleEdit = (EditText) dialog.findViewById(R.id.et_title);
        urlEdit = (EditText) dialog.findViewById(R.id.et_url);
        // One watcher serves both fields and rechecks both on any edit.
        titleEdit.addTextChangedListener(textWatcher);
        urlEdit.addTextChangedListener(textWatcher);
        confirmButton = (TextView) dialog.findViewById(R.id.tv_add);
        // Starts disabled because both fields start empty; only the watcher turns it on.
        confirmButton.setEnabled(false);
        cancelButton = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                String title = titleEdit.getText().toString().trim();
                String url = urlEdit.getText().toString().trim();
                // Repeats the watcher's trimmed-empty check, so blank input is ignored and the
                // dialog stays open.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                    // The passed-through form of the URL, not the raw input, becomes the site
                    // address.
                    String checkedUrl = UrlUtils.passThrough(url);
                    try {
                        if ((SiteManager.getInstance()
                                .addSite(new Site(title, checkedUrl), true))) {
                            CustomToast.getInstance()
                                    .showPlainResText(R.string.edit_logo_add_ok);
                        }
                    } catch (RecommandParseException e) {
                        e.printStackTrace();
                        CustomToast.getInstance()
                                .showPlainResText(R.string.edit_logo_max_tip);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return;
                    } catch (RecommandLoadException e) {
                        e.printStackTrace();
                        CustomToast.getInstance()
                                .showPlainResText(R.string.already_edit_logo_add_ok);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Once both fields were filled, they are cleared and the dialog closes,
                    // unless the add failed unexpectedly; then the input stays for a retry.
                    titleEdit.setText("");
                    urlEdit.setText("");
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void hideFooter() {
        if (null != footerContent) {
            footerContent.setVisibility(View.GONE);
        }
        // `footerView` is always set by the constructor; only the inner view found by id is
        // null-checked.
        footerView.setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        // Posted to the view's message queue instead of running at once.
        post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The view's context must be an Activity, since it is cast to read the current
                    // focus. Nothing is hidden when no view has focus.
                    if (((Activity) getContext()).getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(
                                ((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        });
    }

    protected void initHeaderAndFooter() {
        // `adapter` is the inherited field. The header and footer are added before `setAdapter`,
        // which older ListView versions require.
        adapter = new SiteAdapter(getContext());
        View headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_head_custom_url,
                null);
        // The header is selectable, while the footer is added as not selectable.
        addHeaderView(headerView, null, true);
        setHeaderDividersEnabled(false);
        // All three header rows route to this view's `onClick`, which tells them apart by id.
        headerView.findViewById(R.id.line_custom_edit).setOnClickListener(this);
        headerView.findViewById(R.id.line_custom_from_history).setOnClickListener(this);
        headerView.findViewById(R.id.line_custom_from_favorite).setOnClickListener(this);

        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_footer, null);
        footerContent = (LinearLayout) footerView.findViewById(R.id.foot_content);
        addFooterView(footerView, null, false);
        setFooterDividersEnabled(false);
        setAdapter(adapter);
    }

    public void showFooter() {
        footerView.setVisibility(View.VISIBLE);
        if (null != footerContent) {
            footerContent.setVisibility(View.VISIBLE);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read on every change, whichever one was edited. For example, a title
            // of three spaces with URL "a.com" trims to an empty title, so confirm stays disabled.
            String title = titleEdit.getText().toString();
            String url = urlEdit.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                title = title.trim();
            }
            if (!TextUtils.isEmpty(url)) {
                url = url.trim();
            }
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_custom_edit:
                // Each header action logs an analytics pair before opening its screen or dialog.
                AnalyticsLogger.logPair("\u6dfb\u52a0\u9996\u9875\u5feb\u6377\u65b9\u5f0f", "\u81ea\u5b9a\u4e49\u786e\u8ba4");//统计添加快捷桌面方式
                showAddDialog();
                break;
            case R.id.line_custom_from_history:
                AnalyticsLogger.logPair("\u6dfb\u52a0\u9996\u9875\u5feb\u6377\u65b9\u5f0f", "\u4ece\u5386\u53f2\u8bb0\u5f55");//统计添加快捷桌面方式
                openHistory();
                break;
            case R.id.line_custom_from_favorite:
                AnalyticsLogger.logPair("\u6dfb\u52a0\u9996\u9875\u5feb\u6377\u65b9\u5f0f", "\u4ece\u4e66\u7b7e");//统计添加快捷桌面方式
                openBookmarks();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the callback in the inherited `logoListener` field.
     */
    public void setComplete(LogoEditCallback listener) {
        logoListener = listener;
    }
}
