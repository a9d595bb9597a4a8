/*
 * Lifecycle hooks that are called for destroy, pause and resume.
 */
package com.google.android.gms.ads.mediation;

@Deprecated
public interface OooOO0_2 {
    void onDestroy();

    void onPause();

    void onResume();
}
