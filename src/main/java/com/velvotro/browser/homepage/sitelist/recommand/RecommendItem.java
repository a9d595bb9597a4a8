/*
 * Shows one recommended site as a row with a title, an icon and an add button. `bind` fills the
 * row from a `Site` and its list position. It also asks `SiteManager` whether the site is already
 * stored, and hides the add button if so. Tapping the add button stores the site, hides the button
 * and posts a `SyncSiteItemHideEvent` carrying the bound position. Tapping the row opens
 * `loadWebDetailsActivity` with the site address. `bind` must run before any click, because
 * `onClick` reads `site`, `siteName` and `position`, which only `bind` sets.
 */
package com.velvotro.browser.homepage.sitelist.recommand;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.AnalyticsLogger;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.push.loadWebDetailsActivity;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.events.SyncSiteItemHideEvent;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;

public class RecommendItem extends RelativeLayout implements View.OnClickListener {

    private String TAG = "RecommendItem";

    private String siteName;

    private TextView titleView;
    private ImageView addButton;

    private ImageView iconView;
    /**
     * The icon size from the layout, captured once at inflation, so that `bind` can restore it
     * after an earlier bind shrank the same view to 20dp.
     */
    private int iconWidth;
    private int iconHeight;

    private Site site;//推荐站点实体适配
    /**
     * Records whether `bind` found the site already stored; a failed lookup counts as not stored.
     */
    private boolean added;

    /**
     * The list position given to `bind`, sent with the hide event so listeners know which item to
     * hide.
     */
    private int position;

    public RecommendItem(Context context) {
        this(context, null);
    }

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }


    private void initViews() {
        inflate(getContext(), R.layout.item_recommend, this);
        // Setting this id is what lets `onClick` match taps on the row itself in its
        // `item_recommend_root` case.
        setId(R.id.item_recommend_root);

        titleView = (TextView) findViewById(R.id.tv_title);
        addButton = (ImageView) findViewById(R.id.btn_add);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        iconWidth = iconView.getLayoutParams().width;
        iconHeight = iconView.getLayoutParams().height;

        setOnClickListener(this);

        addButton.setOnClickListener(this);

        // Registering even a null listener makes this area clickable, so taps around the button
        // are consumed here and do not fall through to the row's details action.
        findViewById(R.id.rl_btn).setOnClickListener(null);
    }

    /**打开应用详情页*/
    private void openDetails() {
        Intent detailsIntent = new Intent(getContext(),
                loadWebDetailsActivity.class);
        detailsIntent
                .setAction("ACTION_OPEN_RECOMMEND_DATA");
        detailsIntent.putExtra("system_content_url", site.getSiteAddr());
        // Needed because `getContext()` is not guaranteed to be an Activity, and starting an
        // activity from a non-Activity context requires a new task.
        detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(detailsIntent);
    }


    public void bind(Site site, int position) {
        this.position = position;
        this.site = site;
        siteName = site.getSiteName();
        if (!TextUtils.isEmpty(siteName)) {
            titleView.setText(siteName);
        } else {
            // Views are rebound, so a missing name must clear the text left by the previous site.
            titleView.setText("");
        }

        String url = site.getSitePic();
        // Icons whose path lies under the app's files directory in "icon" are shrunk to 20dp. Other
        // icons get the size from the layout.
        String localPath = String.format("%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon");
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (!TextUtils.isEmpty(url) && url.contains(localPath)) {//新增图标需要进一步缩小
            params.width = DimensionUtils.dpToPx(getContext(), 20.0F);
            params.height = DimensionUtils.dpToPx(getContext(), 20.0F);
        } else {
            params.width = iconWidth;
            params.height = iconHeight;
        }
        ImageLoader.loadImageUrl(getContext(), url, iconView, R.drawable.logo_frame,
                R.drawable.logo_click, R.drawable.default_shortcut);

        try {
            // A stored site hides the button. If the lookup throws, the catch shows the button as
            // if the site were new.
            if (SiteManager.getInstance()
                    .isSiteExists(site)) {
                addButton.setVisibility(View.GONE);
                added = true;
            } else {
                addButton.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.btn_add);
                added = false;
            }
        } catch (SQLException e) {
            Logger.logException(e);
            addButton.setVisibility(View.VISIBLE);
            addButton.setImageResource(R.drawable.btn_add);
            added = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the checker's window are dropped, so one tap cannot add a site
        // twice.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_add:
                try {
                    // Only a true result hides the button and posts the event. A false result
                    // changes nothing on screen.
                    if (SiteManager.getInstance()
                            .addSite(site, false)) {
                        if (!TextUtils.isEmpty(siteName)) {
                            CustomToast.getInstance().showPlainText(getResources()
                                    .getString(R.string.add_home_logo,
                                            siteName));
                        }
                        addButton.setVisibility(View.GONE);

                        EventBus.getDefault().post(new SyncSiteItemHideEvent(position));

                        //统计添加自定义推荐
                        AnalyticsLogger.logPair("\u81ea\u5b9a\u4e49\u63a8\u8350\u5217\u8868", String.valueOf(site.getSiteName()));
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (RecommandParseException e) {
                    e.printStackTrace();
                    CustomToast.getInstance()
                            .showPlainResText(R.string.edit_logo_max_tip);
                } catch (RecommandLoadException e) {
                    e.printStackTrace();
                    CustomToast.getInstance()
                            .showPlainResText(R.string.already_edit_logo_add_ok);
                }
                // This runs after every add attempt, whatever the result or the exception caught.
                ConfigManager.getInstance().setModifiedHomeSite(true);
                break;
            case R.id.item_recommend_root:
                // A site whose address is exactly `###History` opens nothing when its row is
                // tapped.
                if (null != site && TextUtils
                        .equals("###History",
                                site.getSiteAddr())) {
                    return;
                }
                openDetails();
                break;
        }
    }
}
