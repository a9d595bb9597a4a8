/*
 * Hosts a search ad in a WebView. The constructor builds a zero-height, JavaScript-enabled view
 * and starts a background future whose result is an a6 processor. o0O000o records the request into
 * the o00O0O parameters and starts an o0OoOo0 task. That task waits for the future, stores the
 * processor through o0O0OoO0, calls OooOOOo on its worker thread to build the URL, and loads the
 * URL into the view when it completes. Static accessors give helper classes reach into private
 * state, and OooOoO0 cancels both background pieces and drops the view, after which loading is
 * refused; many other interface methods throw IllegalStateException or do nothing.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.ads.internal.client.o000;
import com.google.android.gms.ads.internal.client.o000000;
import com.google.android.gms.ads.internal.client.o00000O0;
import com.google.android.gms.ads.internal.client.o0000Ooo;
import com.google.android.gms.ads.internal.client.o000O00O;
import com.google.android.gms.ads.internal.client.o000OO0O;
import com.google.android.gms.ads.internal.client.o000OOo0;
import com.google.android.gms.ads.internal.client.o00OOOOo;
import com.google.android.gms.ads.internal.client.o0O00o0;
import com.google.android.gms.ads.internal.client.o0O0ooO;
import com.google.android.gms.ads.internal.client.o0ooOOo;
import com.google.android.gms.ads.internal.client.oo0O;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.b6;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ex;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.ki;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.zzcag;

import java.util.Map;
import java.util.concurrent.Future;

/** Search Ad implementation. Creates a custom WebView to request and display ads for Search Ads. */
public final class o00Oo0 extends o000 {
  // Context the ad was created with.
  private final Context OooOOo;
  // Version info passed along with each ad request.
  private final zzcag OooOOOO;
  // Ad size given at creation.
  private final zzq OooOOOo;
  // Request parameters used to build the search URL.
  private final o00O0O OooOOoo;
  // Background result that yields the ad data processor.
  private final Future OooOOo0;

  /**
   * The hosted view. OooOoO0 sets it to null, and that null is what o0O0OOoO, o0O000o and the
   * task's onPostExecute check to detect teardown.
   */
  private WebView OooOo00;
  // Ad data processor, available once the background result has been read.
  private a6 OooOo0O;
  // Task that builds and loads the search URL.
  private AsyncTask OooOo0o;

  /**
   * Listener stored by o00OOOo0 and handed out through o0O0Oo0O; it stays null until set.
   */
  private o00000O0 OooOo0;

  public o00Oo0(
      Context context,
      zzq adSize,
      String adUnitId,
      zzcag versionInfo) {
    this.OooOOo = context;
    this.OooOOOO = versionInfo;
    this.OooOOOo = adSize;
    this.OooOo00 = new WebView(context);
    // The future is started here, at construction, so its result may already be ready when o0OoOo0
    // waits up to one second on it.
    this.OooOOo0 = u40.OooO00o.o00Ooo(new Oooo0(this));
    this.OooOOoo = new o00O0O(context, adUnitId);

    // Start at height 0 so the view takes no space until a height is applied through o0O0OOoO.
    o0O0OOoO(0);
    OooOo00.setVerticalScrollBarEnabled(false);
    OooOo00.getSettings().setJavaScriptEnabled(true);
    // The client and the touch listener both receive this object, so they can reach its state
    // through the static accessors below.
    OooOo00.setWebViewClient(new OooOo(this));
    OooOo00.setOnTouchListener(new Oooo000(this));
  }

