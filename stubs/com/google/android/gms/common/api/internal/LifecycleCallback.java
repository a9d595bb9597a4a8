// Stand-in for the Play services LifecycleCallback (play-services-basement), not served here: a
// callback that follows an activity's lifecycle through a retained headless fragment.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleCallback {
    protected final OooOO0O_2 OooOOOO;

    protected LifecycleCallback(OooOO0O_2 fragment) {
        this.OooOOOO = fragment;
    }

    public static OooOO0O_2 OooO0OO(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return SupportLifecycleFragment.getSupportFragment((FragmentActivity) activity);
        }
        return LifecycleFragment.getFragment(activity);
    }

    /**
     * The activity is returned as it is, even when null; the library checks it and throws
     * NullPointerException instead.
     */
    public Activity OooO0O0() {
        return OooOOOO.OooOo0O();
    }

    public void OooO00o(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public void OooO0o(Bundle savedInstanceState) {
    }

    public void OooO0o0(int requestCode, int resultCode, Intent data) {
    }

    public void OooO0oO() {
    }

    public void OooO0oo() {
    }

    public void OooO(Bundle outState) {
    }

    public void OooOO0() {
    }

    public void OooOO0O() {
    }
}
