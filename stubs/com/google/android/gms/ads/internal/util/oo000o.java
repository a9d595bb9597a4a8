// Stand-in for the ads SDK's dialog listener type (play-services-ads), not served here: the tree's
// util/OooOo and util/Oooo0 call it when a dialog is clicked or cancelled.
package com.google.android.gms.ads.internal.util;

public interface oo000o {
    void OooOOo();
}
