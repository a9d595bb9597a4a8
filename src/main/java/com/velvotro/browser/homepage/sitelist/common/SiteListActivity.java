/*
 * Base screen for site lists. onCreate applies the theme, sets the shared layout, finds the title
 * bar and list view, and attaches a new SiteAdapter. Subclasses must call super.onCreate before
 * they use these fields.
 */
package com.velvotro.browser.homepage.sitelist.common;

import android.os.Bundle;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;

public abstract class SiteListActivity extends LemonBaseActivity {

    protected CommonTitleBar titleBar;

    protected SiteListView siteListView;
    protected SiteAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.CustomThemeActionBarOverlay);
        setContentView(R.layout.activity_site_list);

        titleBar = findViewById(R.id.title);

        siteListView = findViewById(R.id.site_list_view);
        adapter = new SiteAdapter(getApplicationContext());
        siteListView.setAdapter(adapter);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends every setTitle(CharSequence) call, including Activity.setTitle(int) through
        // getText, into the custom title bar. It works only after onCreate has found titleBar.
        titleBar.setTitle(title);
    }

}
