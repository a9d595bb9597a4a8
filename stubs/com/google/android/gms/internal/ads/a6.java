// Stand-in for the ads SDK's ad-data processor (play-services-ads), not served here: it would add the
// collector z5's signals to an ad URL; as no signals are gathered here, URLs pass through unchanged.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class a6 {
    public a6(z5 signals) {
    }

    public Uri OooO0O0(Uri uri, Context context) throws b6 {
        return uri;
    }

    public Uri OooO00o(Uri uri, Context context, View view, Activity activity) throws b6 {
        return uri;
    }

    public void OooO0Oo(MotionEvent event) {
    }
}
