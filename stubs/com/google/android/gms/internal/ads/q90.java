// Stand-in for the ads SDK's ad web view interface (play-services-ads), not served here: the view
// calls that the tree's overlay code makes on the ad's web view.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface q90 {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Context Oooo0o();

    View OooOooO();

    void o0000oo(boolean value);
}
