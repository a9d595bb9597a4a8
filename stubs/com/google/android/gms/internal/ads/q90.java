// Stand-in for the ads SDK's ad web view interface (play-services-ads), not served here: the view and
// page calls that the tree's overlay code makes on the ad's web view.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.internal.overlay.o00O0O;

import java.util.Map;

public interface q90 {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Context Oooo0o();

    View OooOooO();

    void o0000oo(boolean value);

    void o00Ooo();

    boolean OooOo0o();

    boolean OooOoO0();

    db0 OooOoo0();

    boolean OooOooo();

    am2 OoooO0O();

    void OooooOO(o00O0O overlay);

    void o00000o0(o00O0O overlay);

    boolean Oooooo();

    boolean canGoBack();

    void goBack();

    void o00000OO();

    void o0000Oo(int closeReason);

    void o00oO0O(String event, Map params);

    void o00oO0o(Context context);

    void onPause();

    void onResume();

    void loadUrl(String url);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    fb0 Oooo000();

    String Oooo00O();

    Object OooOO0O();
}
