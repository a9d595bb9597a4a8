/*
 * Checks that loading a rewarded ad finishes through exactly one callback and that the delivered
 * ad carries the ad unit id it was loaded with. Both callbacks add to one shared list. A failed
 * load would leave a LoadAdError in that list, and the cast in the final assertion would then
 * throw.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedAdLoadTaskTest {

    @Test
    public void aRewardedAdLoadEndsInItsCallback() {
        // Either callback adds what it receives here, so a size of 1 after idling means exactly
        // one callback ran.
        final List<Object> seen = new ArrayList<>();
        RewardedAd.load(RuntimeEnvironment.getApplication(), "ca-app-pub-3940256099942544/5224354917",
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        seen.add(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        seen.add(error);
                    }
                });
        // The assertions expect the callback to be posted to the main looper, so the paused looper
        // must be run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals("ca-app-pub-3940256099942544/5224354917", ((RewardedAd) seen.get(0)).getAdUnitId());
    }
}
