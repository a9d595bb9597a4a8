/*
 * Bottom share sheet that slides a menu panel up over a dimmed background and, when an item is
 * tapped, animates itself away before calling the matching method on the registered ShareListener.
 * showMenu makes the view visible and starts slide-in and fade-in animations. Every exit goes
 * through hideMenu, whose fade-out listener hides the view and then runs an optional follow-up
 * action. The animating flag is shared between that listener and the background tap handler, so
 * background taps during a hide are ignored. Per-item analytics are logged at tap time, before the
 * hide animation starts.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.callback.ShareListener;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.CustomToast;

public class ShareView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    private View menuArea;
    private View menuBackground;
    private TextView copyLink;
    private TextView shareSystem;
    private TextView shareEmail;
    private TextView shareMessage;
    private TextView shareFacebook;
    private TextView shareTwitter;
    private TextView shareWhatsapp;


    /**
     * Receiver of every share action. It may stay null; the sheet still hides, but no action runs,
     * because each follow-up checks it first.
     */
    private ShareListener shareListener;
    /**
     * Set true when a hide animation starts and false when it ends; only the background tap
     * handler reads it.
     */
    private boolean animating = false;
    private boolean isListenerSeted = false;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the sheet into this layout and wires every item and the background to this class's
     * onClick, and the touch area to onTouch. Each lookup assumes the layout defines that id;
     * otherwise the listener call on the result throws NullPointerException.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_share, this);
        menuArea = findViewById(R.id.menu_area);
        menuBackground = findViewById(R.id.menu_background);
        menuBackground.setOnClickListener(this);

        shareFacebook = findViewById(R.id.share_facebook);
        shareFacebook.setOnClickListener(this);

        shareTwitter = findViewById(R.id.share_twitter);
        shareTwitter.setOnClickListener(this);

        shareWhatsapp = findViewById(R.id.share_whatsapp);
        shareWhatsapp.setOnClickListener(this);

        shareEmail = findViewById(R.id.share_email);
        shareEmail.setOnClickListener(this);

        shareMessage = findViewById(R.id.share_message);
        shareMessage.setOnClickListener(this);

        copyLink = findViewById(R.id.copy_link);
        copyLink.setOnClickListener(this);

        shareSystem = findViewById(R.id.vc_share_system);
        shareSystem.setOnClickListener(this);

        View menuTouch = findViewById(R.id.menu_touch);
        menuTouch.setOnTouchListener(this);

    }

    private void hideMenu(Animation.AnimationListener listener) {
        // The panel slides out while the background fades, and both are started together.
        Animation menuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
        menuArea.startAnimation(menuAnim);

        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_out);
        // Forces the fade to 200 ms whatever the resource says, so the end callback fires after
        // 200 ms. If the slide-out runs longer, the view is hidden before it finishes.
        alphaAnim.setDuration(200);
        menuBackground.startAnimation(alphaAnim);

        // Only the fade animation carries the listener, so hiding the view and any follow-up
        // action are driven by the fade alone.
        alphaAnim.setAnimationListener(listener);
    }

    /**
     * Hides the sheet and runs actionListener only after the fade ends, so a share target opens
     * once the sheet is gone.
     */
    public void hideMenuThen(OnMenuActionListener actionListener) {
        hideMenu(new ShareAnimationListener(actionListener));
    }

    public void onMenuShown() {

    }

    /**
     * Hides the sheet with no follow-up action; the background tap uses this.
     */
    public void hideMenuOnly() {
        hideMenu(new ShareAnimationListener());
    }

    public void onMenuHidden() {

    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The copy-link row's visibility is recomputed on every showing because the current tab may
     * have changed since the last one. The view is made visible only after both animations are
     * started.
     */
    public void showMenu() {
        Animation menuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        menuArea.startAnimation(menuAnim);

        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_in);
        menuBackground.startAnimation(alphaAnim);
        // The copy-link item is only made visible here when the current tab has content; otherwise
        // it is hidden.
        if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
            copyLink.setVisibility(VISIBLE);
            // Registers the click listener again on each showing, repeating the one set in
            // initViews.
            copyLink.setOnClickListener(this);
        } else {
            copyLink.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the touch area only observes touches and
        // they continue to other handlers.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every item except the background logs an analytics pair (the system share item logs
        // none), hides the sheet, and calls its ShareListener method from the fade's end callback.
        // The background only closes the sheet.
        switch (v.getId()) {
            case R.id.copy_link:
                UrlUtils.logPair("分享", "copy_link");
                // Copy link is the only item that shows a toast, and it shows it immediately,
                // before the sheet hides and before shareListener.copyLink runs.
                CustomToast.getInstance().showPlainResText(R.string.copy_link);
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.copyLink();
                        }
                    }
                });
                break;
            case R.id.vc_share_system:
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.shareToSystem();
                        }
                    }
                });
                break;
            case R.id.share_facebook:
                UrlUtils.logPair("分享", "Facebook");
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.shareToFacebook();
                        }
                    }
                });
                break;
            case R.id.share_twitter:
                UrlUtils.logPair("分享", "Twitter");
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.shareToTwitter();
                        }
                    }
                });
                break;
            case R.id.share_whatsapp:
                UrlUtils.logPair("分享", "WhatsApp");
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.shareToWhatsapp();
                        }
                    }
                });
                break;
            case R.id.share_email:
                UrlUtils.logPair("分享", "email");
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            // The email item calls shareToAnyApp rather than a method of its own.
                            shareListener.shareToAnyApp();
                        }
                    }
                });
                break;
            case R.id.share_message:
                UrlUtils.logPair("分享", "message");
                hideMenuThen(new OnMenuActionListener() {
                    @Override
                    public void onAction() {
                        if (shareListener != null) {
                            shareListener.shareToSms();
                        }
                    }
                });
                break;
            case R.id.menu_background:
                // Ignores background taps while a hide animation runs or when the view isn't on
                // screen, so a second tap can't start another hide over the first.
                if (!animating && menuBackground.isShown()) {
                    hideMenuOnly();
                }
                break;
        }
    }


    /**
     * Bridges the fade-out animation to the sheet's state. It marks the start, then on end hides
     * the view, clears the flag and runs the optional callback, in that order.
     */
    private class ShareAnimationListener implements Animation.AnimationListener {

        private OnMenuActionListener callback;

        public ShareAnimationListener() {
        }

        public ShareAnimationListener(OnMenuActionListener callback) {
            this.callback = callback;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // The view is set GONE before the callback runs, so whatever the callback opens
            // appears with the sheet already gone.
            setVisibility(View.GONE);
            animating = false;
            if (callback != null) {
                callback.onAction();
            }
        }
    }


    /**
     * Single-method callback for the work to do after the sheet hides; it is private, so only the
     * click handlers here create it.
     */
    private interface OnMenuActionListener {
        void onAction();
    }
}
