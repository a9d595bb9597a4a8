/*
 * Runs the search-ad load off the main thread. It waits for the owner's processor future, stores
 * the result, builds the URL with the owner's OooOOOo, and loads it into the owner's WebView on
 * completion.
 */
package com.google.android.gms.ads.internal;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.i40;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class o0OoOo0 extends AsyncTask<Void, Void, String> {
  final o00Oo0 OooO00o;

  /**
   * The second argument is ignored.
   */
  o0OoOo0(o00Oo0 owner, o000oOoO ignored) {
    this.OooO00o = owner;
  }

  @Override
  protected String doInBackground(Void... none) {
    return OooO00o(none);
  }

  protected String OooO00o(Void... none) {
    // Wait up to one second for the ad data processor before building the URL.
    try {
      o00Oo0.o0O0OoO0(OooO00o,
          (a6)o00Oo0.o0O0Oooo(OooO00o).get(1000, TimeUnit.MILLISECONDS));
    } catch (InterruptedException | ExecutionException exp) {
      i40.OooO0oo("", exp);
    } catch (TimeoutException exp) {
      i40.OooO0oo("", exp);
    }
    // Reached even if the wait failed or timed out; the processor field then keeps its earlier
    // value.
    String url = OooO00o.OooOOOo();
    return url;
  }

  @Override
  protected void onPostExecute(String url) {
    // Skips loading if the owner was torn down meanwhile or no URL was produced.
    if (o00Oo0.o0OooO0(OooO00o) == null || url == null)
      return;

    o00Oo0.o0OooO0(OooO00o).loadUrl(url);
  }
}
