// Stand-in for the ads SDK's ad overlay info parcel (play-services-ads), not served here: what an ad
// overlay activity is opened with, under the field ids that the tree's creator overlay/o00Ooo reads.
// The objects behind the binder fields live in this process and are unwrapped from their wrappers.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.OooO00o_2;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.cz0;
import com.google.android.gms.internal.ads.q90;
import com.google.android.gms.internal.ads.tr0;
import com.google.android.gms.internal.ads.zzcag;

/**
 * Binder arguments are unwrapped into plain objects when the parcel is built and wrapped again
 * when it is written, and null passes through unchanged both ways. Strings, ints, the flag and
 * nested parcels are kept as given. Ooooo00 reads the parcel from the intent's bundle extra under
 * EXTRA. It gives null when that extra is absent or when reading throws.
 */
public final class AdOverlayInfoParcel implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Creator<AdOverlayInfoParcel> CREATOR = new o00Ooo();

    private static final String EXTRA = "com.google.android.gms.ads.internal.overlay.AdOverlayInfo";

    /** Notified of the overlay's offline-notification bundle and of permission results. */
    public interface OfflineNotifier {
        void o0ooOO0(app.wrapper.ObjectWrapper bundle) throws RemoteException;

        void o00O0O0(String[] permissions, int[] grantResults, app.wrapper.ObjectWrapper bundle) throws RemoteException;
    }

    public final zzc OooOOOO;
    public final OooO00o_2 OooOOOo;
    public final oo000o OooOOo0;
    public final q90 OooOOo;
    public final Object OooOOoo;
    public final String OooOo00;
    public final boolean OooOo0;
    public final String OooOo0O;
    public final Object OooOo0o;
    public final int OooOo;
    public final int OooOoO0;
    public final String OooOoO;
    public final zzcag OooOoOO;
    public final String OooOoo0;
    public final zzj OooOoo;
    public final Object OooOooO;
    public final String OooOooo;
    public final String Oooo000;
    public final String Oooo00O;
    public final tr0 Oooo00o;
    public final cz0 Oooo0;
    public final OfflineNotifier Oooo0O0;

    public AdOverlayInfoParcel(zzc launchInfo, IBinder clickListener, IBinder overlayListener, IBinder webView,
                               IBinder appEventHandler, String baseUrl, boolean customClose, String html,
                               IBinder launchListener, int orientation, int type, String url, zzcag versionInfo,
                               String label, zzj options, IBinder gmsgHandler, String first, String second,
                               String requestId, IBinder tracker, IBinder reporter, IBinder offlineNotifier) {
        this.OooOOOO = launchInfo;
        this.OooOOOo = unwrap(clickListener);
        this.OooOOo0 = unwrap(overlayListener);
        this.OooOOo = unwrap(webView);
        this.OooOOoo = unwrap(appEventHandler);
        this.OooOo00 = baseUrl;
        this.OooOo0 = customClose;
        this.OooOo0O = html;
        this.OooOo0o = unwrap(launchListener);
        this.OooOo = orientation;
        this.OooOoO0 = type;
        this.OooOoO = url;
        this.OooOoOO = versionInfo;
        this.OooOoo0 = label;
        this.OooOoo = options;
        this.OooOooO = unwrap(gmsgHandler);
        this.OooOooo = first;
        this.Oooo000 = second;
        this.Oooo00O = requestId;
        this.Oooo00o = unwrap(tracker);
        this.Oooo0 = unwrap(reporter);
        this.Oooo0O0 = unwrap(offlineNotifier);
    }

    private static <T> T unwrap(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return ObjectWrapper.unwrap(app.wrapper.ObjectWrapper.Stub.asInterface(binder));
    }

    private static IBinder wrap(Object object) {
        return object == null ? null : ObjectWrapper.wrap(object).asBinder();
    }

    /** The info an overlay activity was opened with, or null when its intent carries none. */
    public static AdOverlayInfoParcel Ooooo00(Intent intent) {
        try {
            Bundle extras = intent.getBundleExtra(EXTRA);
            if (extras == null) {
                return null;
            }
            extras.setClassLoader(AdOverlayInfoParcel.class.getClassLoader());
            return extras.getParcelable(EXTRA);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, OooOOOO, flags, false);
        SafeParcelWriter.writeIBinder(out, 3, wrap(OooOOOo), false);
        SafeParcelWriter.writeIBinder(out, 4, wrap(OooOOo0), false);
        SafeParcelWriter.writeIBinder(out, 5, wrap(OooOOo), false);
        SafeParcelWriter.writeIBinder(out, 6, wrap(OooOOoo), false);
        SafeParcelWriter.writeString(out, 7, OooOo00, false);
        SafeParcelWriter.writeBoolean(out, 8, OooOo0);
        SafeParcelWriter.writeString(out, 9, OooOo0O, false);
        SafeParcelWriter.writeIBinder(out, 10, wrap(OooOo0o), false);
        SafeParcelWriter.writeInt(out, 11, OooOo);
        SafeParcelWriter.writeInt(out, 12, OooOoO0);
        SafeParcelWriter.writeString(out, 13, OooOoO, false);
        SafeParcelWriter.writeParcelable(out, 14, OooOoOO, flags, false);
        SafeParcelWriter.writeString(out, 16, OooOoo0, false);
        SafeParcelWriter.writeParcelable(out, 17, OooOoo, flags, false);
        SafeParcelWriter.writeIBinder(out, 18, wrap(OooOooO), false);
        SafeParcelWriter.writeString(out, 19, OooOooo, false);
        SafeParcelWriter.writeString(out, 24, Oooo000, false);
        SafeParcelWriter.writeString(out, 25, Oooo00O, false);
        SafeParcelWriter.writeIBinder(out, 26, wrap(Oooo00o), false);
        SafeParcelWriter.writeIBinder(out, 27, wrap(Oooo0), false);
        SafeParcelWriter.writeIBinder(out, 28, wrap(Oooo0O0), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
