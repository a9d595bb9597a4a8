/*
 * Drives the browser's top address bar. It looks up the toolbar views, routes their clicks into
 * onClick, and slides the bar in or out while moving the content container's top margin. Outside
 * page events (onUrlChanged, onPageUrlChanged, setTitle) update the bar text and the video
 * download button, whose view tag later decides whether a download click opens the video activity
 * or a report dialog. Download clicks may first show an interstitial ad, and the ad's dismissal
 * callback resumes the pending action according to clickSource. A chain of email dialogs, gated by
 * the "enterEmail" preference, sends a no-video report through a Retrofit call. initViews must run
 * before any method that touches the views, because the constructor only stores collaborators and
 * starts an ad load.
 */
package com.velvotro.browser.view;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotro.browser.FeatureFlags;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.admob.BaseAdActivity;
import com.velvotro.browser.admob.InterstitialListener;
import com.velvotro.browser.callback.ActionHandler;
import com.velvotro.browser.callback.CheckChangeListener;
import com.velvotro.browser.callback.ItemCheckListener;
import com.velvotro.browser.callback.StateListener;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonProgressBar1;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.impl.PageProgressBarImpl;
import com.velvotro.browser.impl.SelectionListenerAdapter;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.PreferencesUtils;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.utils.ValidationUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.bean.LGResultBean;
import com.velvotro.browser.vclibrary.bean.SearchEngineList;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.ytbdownload.YtbVideoActivity;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActionHandler's hide/show contract for the bar and serves as the single click
 * listener for every toolbar button that initViews registers.
 */
public class AddressBarController implements View.OnClickListener, ActionHandler {
    private static final String TAG = AddressBarController.class
            .getSimpleName();
    private View toolbar;
    private CommonProgressBar1 progressBar;
    /**
     * Set in initViews to the same PageProgressBarImpl that controller wraps, so both accessors
     * report one shared progress state.
     */
    private ItemCheckListener loadingState;
    public TextView urlText;
    private CheckChangeListener controller;
    private View refreshButton;
    private View stopButton;
    private View searchIcon;
    private ImageView searchEngineIcon;
    private View iconFrame;
    private SearchEngineList searchEngineList;
    /**
     * Opens the download manager by posting an EventBus event; the video button below holds the
     * page's video state instead.
     */
    private View downloadButton;
    /**
     * Content view placed below the bar; its RelativeLayout top margin makes room for the bar, so
     * its parent must give it RelativeLayout.LayoutParams or the casts fail.
     */
    private ViewGroup container;
    /**
     * Its tag is "1" when sniffed media exists for the page and "2" otherwise (set in
     * onPageUrlChanged); downloadVideo and onDownloadVideoClicked accept "1" or "3" as
     * downloadable.
     */
    private Button downloadVideoButton;
    /**
     * This starts true so that the first hideAnimated call animates the bar out.
     */
    private boolean pendingShow = true;
    /**
     * True from the start to the end of either slide animation; showAddressBarIfHidden skips
     * re-layout while it is set.
     */
    private boolean animating = false;
    private CommonProgressBar1 fullscreenProgress;
    private BaseAdActivity activity;
    private ImageView loadingImage;
    private ObjectAnimator animator;
    private StateListener callback;
    /**
     * Last URL passed to onPageUrlChanged; while it is still empty, both download paths only show
     * a toast.
     */
    private String currentUrl = "";
    /**
     * Kept only from non-null setTitle calls and passed as the "title" extra to the video
     * activity.
     */
    private String title;
    /**
     * Holds URLs whose extension maps to an audio or video MIME type; contains() keeps each URL in
     * it once.
     */
    private ArrayList<String> downloadableUrls = new ArrayList<String>(); // 网页上找到的可供下载的文件
    /**
     * onClick resets this to 0 before dispatching, so only the download-manager button leaves it
     * at 1 when the ad dismissal callback reads it.
     */
    int clickSource = 0; // 1 表示点击了地址栏的下载按钮
    private SearchFrame searchFrame;

