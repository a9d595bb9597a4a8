/*
 * Panel that slides in from the bottom and lets the user add the current page to bookmarks, the
 * home-page site list and a launcher shortcut in one step. bind must be called first: it inflates
 * the layout, finds the buttons, wires each to onClick and stores the PageActions source.
 * refreshState then reads the page's URL and title and sets the three add flags, their allowed
 * flags and icons from existing bookmarks, home sites and the per-URL shortcut config key. Tapping
 * fav, logo or shortcut toggles its add flag unless its allowed flag blocks it; save hides the
 * panel and runs the selected actions, and edit passes the flags on to EditBookmarkActivity.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.bookmark.BookmarkItem2;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.bookmark.EditBookmarkActivity;
import com.velvotro.browser.callback.PageActions;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.shortcut.ShortcutManager;
import com.velvotro.browser.shortcut.ShortcutMatch;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.Site;

import java.io.File;
import java.sql.SQLException;

public class AddFavMenuView extends RelativeLayout implements View.OnClickListener{
    private View menuView;
	private TextView titleView;
    private TextView favButton;
    private TextView shortcutButton;
    private TextView logoButton;
	private Button saveButton;
	private View menuBackground;
	private View editButton;
	
	/**
	 * Page source stored by bind; refreshState returns early while it is null.
	 */
	private PageActions favoriteContent;
	/**
	 * Becomes true only in bind and is read through isInitialized.
	 */
	private boolean initialized = false;
	
	/**
	 * The add flags record what the save button will do, and each icon shows its flag as a pressed
	 * (_pre) or normal (_nor) drawable; when an allowed flag is false, tapping its button shows an
	 * already-added toast instead of toggling.
	 */
	private boolean addFav = true;
	private boolean favAllowed = true;
	private boolean logoAllowed = true;
	private boolean shortcutAllowed = true;
	private boolean addShortcut = false;
	private boolean addLogo = true;

    public AddFavMenuView(Context context) {
        this(context, null);
    }


    public AddFavMenuView(Context context, AttributeSet attrs) {
    	super(context, attrs);
	}

    /**
     * Needs bind to have run, since it reads title and URL from the bound PageActions; it also
     * logs an analytics event pair.
     */
    private void addBookmark(){
        BookmarkManager.getInstance().addBookmarkChecked(favoriteContent.getTitle(), favoriteContent.getCurrentUrl(), false);
        com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "收藏夹");
    }

    private void addToHomepage(){
        // Reads the page from TabViewManager rather than from the bound PageActions, unlike
        // addBookmark.
        String currentUrl = TabViewManager.getInstance().getCurrentUrl();
        String currentTitle = TabViewManager.getInstance().getCurrentTitle();
        try {
            // Icon path is the app files directory, then an icon folder, then a file name derived
            // from the URL, giving filesDir/icon/<name>.
            String loc = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon", UrlUtils.toFileName(currentUrl));
            Site newSite = new Site(currentTitle, currentUrl, loc);
            // The success toast shows only when addSite returns true.
            if (SiteManager.getInstance().addSite(newSite,true)) {
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (RecommandParseException e) {
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.edit_logo_max_tip);
        } catch (RecommandLoadException e) {
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.already_edit_logo_add_ok);
        }
        com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "浏览器主页");
    }

    private void createShortcut(Context context){
        String model = DeviceInfo.getDeviceModel();
        // On this one device model the method shows a failure toast and returns before creating
        // anything or writing the config key.
        if (model.equals("ZTE N918St")) {
            Toast.makeText(JuziApp.getAppContext(), R.string.add_shortcut_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        String currentUrl = TabViewManager.getInstance().getCurrentUrl();
        String currentTitle = TabViewManager.getInstance().getCurrentTitle();

        // When a stored shortcut matches the URL and its icon file exists, that image is used; for
        // example index 4 uses shortcutDir/4.png, and otherwise the icon argument is null.
        ShortcutMatch shortcutMatch = ShortcutManager.findShortcut(currentUrl);
        if (shortcutMatch.index != -1) {
        	TextUtils.isEmpty(shortcutMatch.title);
        	File file = new File(ShortcutManager.shortcutDir + File.separator + String.valueOf(shortcutMatch.index) + ".png");
        	if (file.exists()) {
                DeviceUtils.createShortcut(context, currentUrl, currentTitle, file.getAbsolutePath());
            } else {
                DeviceUtils.createShortcut(context, currentUrl, currentTitle, null);
            }
        } else {
            DeviceUtils.createShortcut(context, currentUrl, currentTitle, null);
        }
        // Stores a boolean under the URL itself as key; refreshState reads this key to mark the
        // shortcut as already added.
        ConfigWrapper.putBoolean(currentUrl, true);
        ConfigWrapper.apply();
        com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "手机桌面");
    }
	
	/**
	 * Does nothing until bind has run and a page source is set, because it draws on the views
	 * found in bind.
	 */
	public void refreshState(){
		if(titleView ==null){
			return;
		}
		if(this.favoriteContent == null){
			return;
		}
		
		String url = this.favoriteContent.getCurrentUrl();
		String name = this.favoriteContent.getTitle();
		
		// Title fallback: the page title, then a bookmark's title for the URL, then the URL; an
		// empty title with no saved bookmark shows the URL.
		if(TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)){
			BookmarkItem2 item = BookmarkManager.getInstance().findBookmark(url);
			if(item!=null && !TextUtils.isEmpty(item.title)){
				name = item.title;
			}
		}
		
		if(TextUtils.isEmpty(name)){
			name = url;
		}
		titleView.setText(name);
		
		// Resets both flags to selected before the checks below, which clear them for items that
		// already exist.
		this.addFav = true;
		this.addLogo = true;
		
        // Whichever branch runs, addShortcut ends false, so save adds a shortcut only after the
        // user taps its button; when the config key is set the button is also blocked.
        if (ConfigWrapper.getBoolean(url, false)) {
            this.addShortcut = true;
            Drawable drawable = getResources().getDrawable(R.drawable.edit_phone_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            shortcutButton.setCompoundDrawables(null,drawable,null,null);
            shortcutAllowed = false;
            addShortcut = false;
        } else {
            this.addShortcut = false;
            Drawable drawable = getResources().getDrawable(R.drawable.add_shortcut_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            shortcutButton.setCompoundDrawables(null,drawable,null,null);
            shortcutAllowed = true;
            addShortcut = false;
        }
		
		try {
			// If the page is in bookmarks or in home sites, each item that already exists is
			// blocked and each missing one is allowed but left unselected; if it is in neither,
			// both icons show pressed and addFav and addLogo keep the true set above.
			if(BookmarkManager.getInstance().containsUrl(url) ||SiteManager.getInstance().isSiteExists(new Site(name, url))){
				
				if(!BookmarkManager.getInstance().containsUrl(url)){
					Drawable drawable = getResources().getDrawable(R.drawable.add_favyes_nor);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					favButton.setCompoundDrawables(null,drawable,null,null);
					favAllowed = true;
					addFav = false;
				}else{
					Drawable drawable = getResources().getDrawable(R.drawable.edit_bookmark_pre);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					favButton.setCompoundDrawables(null,drawable,null,null);
					favAllowed = false;
					addFav = false;
				}
				
				try {
					if(!SiteManager.getInstance().isSiteExists(new Site(name, url))){
						Drawable drawable = getResources().getDrawable(R.drawable.add_logoyes_nor);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						logoButton.setCompoundDrawables(null,drawable,null,null);
						logoAllowed = true;
						addLogo = false;
					}else{
						Drawable drawable = getResources().getDrawable(R.drawable.edit_scanner_pre);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						logoButton.setCompoundDrawables(null,drawable,null,null);
						logoAllowed = false;
						addLogo = false;
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			}else{
				Drawable drawable = getResources().getDrawable(R.drawable.add_favyes_pre);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				favButton.setCompoundDrawables(null,drawable,null,null);
				Drawable drawable1 = getResources().getDrawable(R.drawable.add_logoyes_pre);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				logoButton.setCompoundDrawables(null,drawable1,null,null);
				favAllowed = true;
				logoAllowed = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The menu slides down while the background fades, and the view turns GONE only when the fade
	 * ends, so it stays on screen until the animation finishes.
	 */
	public void hide(){
		
		Animation slideOutAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.menu_slide_out_to_bottom);
		menuView.startAnimation(slideOutAnimation);
		
		Animation alphaAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.alpha_menu_out);
		menuBackground.startAnimation(alphaAnimation);
		
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				AddFavMenuView.this.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Must come before refreshState, show2 and hide, which use the views found here; the title
	 * view first gets the raw page title, which refreshState may replace.
	 */
	public void bind(PageActions browser){
		 LayoutInflater inflater = LayoutInflater.from(getContext());
         inflater.inflate(R.layout.view_addfav, this);
         this.initialized = true;
         this.favoriteContent = browser;
         
         menuView = findViewById(R.id.addfav_menu);
         menuBackground = findViewById(R.id.addfav_menu_background);
         saveButton = (Button) findViewById(R.id.btn_add_save);
         favButton = (TextView) findViewById(R.id.btn_add_fav);
         logoButton = (TextView) findViewById(R.id.btn_add_logo);
         shortcutButton = (TextView) findViewById(R.id.btn_add_shortcut);
         titleView = (TextView) findViewById(R.id.addfav_title);
         editButton = findViewById(R.id.btn_edit);
         
         titleView.setText(favoriteContent.getTitle());
         
         saveButton.setOnClickListener(this);
         favButton.setOnClickListener(this);
         logoButton.setOnClickListener(this);
         shortcutButton.setOnClickListener(this);
         menuBackground.setOnClickListener(this);
         editButton.setOnClickListener(this);
	}
	
	/**
	 * Starts both entry animations, then makes the view visible so they play as it appears.
	 */
	public void show2(){
		Animation slideInAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_from_bottom);
	    menuView.startAnimation(slideInAnimation);
	    
	    Animation alphaAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.alpha_menu_in);
	    menuBackground.startAnimation(alphaAnimation);
	    
	    this.setVisibility(View.VISIBLE);
	}
	
	public boolean isInitialized(){
		return initialized;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by comparing the clicked view with the views stored in bind; a tap on the
		// background only hides the panel.
		if(v.equals(menuBackground)){
			this.hide();
		}else if(v.equals(saveButton)){
			this.hide();
			// Every branch that has two or more flags set calls the local helpers and then shows
			// one success toast, e.g. fav and logo without shortcut runs addBookmark, then
			// addToHomepage. The final else handles zero or one selected flag and goes through
			// PageActions instead.
			if(addFav && addLogo && addShortcut){
                addBookmark();
                addToHomepage();
                createShortcut(getContext());
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }else if(addFav && addLogo){
                addBookmark();
                addToHomepage();
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }else if(addFav && addShortcut){
                addBookmark();
                createShortcut(getContext());
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }else if(addLogo && addShortcut){
                addToHomepage();
                createShortcut(getContext());
                CustomToast.getInstance().showPlainResText(R.string.edit_logo_add_ok);
            }else{
                if(addFav){
                    // With only the bookmark selected, BookmarkManager's history config is reset
                    // and then the page is bookmarked through PageActions, guarded against a null
                    // source.
                    BookmarkManager.resetHistoryConfig();
                    if (favoriteContent != null) {
                        favoriteContent.bookmarkCurrentPage();
                    }
                    com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "收藏夹");
                }
                if(addShortcut){
                    com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "手机桌面");
                    String model = DeviceInfo.getDeviceModel();
                    // The same device model check as createShortcut; returning here skips the
                    // PageActions shortcut call.
                    if (model.equals("ZTE N918St")) {
                        Toast.makeText(JuziApp.getAppContext(), R.string.add_shortcut_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (favoriteContent != null) {
                        favoriteContent.createShortcutForCurrentPage(getContext());
                    }
                }
                if(addLogo){
                    if (favoriteContent != null) {
                        favoriteContent.addCurrentPageToHomeSites();
                    }
                    com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "浏览器主页");
                }
            }
            
            
		}else if(v.equals(favButton)){
		    // Blocked when refreshState found an existing bookmark; the toast then carries the
		    // added-star icon.
		    if(!favAllowed){
		    	CustomToast.getInstance().showIconResText(R.string.already_add_bookmark_tips,R.drawable.address_bookmark_star_added);
		    	return;
		    }
		    
			// Each tap flips the flag and swaps the icon: true becomes false with the normal
			// drawable, false becomes true with the pressed one.
			if(addFav){
				addFav = false;
				Drawable drawable = getResources().getDrawable(R.drawable.add_favyes_nor);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				favButton.setCompoundDrawables(null,drawable,null,null);
			}else{
				addFav = true;
				Drawable drawable = getResources().getDrawable(R.drawable.add_favyes_pre);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				favButton.setCompoundDrawables(null,drawable,null,null);
			}
		}else if(v.equals(shortcutButton)){
		    // Blocked once the URL's shortcut config key is set.
		    if(!shortcutAllowed){
		    	CustomToast.getInstance().showPlainResText(R.string.already_add_shortcut_successful);
		    	return;
		    }
		    
		    if(addShortcut){
				addShortcut = false;
				Drawable drawable = getResources().getDrawable(R.drawable.add_shortcut_nor);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				shortcutButton.setCompoundDrawables(null,drawable,null,null);
			}else{
				addShortcut = true;
				Drawable drawable = getResources().getDrawable(R.drawable.add_shortcut_pre);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				shortcutButton.setCompoundDrawables(null,drawable,null,null);
			}
		}else if(v.equals(logoButton)){
		    // Blocked when refreshState found the page among the home sites.
		    if(!logoAllowed){
		    	CustomToast.getInstance().showPlainResText(R.string.already_edit_logo_add_ok);
		    	return;
		    }
		    
		    if(addLogo){
				addLogo = false;
				Drawable drawable = getResources().getDrawable(R.drawable.add_logoyes_nor);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				logoButton.setCompoundDrawables(null,drawable,null,null);
			}else{
				addLogo = true;
				Drawable drawable = getResources().getDrawable(R.drawable.add_logoyes_pre);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				logoButton.setCompoundDrawables(null,drawable,null,null);
			}
		}else if(v.equals(editButton)){
			this.hide();
			
			// Passes the current TabViewManager title and URL plus the three add flags as extras,
			// so the edit screen starts from the same selections.
			Intent intent = new Intent(getContext(), EditBookmarkActivity.class);
			String name = TabViewManager.getInstance().getCurrentTitle();
			String url = TabViewManager.getInstance().getCurrentUrl();
			intent.putExtra("name", name);
			intent.putExtra("url", url);
			intent.putExtra("isAddFav", addFav);
			intent.putExtra("isAddShortcut", addShortcut);
			intent.putExtra("isAddLogo", addLogo);
			getContext().startActivity(intent);
			// The cast needs this view to live in an Activity context, else it throws
			// ClassCastException after the activity has already been started.
			Activity activity = ((Activity)getContext());
			activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			com.velvotro.browser.analytics.EventLogger.logPair("添加收藏", "编辑按钮");
		}
	}
}