  /**
   * Builds the URL to load. Request values and extra map entries become query parameters, and an
   * available processor may rewrite that URI. Its encoded query is then placed after a '#' on the
   * base URL from OooOOo0, so it travels as a fragment. For example, with query q, pubId p, no
   * processor and no extras, the result is OooOOo0() + "#query=q&pubId=p&mappver=" followed by the
   * version value.
   */
  String OooOOOo() {
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder
        .scheme("https://")
        .appendEncodedPath((String)ki.OooO0Oo.OooO0o0());
    uriBuilder.appendQueryParameter("query", OooOOoo.OooO0Oo());
    uriBuilder.appendQueryParameter("pubId", OooOOoo.OooO0OO());
    uriBuilder.appendQueryParameter("mappver", OooOOoo.OooO00o());

    // appendQueryParameter adds rather than replaces, so a map key equal to query, pubId or
    // mappver yields that parameter twice.
    Map<String, String> paramsMap = OooOOoo.OooO0o0();
    for (String key : paramsMap.keySet()) {
      uriBuilder.appendQueryParameter(key, paramsMap.get(key));
    }

    Uri newUri = uriBuilder.build();
    // The field is read into a local once. It is null until o0OoOo0 obtains the processor, and in
    // that case the unprocessed URI is used.
    a6 processor = OooOo0O;
    if (processor != null) {
      try {
        newUri = processor.OooO0O0(newUri, OooOOo);
      } catch (b6 exp) {
        i40.OooO0oo("Unable to process ad data", exp);
      }
    }

    return OooOOo0() + "#" + newUri.getEncodedQuery();
  }

  String OooOOo0() {
    String host = OooOOoo.OooO0O0();
    if(true == TextUtils.isEmpty(host))
      host = "www.google.com";

    String baseUrl = "https://" + host + (String)ki.OooO0Oo.OooO0o0();
    return baseUrl;
  }

  /**
   * Reads the height query parameter from a URL and converts it through z30.OooOoO with the ad's
   * context. Absent, empty or non-integer values give 0: for example, ...?height=50 passes 50 on,
   * while ...?height=abc returns 0.
   */
  int OooOo0o(String heightParam) {
    Uri url = Uri.parse(heightParam);
    String heightStr = url.getQueryParameter("height");

    if (TextUtils.isEmpty(heightStr)) {
      return 0;
    }

    try {
      o0ooOOo.OooO0O0();
      return z30.OooOoO(OooOOo, Integer.parseInt(heightStr));
    } catch (NumberFormatException exp) {
      return 0;
    }
  }

