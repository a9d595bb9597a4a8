/*
 * Base activity for screens that show AdMob ads. Each load hands InterstitialAd.load a callback
 * that, on success, stores the ad, attaches a FullScreenContentCallback and only then tells the
 * caller's InterstitialListener onAdLoaded. The caller then uses the matching show method, and the
 * full-screen callback reports onAdShown, or onAdDismissed after a close or a failed show. The two
 * interstitial paths do the same work but write different fields, so an ad from one path is
 * visible only to that path's show and has methods. populateNativeAdView separately copies a
 * NativeAd's assets into a NativeAdView layout.
 */
package com.velvotro.browser.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.Logger;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * Base activity holding two separate interstitial slots. interstitialAd is filled through
 * InterstitialLoadCallback, and loadedInterstitialAd is filled by
 * loadInterstitialAdWithCallback. Each slot is emptied once its ad shows, so each load allows one
 * show.
 */
public class BaseAdActivity extends RxFragmentActivity {
    public static String TAG = "admob";
    /**
     * Written by InterstitialLoadCallback: filled when a load succeeds, and set to null when a
     * load fails, once the ad shows, or when the ad fails to show.
     */
    public InterstitialAd interstitialAd;
    private InterstitialAd loadedInterstitialAd;

    public BaseAdActivity() {
    }

    /**
     * Returns true when a show was started. The slot is not cleared here but in
     * onAdShowedFullScreenContent, so hasInterstitialAd stays true until the SDK reports the show.
     */
    public boolean showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            return true;
        } else {
            Logger.logMessage("The interstitial ad wasn't ready yet.");
            return false;
        }
    }

    public void loadInterstitialAd(Context context, String adunitId,InterstitialListener listener) {
        Logger.logMessage("admob:loadAdmobInt");
        // The ad is loaded with this activity as context; the callback keeps this activity so it
        // can fill interstitialAd, and keeps the listener so it can report the result.
        InterstitialAd.load(this, adunitId, new AdRequest.Builder()
                .build(), new InterstitialLoadCallback(this,listener));

    }


    /**
     * Any exception, such as a missing view or a view of an unexpected type, is caught and logged;
     * setNativeAd is then not reached, and the ad is not attached to the view.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                adView.setMediaView(mediaView);
                // Images that the media view adds to itself get adjustViewBounds, so they keep
                // their aspect ratio when sized.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ImageView imageView = (ImageView) child;
                            imageView.setAdjustViewBounds(true);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }

            // The icon view is optional in the layout, which is why the icon block below checks
            // getIconView for null.
            if(adView.findViewById(R.id.ad_app_icon) != null)
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            // INVISIBLE, unlike the GONE used for the icon, keeps the button's space in the
            // layout. The call-to-action view must be a Button for the cast to succeed.
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);

                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
            } else if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // With no headline, the view keeps whatever text the layout gave it.
            if (nativeAd.getHeadline() != null) {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                adView.getBodyView().setVisibility(View.VISIBLE);
            }

            // Runs only after every asset view above has been assigned and filled.
            adView.setNativeAd(nativeAd);
        } catch (Throwable err) {
            Log.e(TAG, err.toString());
        }

    }

    /**
     * Same contract as showInterstitialAd, but for the slot filled by
     * loadInterstitialAdWithCallback.
     */
    public boolean showLoadedInterstitialAd(Activity activity) {
        if (this.loadedInterstitialAd != null) {
            this.loadedInterstitialAd.show(activity);
            return true;
        } else {
            Logger.logMessage("The interstitial ad wasn't ready yet.");
            return false;
        }
    }

    /**
     * Mirrors InterstitialLoadCallback with an anonymous callback that writes loadedInterstitialAd
     * instead. On load success and failure the listener is used without a null check, so it must
     * not be null here, while the full-screen callbacks do check it.
     */
    public void loadInterstitialAdWithCallback(Context context, String adunitId,InterstitialListener listener) {
        Logger.logMessage("admob:loadAdmobInt");
        InterstitialAd.load(this, adunitId, new AdRequest.Builder()
                .build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                loadedInterstitialAd = null;
                listener.onAdLoadFailed();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Logger.logMessage("admob:onAdLoaded");
                loadedInterstitialAd = interstitialAd;
                // Attached before listener.onAdLoaded runs, so a listener that shows the ad
                // straight away still gets the show and dismissal callbacks.
                loadedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        Logger.logMessage("onAdClicked");
                    }

                    // The slot was already cleared in onAdShowedFullScreenContent, so a dismissal
                    // only notifies the listener.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Logger.logMessage("onAdDismissedFullScreenContent");
                        if(listener!=null){
                            listener.onAdDismissed();
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Logger.logMessage("onAdFailedToShowFullScreenContent");
                        // A failed show is reported as onAdDismissed, so callers continue just as
                        // they would after a closed ad.
                        loadedInterstitialAd = null;
                        if(listener!=null){
                            listener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger.logMessage("onAdImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Clearing on show lets each loaded ad be shown once; a new load is needed
                        // before hasLoadedInterstitialAd returns true again.
                        loadedInterstitialAd = null;
                        if(listener!=null){
                            listener.onAdShown();
                        }
                        Logger.logMessage("onAdShowedFullScreenContent");
                    }
                });
                Log.i(TAG, "onAdLoaded");
                listener.onAdLoaded();
            }
        });
    }

    /**
     * True from a successful load until the ad shows, fails to show, or a later load fails.
     */
    public boolean hasInterstitialAd() {
        return this.interstitialAd != null;
    }

    public boolean hasLoadedInterstitialAd() {
        return this.loadedInterstitialAd != null;
    }

    static class InterstitialLoadCallback extends InterstitialAdLoadCallback {


        final BaseAdActivity activity;
        final InterstitialListener listener;

        InterstitialLoadCallback(BaseAdActivity activity, InterstitialListener listener) {
            this.activity = activity;
            this.listener=listener;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.i(BaseAdActivity.TAG, loadAdError.getMessage());
            activity.interstitialAd = null;
            // Unlike the full-screen callbacks below, this call has no null check, so
            // loadInterstitialAd needs a non-null listener.
            listener.onAdLoadFailed();
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Logger.logMessage("admob:onAdLoaded");
            activity.interstitialAd = interstitialAd;
            activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Logger.logMessage("onAdClicked");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Logger.logMessage("onAdDismissedFullScreenContent");
                    if(listener!=null){
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Logger.logMessage("onAdFailedToShowFullScreenContent");
                    activity.interstitialAd = null;
                    if(listener!=null){
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Logger.logMessage("onAdImpression");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Clearing the activity's slot here is what makes showInterstitialAd return
                    // false after one show.
                    activity.interstitialAd = null;
                    if(listener!=null){
                        listener.onAdShown();
                    }
                    Logger.logMessage("onAdShowedFullScreenContent");
                }
            });
            Log.i(BaseAdActivity.TAG, "onAdLoaded");
            // Runs after the full-screen callback is attached, so the listener may show the ad
            // from inside onAdLoaded.
            listener.onAdLoaded();
        }
    }
}
