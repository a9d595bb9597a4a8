// Stand-in for the ads SDK's signal generator (play-services-ads), not served here: it keeps what it is
// made with and the URLs last built; with no served URL rules no URL is marked for the extra
// parameter, and an added parameter is appended to the URL's query.
package com.google.android.gms.ads.o0ooOOo.OooO00o;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.dg2;
import com.google.android.gms.internal.ads.fd1;
import com.google.android.gms.internal.ads.j23;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.vl2;
import com.google.android.gms.internal.ads.zzcag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class OooO0OO_2 {
    public static int OooOOoo;

    private final mb0 appSettings;
    private final Context context;
    private final a6 requestSignals;
    private final dg2 signalCollector;
    private final j23 executor;
    private final ScheduledExecutorService scheduler;
    private final fd1 reporting;
    private final vl2 pinger;
    private final zzcag versionInfo;
    private final String parameterName = "";
    private boolean appendToUpdatedUrls;
    private boolean appendToUpdatedClickUrls;
    private List<Uri> builtUris = new ArrayList<>();

    public OooO0OO_2(mb0 appSettings, Context context, a6 requestSignals, dg2 signalCollector, j23 executor,
                     ScheduledExecutorService scheduler, fd1 reporting, vl2 pinger, zzcag versionInfo) {
        this.appSettings = appSettings;
        this.context = context;
        this.requestSignals = requestSignals;
        this.signalCollector = signalCollector;
        this.executor = executor;
        this.scheduler = scheduler;
        this.reporting = reporting;
        this.pinger = pinger;
        this.versionInfo = versionInfo;
    }

    static void o0O0Oo(OooO0OO_2 generator, List<Uri> uris) {
        generator.builtUris = uris;
    }

    static boolean o0O0Ooo0(OooO0OO_2 generator) {
        return generator.appendToUpdatedUrls;
    }

    static boolean o0O0Ooo(OooO0OO_2 generator) {
        return generator.appendToUpdatedClickUrls;
    }

    final boolean o0O0OooO(Uri uri) {
        return false;
    }

    final boolean o0O0o000(Uri uri) {
        return false;
    }

    static String o0O0oOo0(OooO0OO_2 generator) {
        return generator.parameterName;
    }

    static vl2 o0O0oO(OooO0OO_2 generator) {
        return generator.pinger;
    }

    static Uri o0O0o0oO(OooO0OO_2 generator, Uri uri, String name, String value) {
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }

    static Uri o0O0o00(Uri uri, String nas) {
        return uri.buildUpon().appendQueryParameter("nas", nas).build();
    }
}