  /**
   * Width always matches the parent and only the height varies. Does nothing once the view has
   * been torn down.
   */
  void o0O0OOoO(int height) {
    if (OooOo00 == null)
      return;

    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        height);
    OooOo00.setLayoutParams(layoutParams);
  }

  /**
   * These static accessors let helper classes such as o0OoOo0 read and set this object's private
   * fields.
   */
  static Context o0O0OOoo(o00Oo0 adWebView) {
    return adWebView.OooOOo;
  }

  static zzcag o0O0Oo0o(o00Oo0 adWebView) {
    return adWebView.OooOOOO;
  }

  static WebView o0OooO0(o00Oo0 adWebView) {
    return adWebView.OooOo00;
  }

  static Future o0O0Oooo(o00Oo0 adWebView) {
    return adWebView.OooOOo0;
  }

  static o00000O0 o0O0Oo0O(o00Oo0 adWebView) {
    return adWebView.OooOo0;
  }

  static void o0O0OoO0(o00Oo0 adWebView, a6 adDataProcessor) {
    adWebView.OooOo0O = adDataProcessor;
  }

  static a6 o0O0Oo0(o00Oo0 adWebView) {
    return adWebView.OooOo0O;
  }

  /**
   * Opens the URL with an ACTION_VIEW intent started from the stored context.
   */
  static void oo0OOoo(o00Oo0 adWebView, String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    adWebView.OooOOo.startActivity(intent);
  }

  /**
   * Passes a URL through the processor's OooO00o, with the context and two null arguments, and
   * returns the result as a string.
   */
  static String o0O0Oo(o00Oo0 adWebView, String url) {
    // Without an ad data processor the URL is returned unchanged.
    if (adWebView.OooOo0O == null)
      return url;

    Uri uri = Uri.parse(url);
    try {
      uri = adWebView.OooOo0O.OooO00o(uri, adWebView.OooOOo, null, null);
    } catch (b6 exp) {
      i40.OooO0oo("Unable to process ad data", exp);
    }
    return uri.toString();
  }

  @Override
  public void o00OOOo0(o00000O0 adListener) throws RemoteException {
    this.OooOo0 = adListener;
  }

  @Override
  public void o000oo(o000000 callback) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o000Oo0(o0O0ooO listener) {
  }

  @Override
  public void o000o0OO(oo0O stateListener) {
  }

  @Override
  public void o000oo0o(hx rewardedAd, String adUnitId) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00O00Oo(ex inspector) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00O0O0o(String contentUrl) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00OOooO(zzfl adOptions) {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public String OooOo0() throws RemoteException {
    return null;
  }

  @Override
  public void o000oOoo(zzl adRequest, o0000Ooo adLoadCallback) {
  }

  @Override
  public void o0O00O(sz contentProxy)
  throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00o0Oo0(o000OOo0 correlationIdProvider)
      throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o0000o0(String data) {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public Bundle OooO0oo() {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void Oooo0() throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00o0OoO(zzw adSizeValidator) {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00O0O0O(ObjectWrapper wrappedObject) {
  }

  @Override
  public void oOO00O(jb clickListener) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00Ooo() throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o00o0oOo(o000O00O adMetadataListener) {
    throw new IllegalStateException("Unused method");
  }

  /**
   * The ad size is fixed by the constructor, so any later attempt to set it throws.
   */
  @Override
  public void o00oO00o(zzq adSize) throws RemoteException {
    throw new IllegalStateException("AdSize must be set before initialization");
  }

  @Override
  public boolean o00000oo() throws RemoteException {
    return false;
  }

  @Override
  public void o00oo0OO(boolean manualImpressionsEnabled) {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public String OooOoOO() throws RemoteException {
    return null;
  }

  @Override
  public void o00OO0oo(o000OO0O appEventListener) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void o0O0O0o(boolean immersiveModeEnabled) throws RemoteException {
  }

  @Override
  public void o00oOoOo(bi forcedUpdate) throws RemoteException {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public void oooo00o(zzdu debugOptions) {
    throw new IllegalStateException("Unused method");
  }

  @Override
  public boolean o0O00O0o() throws RemoteException {
    return false;
  }

  @Override
  public boolean o0O000o(zzl adParcel) throws RemoteException {
    // Throws once OooOoO0 has nulled the view, so a torn-down ad cannot start a new load.
    Preconditions.checkNotNull(OooOo00, "This Search Ad has already been torn down");
    // The request data goes into the parameter holder before the task starts, because the task
    // reads it when building the URL.
    OooOOoo.OooO0o(adParcel, OooOOOO);
    OooOo0o = new o0OoOo0(this, null).execute();

    // Returns true as soon as the task is started; the URL is built and loaded later.
    return true;
  }

  @Override
  public void OooOoO0() throws RemoteException {
    Preconditions.checkMainThread("destroy must be called on the main UI thread.");

    // The URL task exists only if a load was started. Once the field is cleared below, later loads
    // fail their precondition and a finished task skips loadUrl.
    if (OooOo0o != null) {
      OooOo0o.cancel(true);
    }
    OooOOo0.cancel(true);

    OooOo00.destroy();
    OooOo00 = null;
  }

  @Override
  public void OoooOo0() throws RemoteException {
    Preconditions.checkMainThread("pause must be called on the main UI thread.");
  }

  @Override
  public void Oooo() throws RemoteException {
    Preconditions.checkMainThread("resume must be called on the main UI thread.");
  }

  @Override
  public String OooOOoo() {
    throw new IllegalStateException("getAdUnitId not implemented");
  }

  @Override
  public o000OO0O OooOO0O() {
    throw new IllegalStateException("getIAppEventListener not implemented");
  }

  @Override
  public ObjectWrapper OooOOO0() throws RemoteException {
    Preconditions.checkMainThread("getAdFrame must be called on the main UI thread.");
    // Wraps the hosted WebView, the same view whose height o0O0OOoO sets.
    return com.google.android.gms.dynamic.ObjectWrapper.wrap(OooOo00);
  }

  @Override
  public zzq OooO() throws RemoteException {
    // Returns the size given at construction.
    return OooOOOo;
  }

  @Override
  public o00000O0 OooO0oO() {
    throw new IllegalStateException("getIAdListener not implemented");
  }

  @Override
  public o00OOOOo OooOO0() {
    return null;
  }

  @Override
  public o0O00o0 OooOO0o() {
    return null;
  }
}
