// Stand-in for the ads SDK's ad web view factory (play-services-ads), not served here: one of the
// process-wide helpers of ads.internal.o00Ooo; OooO00o makes a plain web view for an ad overlay, which
// loads what the overlay gives it and tells its load listener when a page has loaded.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.overlay.o00O0O;

import java.util.Map;

public class ca0 {
    /**
     * Only the context, size info and ad string are used, and every other argument is ignored,
     * while the SDK's factory builds a full ad web view from them.
     */
    public static q90 OooO00o(Context context, fb0 sizeInfo, String adString, boolean overlay, boolean closeButton,
                              Object a6, Object a7, zzcag versionInfo, Object a9, Object a10, Object a11, lc settings,
                              Object a13, Object a14, Object a15) {
        return new PlainAdWebView(new MutableContextWrapper(context), sizeInfo, adString);
    }

    private static final class PlainAdWebView extends WebView implements q90 {
        private final MutableContextWrapper context;
        private final fb0 sizeInfo;
        private final String adString;
        private final PlainClient client = new PlainClient();
        private boolean destroyed;

        PlainAdWebView(MutableContextWrapper context, fb0 sizeInfo, String adString) {
            super(context);
            this.context = context;
            this.sizeInfo = sizeInfo;
            this.adString = adString;
            setWebViewClient(client);
        }

        @Override
        public Context Oooo0o() {
            return context.getBaseContext();
        }

        @Override
        public View OooOooO() {
            return this;
        }

        @Override
        public void o0000oo(boolean value) {
        }

        @Override
        public void o00Ooo() {
        }

        @Override
        public boolean OooOo0o() {
            return destroyed;
        }

        @Override
        public boolean OooOoO0() {
            return false;
        }

        @Override
        public db0 OooOoo0() {
            return client;
        }

        @Override
        public boolean OooOooo() {
            return false;
        }

        @Override
        public am2 OoooO0O() {
            return null;
        }

        @Override
        public void OooooOO(o00O0O overlay) {
        }

        @Override
        public void o00000o0(o00O0O overlay) {
        }

        @Override
        public boolean Oooooo() {
            return true;
        }

        @Override
        public void o00000OO() {
        }

        @Override
        public void o0000Oo(int closeReason) {
            destroyed = true;
            destroy();
        }

        @Override
        public void o00oO0O(String event, Map params) {
        }

        @Override
        public void o00oO0o(Context context) {
            this.context.setBaseContext(context);
        }

        @Override
        public fb0 Oooo000() {
            return sizeInfo;
        }

        @Override
        public String Oooo00O() {
            return adString;
        }

        @Override
        public Object OooOO0O() {
            return null;
        }
    }

    private static final class PlainClient extends WebViewClient implements db0 {
        private bb0 listener;

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page is reported as a success with code 0 and no texts; no error
            // callback is overridden, so a failed load never reaches the listener.
            if (listener != null) {
                listener.OooO00o(true, 0, null, null);
            }
        }

        @Override
        public boolean OooOo0O() {
            return false;
        }

        @Override
        public Object OooO0oo() {
            return null;
        }

        @Override
        public void o000000o(bb0 listener) {
            this.listener = listener;
        }

        @Override
        public void ooOO(Object a1, Object a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8,
                         Object a9, Object a10, Object a11, Object a12, Object a13, Object a14, Object a15,
                         Object a16, Object a17, Object a18, Object a19) {
        }
    }
}