    /**
     * Views are not looked up here; initViews fills them in later.
     */
    public AddressBarController(StateListener callback, BaseAdActivity activity, ViewGroup container, SearchFrame searchFrame2) {
        this.activity = activity;
        this.container = container;
        this.searchFrame = searchFrame2;

        this.callback = callback;
        // Starts the ad request at construction, so an ad can already be loaded when the first
        // download click arrives.
        loadInterstitialAd();
    }

    /**
     * Asks for an email and sends the no-video report. An invalid entry toasts and opens a fresh
     * copy of the same dialog, so the prompt repeats until a valid email is given or the user
     * cancels.
     */
    private void showFeedbackDialog() {

        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.feedback_email_title);
        dialog.setContentLayout(R.layout.lg_dialog_email);
        final EditText emailInput = dialog.findViewById(R.id.et_email);

        dialog.setCancelButton(activity.getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Cancelling still sends the report with an empty email, which also sets the
                // "enterEmail" preference.
                reportNoVideoFeedback("");
            }
        });
        dialog.setOkButton(activity.getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                String email = "";
                // If the layout has no et_email field or the field has no text, email stays empty
                // and the validation below decides.
                if (emailInput != null && emailInput.getText() != null) {
                    email = emailInput.getText().toString();
                }
                if (!ValidationUtils.isValidEmail(email)) {
                    Toast.makeText(activity, R.string.email_error, Toast.LENGTH_SHORT).show();
                    showFeedbackDialog();
                } else {
                    reportNoVideoFeedback(email);
                    Toast.makeText(activity, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Like showFeedbackDialog, but cancel sends nothing and a valid email leads on to
     * showNotFoundVideoDialog. Because reportNoVideoFeedback has just written "enterEmail", that
     * call shows the notice dialog instead of coming back here.
     */
    private void showYoutubeFeedbackDialog() {
        com.velvotro.browser.analytics.AnalyticsUtils.logPair("downclick_not_find_video", "download_click");

        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.feedback_email_title);
        dialog.setContentLayout(R.layout.lg_dialog_email_youtue);
        final EditText emailInput = dialog.findViewById(R.id.et_email);

        dialog.setCancelButton(activity.getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(activity.getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                String email = "";
                if (emailInput != null && emailInput.getText() != null) {
                    email = emailInput.getText().toString();
                }
                if (!ValidationUtils.isValidEmail(email)) {
                    Toast.makeText(activity, R.string.email_error, Toast.LENGTH_SHORT).show();
                    showYoutubeFeedbackDialog();
                } else {
                    reportNoVideoFeedback(email);
                    showNotFoundVideoDialog();
                }
            }
        });
        dialog.show();
    }

    /**
     * Re-reads the engine list from ConfigManager's JSON on every call; Gson returns null for null
     * input, and refreshSearchEngineIcon checks for that.
     */
    private void loadSearchEngines() {
        String json = ConfigManager.getInstance().getSearchEngineLastList();
        searchEngineList = new Gson().fromJson(json, SearchEngineList.class);
    }

    /**
     * The container margin is cleared as the slide starts, so the content moves up at once while
     * the bar is still animating out.
     */
    private void addressBarAnimateOut() {
        Animation slideDownAnim = AnimationUtils.loadAnimation(activity,
                R.anim.addressbar_out);
        toolbar.startAnimation(slideDownAnim);

        if (!AppEnv.isFullScreen) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container
                    .getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            container.setLayoutParams(lp);
        }

        // startAnimation only schedules the animation for later frames, so a listener attached
        // after it still receives the start and end callbacks.
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Outside fullscreen the bar becomes INVISIBLE rather than GONE, so it keeps its
                // laid-out size, whose height the margin math in layoutAddressBar and
                // showAddressBar reads.
                if (AppEnv.isFullScreen) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                }
                animating = false;
            }
        });
    }

    private void hideFullscreenProgress() {
        fullscreenProgress.setVisibility(View.INVISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Pushes the content below the bar; it does nothing in fullscreen or when a positive top
     * margin is already set, so repeated calls are harmless.
     */
    private void layoutAddressBar() {
        if (AppEnv.isFullScreen) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container
                .getLayoutParams();

        if (lp.topMargin > 0) {
            return;
        }

        // Bar height less 4dp less one pixel, so the content slightly overlaps the bar's bottom
        // edge; for example, a 144px bar at density 3 gives 144 - 12 - 1 = 131px.
        int marginTop = toolbar.getHeight() - DimensionUtils.dpToPx(activity, 4.0f) - 1;

        lp.setMargins(0, marginTop, 0, 0);
        container.setLayoutParams(lp);
    }

    /**
     * Builds an endless 700ms linear 0-to-360-degree spin for the loading image; the animator is
     * only built here, not started.
     */
    private void initLoadingAnimation() {
        loadingImage = (ImageView) activity
                .findViewById(R.id.imageview_loading);
        loadingImage.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.login_loading));
        animator = ObjectAnimator.ofFloat(loadingImage, "rotation",
                0.0F, 360.0F);
        animator.setDuration(700);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * When an email was already recorded, this goes straight to the not-found notice; otherwise it
     * asks for one, and a valid email is reported while cancel sends nothing.
     */
    private void showDownloadEmailDialog() {
        // 已经填写过邮箱
        if (PreferencesUtils.readBoolean("enterEmail")) {
            showNotFoundVideoDialog();
            return;
        }
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.notify);
        dialog.setContentLayout(R.layout.lg_dialog_email_youtue_one);
        final EditText emailInput = dialog.findViewById(R.id.et_email);

        dialog.setCancelButton(activity.getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(activity.getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                String email = "";
                if (emailInput != null && emailInput.getText() != null) {
                    email = emailInput.getText().toString();
                }
                if (!ValidationUtils.isValidEmail(email)) {
                    Toast.makeText(activity, R.string.email_error, Toast.LENGTH_SHORT).show();
                    showDownloadEmailDialog();
                } else {
                    reportNoVideoFeedback(email);
                }
            }
        });
        dialog.show();
    }

    /**
     * Without a recorded email this hands off to showYoutubeFeedbackDialog; with one it shows a
     * notice whose feedback button opens showFeedbackDialog.
     */
    private void showNotFoundVideoDialog() {

        com.velvotro.browser.analytics.AnalyticsUtils.logPair("downclick_not_find_video",
                "download_click");
        // 还没有输入过邮箱
        if (!PreferencesUtils.readBoolean("enterEmail")) {
            showYoutubeFeedbackDialog();
            return;
        }

        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.notify);
        dialog.setContentLayout(R.layout.lg_common_dialog_not_youtube);
        dialog.setCancelButton(activity.getString(R.string.not_find_video_feedback),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        // The report sends the current URL, so feedback is refused with a toast
                        // when there is none.
                        if (TextUtils.isEmpty(TabViewManager.getInstance().getCurrentUrl())) {
                            Toast.makeText(activity, R.string.url_is_empty, Toast.LENGTH_SHORT).show();
                        } else {
                            showFeedbackDialog();
                        }
                    }
                });
        dialog.setOkButton(activity.getString(R.string.not_find_video_know),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void notifyCallback() {
        callback.onExit();
    }

    /**
     * Three cases. With no current URL it loads getSearchText(). On the bundled home page it loads
     * whatever the bar shows. Otherwise the tab does a normal reload.
     */
    private void reload() {
        String url = TabViewManager.getInstance().getCurrentUrl();
        if (TextUtils.isEmpty(url)) {
            TabViewManager.getInstance().getCurrentTab().loadUrl(getSearchText(), TabViewManager.getInstance()
                    .getCurrentTab().getWebView().getLoadingTarget());
        } else {
            if (url.equals("file:///android_asset/html/home.html")) {
                TabViewManager
                        .getInstance()
                        .getCurrentTab()
                        .loadUrl(
                                urlText.getText().toString(),
                                TabViewManager.getInstance().getCurrentTab()
                                        .getWebView().getLoadingTarget());
            } else {
                TabViewManager.getInstance().getCurrentTab().reload();
            }
        }
    }

    /**
     * The preference is written before the request goes out, so a failed or pending request still
     * counts as an entered email. The current URL fills both URL parameters, and either outcome is
     * only logged.
     */
    private void reportNoVideoFeedback(String email) {
        com.velvotro.browser.analytics.AnalyticsUtils.logMessage("feedback");
        PreferencesUtils.writeBoolean("enterEmail", true); // 已经填写过邮箱了
        String url = TabViewManager.getInstance().getCurrentUrl();
        Call<LGResultBean> call = SiteApi.getInstance().NoVideoFeedback(url, url, email);
        call.enqueue(new Callback<LGResultBean>() {

            @Override
            public void onFailure(Call<LGResultBean> call, Throwable t) {
                Logger.logError(TAG, "reportUrl onFailure = " + t.toString());
            }

            @Override
            public void onResponse(Call<LGResultBean> arg0, Response<LGResultBean> response) {
                Logger.logError(TAG, "reportUrl onResponse = " + response.body());
            }
        });
    }

    /**
     * The dismissal callback resumes whatever the click deferred. With clickSource 1 it posts the
     * download-manager event. Otherwise it runs downloadVideo and requests a new ad, so later
     * video clicks can show one again; the clickSource 1 branch requests none here.
     */
    private void loadInterstitialAd() {
        activity.loadInterstitialAdWithCallback(activity, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", new InterstitialListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdDismissed() {
                super.onAdDismissed();
                if (clickSource == 1) {
                    EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(3));
                } else {
                    downloadVideo();
                    loadInterstitialAd();
                }

            }
        });
    }

    /**
     * The bar is made visible at once so the slide-in can be seen. The content margin is set only
     * when the animation ends, and only if needshowAddress is true and the app is not fullscreen;
     * unlike layoutAddressBar, it overwrites any margin already set.
     */
    private void showAddressBar(final boolean needshowAddress) {
        Animation slideUpAnim = AnimationUtils.loadAnimation(activity,
                R.anim.addressbar_in);
        toolbar.startAnimation(slideUpAnim);
        toolbar.setVisibility(View.VISIBLE);

        slideUpAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (needshowAddress && !AppEnv.isFullScreen) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container
                            .getLayoutParams();
                    int marginTop = toolbar.getHeight() - DimensionUtils.dpToPx(activity, 4.0f) - 1;

                    lp.setMargins(0, marginTop, 0, 0);
                    container.setLayoutParams(lp);
                }
                toolbar.setVisibility(View.VISIBLE);
                animating = false;
            }
        });
    }

    /**
     * Runs when a video download is asked for on a page without downloadable media. The report is
     * sent at once with a fixed email string, and because that call writes "enterEmail" first, the
     * preference checks in the dialogs chosen below already see it as true.
     */
    private void showVideoReportDialog() {
        com.velvotro.browser.analytics.AnalyticsUtils.logPair("downclick_not_find_video",
                "download_click");
        reportNoVideoFeedback("==email==");

        // 确保是可弹出邮箱窗口的视频网站
        if (UrlUtils.isBlockedVideoSite(TabViewManager.getInstance().getCurrentUrl())) {
            // Only blocked video sites use FeatureFlags.displayMode: 1 picks the email dialog, 2
            // the not-found notice, and any other value falls through to the generic report dialog
            // below.
            if (FeatureFlags.displayMode == 1) {
                showDownloadEmailDialog();
                return;
            } else if (FeatureFlags.displayMode == 2) {
                showNotFoundVideoDialog();
                return;
            }
        }

        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle(R.string.not_find_video_title);
        dialog.setContentLayout(R.layout.lg_common_dialog_center_report);

        dialog.setCancelButton(activity.getString(R.string.not_find_video_feedback),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        if (TextUtils.isEmpty(TabViewManager.getInstance().getCurrentUrl())) {
                            Toast.makeText(activity, R.string.url_is_empty, Toast.LENGTH_SHORT).show();
                        } else {
                            showFeedbackDialog();
                        }
                    }
                });
        dialog.setOkButton(activity.getString(R.string.not_find_video_know),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Unwraps the tab's nested wrappers down to the platform WebView; the cast requires getView()
     * to return an android.webkit.WebView.
     */
    private void stopLoading() {
        ((android.webkit.WebView) TabViewManager.getInstance().getCurrentTab().getWebView().getWebView().getView()).stopLoading();
    }

    /**
     * Consumes pendingShow, so a second call before toggleAddressBar, showAddressBarIfHidden or
     * resetPendingShow sets it again does nothing.
     */
    @Override
    public void hideAnimated() {
        boolean pending = pendingShow;
        pendingShow = false;
        if (!pending) {
            return;
        }

        addressBarAnimateOut();
    }

    @Override
    public void show() {
        toggleAddressBar();
    }

    @Override
    public void showNow() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * View.isShown is false whenever the bar or any ancestor is not visible, so a visible bar
     * inside a hidden parent counts as hidden.
     */
    @Override
    public boolean isShown() {
        return toolbar.isShown();
    }

    /**
     * Hides the bar with no animation and leaves both the container margin and pendingShow as they
     * are.
     */
    @Override
    public void hideNow() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 不走广告
     */
    public void downloadVideo() {
        String downUrl = currentUrl;
        Logger.logMessage("downvideo url:" + downUrl);

        if (TextUtils.isEmpty(downUrl)) {
            Toast.makeText(activity, R.string.not_find_video_title, Toast.LENGTH_SHORT).show();
            return;
        }

        // The tag comes from onPageUrlChanged; "1" or "3" opens the video activity for the current
        // URL, and anything else falls back to the report dialog.
        Object tag = downloadVideoButton.getTag();
        if ("1".equals(tag.toString()) || "3".equals(tag.toString())) {
            Intent intent = new Intent(activity, YtbVideoActivity.class);
            intent.putExtra("downUrl", downUrl);
            intent.putExtra("title", title);
            activity.startActivity(intent);
            // Runs the slide-in-from-bottom animation for the new activity and passes 0, so this
            // activity gets no exit animation.
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
        } else {
            showVideoReportDialog();
            return;
        }
    }

    /**
     * 走广告
     */
    public void onDownloadVideoClicked() {
        // Adds a check for sniffed media to downloadVideo and may insert an interstitial. Without
        // media, only a toast is shown. With media and the ad enabled, the click counter decides
        // whether an ad is tried before the download.
        String downUrl = currentUrl;
        Logger.logMessage("downvideo url:" + downUrl);
        boolean showAd = false;

        if (TextUtils.isEmpty(downUrl) || !hasDownloadableMedia(downUrl)) {
            Toast.makeText(activity, R.string.not_find_video_title, Toast.LENGTH_SHORT).show();
            return;
        } else {
            Object tag = downloadVideoButton.getTag();
            if ("1".equals(tag.toString()) || "3".equals(tag.toString())) {
                if (FeatureFlags.enableUpdates) {
                    int downClickCount = PreferencesUtils.readIntOrDefault("downclick_count", 0);
                    Logger.logMessage("downClickCount:" + downClickCount + ", AdConfig.admobChaDownSpace:"
                            + FeatureFlags.maxRetries + " ，Activity.isAdmobIntersLoaded2(): " + activity.hasLoadedInterstitialAd());
                    // The stored count starts at 0, so the first click tries an ad; with
                    // maxRetries 3, the counts 0, 3 and 6 are eligible. The counter grows on every
                    // such click, whether or not an ad was ready.
                    if (downClickCount % FeatureFlags.maxRetries == 0) {
                        Logger.logMessage("showAd true");
                        if (activity.hasLoadedInterstitialAd()) {
                            activity.showLoadedInterstitialAd(activity);
                            showAd = true;
                        }
                    }
                    PreferencesUtils.writeInt("downclick_count", downClickCount + 1);
                }
                // When an ad was shown, the download is left to onAdDismissed, which calls
                // downloadVideo because onClick set clickSource to 0.
                if (!showAd) {
                    downloadVideo();
                } else {
                    // 广告已展示过了，等待广告的回调
                }

            } else {
                showVideoReportDialog();
                return;
            }

        }
    }

    /**
     * 地址栏
     */
    public void toggleAddressBar() {

        // pending is false only if hideAnimated consumed the flag since it was last set. The order
        // matters: a bar that is not shown slides in with the content margin. A bar still shown
        // after hideAnimated is only made visible. Otherwise only the margin is corrected.
        boolean pending = pendingShow;
        pendingShow = true;

        if (!toolbar.isShown()) {
            showAddressBar(true);
        } else if (pending != pendingShow) {
            showAddressBarOnly();
        } else {
            // Bar already shown and pendingShow was not consumed: only the content margin is
            // fixed, and only if none is set yet.
            layoutAddressBar();
        }
    }

    /**
     * Hides the video button as well; setDownloadButtonVisible(false) also hides the loading
     * image.
     */
    public void hide() {
        toolbar.setVisibility(View.GONE);
        setDownloadButtonVisible(false);
    }

    public ItemCheckListener getLoadingState() {
        return loadingState;
    }

    public CheckChangeListener getController() {
        return controller;
    }

    /**
     * Prefers the current URL. When that is null or empty it uses the bar text, unless the bar
     * shows the search hint; then the empty URL value itself is returned.
     */
    public String getSearchText() {
        String text = TabViewManager.getInstance().getCurrentUrl();
        if (TextUtils.isEmpty(text)) {
            String titleBar = urlText.getText().toString();
            if (!titleBar.equals(activity.getResources().getString(
                    R.string.search_input_hint))) {
                text = titleBar;
            }
        }
        return text;
    }

    /**
     * Looks up every toolbar view, builds the progress helper and registers this class for clicks.
     * searchEngineIcon is assigned before refreshSearchEngineIcon runs, which loads into it. One
     * PageProgressBarImpl backs both loadingState and controller.
     */
    public void initViews() {
        loadSearchEngines();
        toolbar = activity.findViewById(R.id.toolbar_top);
        refreshButton = activity.findViewById(R.id.btn_refresh);
        downloadButton = activity.findViewById(R.id.btn_download);
        downloadVideoButton = (Button) activity.findViewById(R.id.btn_download_video);
        initLoadingAnimation();
        stopButton = activity.findViewById(R.id.btn_stop);
        searchIcon = activity.findViewById(R.id.search_icon);
        searchEngineIcon = (ImageView) activity.findViewById(R.id.search_engine_icons);
        iconFrame = activity.findViewById(R.id.icon_framelayout);
        refreshSearchEngineIcon(ConfigManager.getInstance().getSearchEngine());
        urlText = (TextView) activity.findViewById(R.id.text_url);
        progressBar = (CommonProgressBar1) activity.findViewById(R.id.progress);
        fullscreenProgress = (CommonProgressBar1) activity.findViewById(R.id.fullscreen_progress);

        PageProgressBarImpl progressBarImpl = new PageProgressBarImpl(toolbar, progressBar, fullscreenProgress, refreshButton, stopButton);
        loadingState = progressBarImpl;

        controller = new SelectionListenerAdapter(progressBarImpl);

        downloadVideoButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        searchEngineIcon.setOnClickListener(this);
        activity.findViewById(R.id.rl_search).setOnClickListener(this);
        activity.findViewById(R.id.tool_bar_more).setOnClickListener(this);
    }

    /**
     * Puts the bar into its empty-page state: search icon shown, both progress bars hidden, bar
     * and video button gone.
     */
    public void resetToolbar() {
        searchIcon.setVisibility(View.VISIBLE);
        hideProgressBar();
        hideFullscreenProgress();
        hide();
    }

    /**
     * On an empty tab, shows the hint and hides the bar and progress. Otherwise it hides the
     * search icon, signals onEnter, and replaces the bar text with the stored history title for
     * the URL, if one exists and is not empty.
     */
    public void onUrlChanged(String url) {
        if (TabViewManager.getInstance().isCurrentTabEmpty()) {
            searchIcon.setVisibility(View.VISIBLE);
            urlText.setText(activity.getString(R.string.search_input_hint));
            hideProgressBar();
            hideFullscreenProgress();
            hide();
        } else {
            searchIcon.setVisibility(View.GONE);
            callback.onEnter();
            if (url != null) {
                // "about:blank" skips the history lookup and leaves the bar text as it is.
                if (!url.equals("about:blank")) {
                    try {
                        HistoryRecordDao historyRecordDao = HistoryRecordDao.getInstance(
                                DatabaseHelper.getInstance(activity));
                        HistoryRecord history = historyRecordDao.findByAddress(url);
                        if (history != null) {
                            String ti = history.getHistoryTitle();
                            if (!TextUtils.isEmpty(ti))
                                urlText.setText(ti);
                        }
                    } catch (SQLException e) {
                        // A database error is only printed, so the bar keeps its current text.
                        e.printStackTrace();
                    }
                }
            } else {
                // A null URL only fills in the hint when the bar is empty, so any existing title
                // stays.
                if (urlText.getText() == null || urlText.getText().length() == 0) {
                    urlText.setText(activity.getString(R.string.search_input_hint));
                }
            }
        }
    }

    /**
     * 当前页是否有可下载资源
     */
    public boolean hasDownloadableMedia(String url) {
        List<?> mediaObjects = BrowserActivity.sniffedResources.get(url);
        return mediaObjects != null && mediaObjects.size() > 0 ? true : false;
    }

    /**
     * Opens the search frame with action 3 anchored to home_frame on an empty tab, or with action
     * 4 anchored to content_frame on an open page, pre-filled with getSearchText().
     */
    public void onSearchBarClicked() {
        String searchText = getSearchText();
        if (TabViewManager.getInstance().isCurrentTabEmpty()) {
            com.velvotro.browser.analytics.AnalyticsUtils.logPair("搜索栏",
                    "首页点击搜索栏");
            if (searchFrame != null) {
                searchFrame.onItemAction(3, searchText,
                        activity.findViewById(R.id.home_frame));
            }
        } else {
            com.velvotro.browser.analytics.AnalyticsUtils.logPair("搜索栏",
                    "打开页面点击搜索栏");
            if (searchFrame != null) {
                searchFrame.onItemAction(4, searchText,
                        activity.findViewById(R.id.content_frame));
            }
        }
    }

    /**
     * Sets pendingShow again so the next hideAnimated animates. A hidden bar slides in; a shown
     * bar that is not mid-animation only gets its margin fixed, and only when needshowAddress is
     * true.
     */
    public void showAddressBarIfHidden(boolean needshowAddress) {
        pendingShow = true;

        if (!toolbar.isShown()) {
            Logger.logDebug(
                    "AddressBarController",
                    "needshowAddress: !mAddressBar.isShown()");
            showAddressBar(needshowAddress);
        } else if (needshowAddress && toolbar.isShown() && !animating) {
            layoutAddressBar();
        }
    }

    /**
     * An index past the end uses the last engine; for example, position 5 with 3 engines becomes
     * index 2. An empty or missing list leaves the icon unchanged.
     */
    public void refreshSearchEngineIcon(int position) {
        loadSearchEngines();
        if (searchEngineList == null || ListUtils.isEmpty(searchEngineList.getDataList())) {
            return;
        }
        Logger.logError(TAG, "AddressBarController refreshSearchEngineUI engineList!=null --- ");
        // 兼容引擎列表小于position取最后一个引擎；
        if (position >= searchEngineList.getDataList().size()) {
            position = searchEngineList.getDataList().size() - 1;
        }
        try {
            // The bundled icon resource, looked up by engine name, is passed to the image loader
            // together with the engine's remote picture URL.
            int enginePicId = SearchEngineIcons.getEngineIconRes(searchEngineList.getDataList()
                    .get(position).getEngineName());
            ImageLoader.loadImageUrl(activity, searchEngineList.getDataList()
                            .get(position).getEnginePic(), searchEngineIcon, R.drawable.engin_default_bg,
                    enginePicId, enginePicId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the next hideAnimated call animate the bar out again.
     */
    public void resetPendingShow() {
        pendingShow = true;
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setSearchIconVisibility(int visibility) {
        searchIcon.setVisibility(visibility);
    }

    public void setIconFrameVisibility(int visibility) {
        iconFrame.setVisibility(visibility);
    }

    public void showAddressBarOnly() {
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding also hides the loading image; showing leaves the loading image as it is.
     */
    public void setDownloadButtonVisible(boolean visible) {
        downloadVideoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    public void showRefreshHideStop() {
        refreshButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
    }

    public void onPageUrlChanged(String url, boolean flash) {
        // Both buttons are shown first (the video one only with the video-download setting on), and
        // the blocked-site branch below hides them again.
        downloadVideoButton.setVisibility(ConfigManager.getInstance().isPlugVideoDownload() ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        currentUrl = url;

        // 可下载资源
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        boolean isDownloadableMedia = false;
        if (!extension.equals("ts") && mimeType != null
                && (mimeType.startsWith("audio") || mimeType.startsWith("video"))) {
            isDownloadableMedia = true;
        }
        if (isDownloadableMedia && !downloadableUrls.contains(url)) {
            downloadableUrls.add(url);
        }

        // The button state depends on the sniffed-resources map, not on the extension check above.
        // A blocked site gets tag "2" and both buttons hidden. No sniffed media gives tag "2" with
        // the plain background, still visible. Sniffed media gives tag "1", the highlighted
        // background and a shake.
        if (UrlUtils.isBlockedVideoSite(url)) {
            downloadVideoButton.setTag("2");
            downloadVideoButton
                    .setBackgroundResource(R.drawable.lg_down_tip_normal);
            downloadVideoButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        } else if (!hasDownloadableMedia(url)) {
            downloadVideoButton.setTag("2");
            downloadVideoButton
                    .setBackgroundResource(R.drawable.lg_down_tip_normal);
        } else {
            downloadVideoButton.setTag("1");
            downloadVideoButton
                    .setBackgroundResource(R.drawable.lg_down_tip);

            Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.shake);
            downloadVideoButton.startAnimation(shakeAnim);
        }
    }

    /**
     * The title is stored even on an empty tab, so the download intent can use it, but it is shown
     * in the bar only for a non-empty tab; null is ignored.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
            if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                // 空白页不需要title
                urlText.setText(title);
            }
        }
    }

    public void showStopHideRefresh() {
        refreshButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Reset first so that a stale value from an earlier download-manager click cannot change
        // how a later ad dismissal behaves.
        clickSource = 0;
        switch (v.getId()) {
            case R.id.tool_bar_more:
                // Signals onExit to the callback, then forces the bar visible without animation.
                notifyCallback();
                showAddressBarOnly();
                break;
            case R.id.rl_search:
                onSearchBarClicked();
                break;
            case R.id.search_engine_icons:
                if (searchFrame != null) {
                    searchFrame.showEngineSwitcher(true);
                }
                break;
            case R.id.btn_refresh:
                reload();
                break;
            case R.id.btn_download:
                clickSource = 1;
                com.velvotro.browser.analytics.AnalyticsUtils.logMessage("addressbar_down_click");
                // The counter defaults to 1 and is written back as one more on every click. With
                // threadLimit 3, reads go 1, 2, 3, and the third click is the first to try an ad,
                // followed by the 6th, 9th and so on.
                int downtime = PreferencesUtils.readIntOrDefault("down_manager_count", 1);
                if (downtime > 1 && downtime % FeatureFlags.threadLimit == 0) {
                    // 弹窗
                    if (activity.hasInterstitialAd()) {
                        // The download-manager event is then posted from onAdDismissed, because
                        // clickSource is 1.
                        activity.showInterstitialAd(activity);
                    } else {
                        EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(3));
                    }
                } else {
                    EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(3));

                }
                PreferencesUtils.writeInt("down_manager_count", downtime + 1);

                break;
            case R.id.btn_download_video:
                onDownloadVideoClicked();
                break;
            case R.id.btn_stop:
                stopLoading();
                break;
        }
    }
}
