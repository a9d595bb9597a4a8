// Stand-in for the ads SDK's client utilities (play-services-ads), not served here: the main-thread
// handler, the main-thread check, the dp-to-pixel conversion, the Bundle-to-JSON conversion and the
// text placeholder an ad view shows in place of an ad (an error, or edit mode), that the tree's ads
// code calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzq;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class z30 {
    public static final Handler OooO00o = new ir2(Looper.getMainLooper());

    public static int OooOoO(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean OooOo0o() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** A random id for this process's ads client. */
    public static String OooO0o() {
        return UUID.randomUUID().toString();
    }

    /** An event ping of the ads client: no ads server is reached here, so it is only logged. */
    public void OooOOOo(Context context, String version, String tag, Bundle event, boolean batched) {
        i40.OooO0O0(tag + " " + event);
    }

    /** The Bundle's entries as a JSON object; a nested Bundle becomes a nested object. */
    public JSONObject OooOO0(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                json.put(key, value instanceof Bundle ? OooOO0((Bundle) value) : JSONObject.wrap(value));
            }
        }
        return json;
    }

    /** Shows the message in the ad view in place of an ad and logs the detail. */
    public void OooOOO(ViewGroup view, zzq size, String message, String detail) {
        i40.OooO0oO(detail);
        OooOOOO(view, size, message);
    }

    /** Shows the text in the ad view in place of an ad. */
    public void OooOOOO(ViewGroup view, zzq size, String text) {
        TextView placeholder = new TextView(view.getContext());
        placeholder.setText(text);
        view.addView(placeholder);
    }
}
