/*
 * Receives incoming binder transactions for the IClientApi descriptor and routes each one, by its
 * numeric code, to a method this class inherits from o000OO00 but does not define. Every handled
 * case follows the same path: read the arguments from the request parcel in a fixed order, run
 * ParcelHelper.enforceNoDataAvail, call the method, then write an empty exception header and the
 * returned object into the reply parcel. Codes 4 and 7 read one binder and reply with null without
 * calling any method. Any code outside 1 to 17 is reported as not handled.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.ap;
import ipc.base.BinderStub;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.yo;

/**
 * Abstract because none of the o000OO00 methods that dispatchTransaction calls are defined here; a
 * concrete subclass supplies them and inherits all of the unmarshalling below.
 */
public abstract class o000O extends BinderStub implements o000OO00 {
    public o000O() {
        // The descriptor text identifies this interface to the base stub, and remote callers
        // resolving the interface by name must use exactly this string.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Locals are declared once and shared by the cases; each case assigns every local it reads
        // before using it.
        ObjectWrapper wrapper;
        ObjectWrapper wrapper2;
        ObjectWrapper wrapper3;
        zzq adSize;
        gt callback;
        int readInt;
        o000O000 adManager;
        mk nativeAdViewDelegate;
        y20 adOverlay;
        d00 bannerAdManager;
        ap adLoaderWithListener;
        yo nativeAdListener;
        nw overlayRemoteHandler;
        vw versionInfoParcel2;
        oOO00O settingsManager;
        pz inAppPurchaseManager;
        o000OO adLoaderBuilder;
        rk nativeAdOverlay;

        o00OOO0 outOfContextTester;
        String readString;

        switch (code) {
            case 1:
                // Arguments must be read in exactly the order the caller wrote them, because a
                // Parcel is a sequential stream: here the wrapper binder, the zzq, a string, a
                // callback binder and an int.
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                // readParcelable rebuilds the zzq from the stream through zzq.CREATOR.
                adSize = (zzq) ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                readString = parcel.readString();
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                // Placed after the final read of the case, so it sees the request parcel at the
                // position following all arguments.
                ParcelHelper.enforceNoDataAvail(parcel);
                adManager = o00O0Ooo(wrapper, adSize, readString, callback, readInt);
                // The reply carries the exception header first and the result second; a client
                // reads the reply in that layout, so these two writes must stay in this order.
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adManager);
                return true;
            // Same argument layout as code 1, dispatched to o00OO0o instead of o00O0Ooo; code 13
            // reuses the layout exactly, and code 10 reuses it without the callback binder.
            case 2:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                adSize = (zzq) ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                readString = parcel.readString();
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                adManager = o00OO0o(wrapper, adSize, readString, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adManager);
                return true;
            // Code 3 drops the zzq, reading wrapper, string, callback and int, and returns an
            // o000OO.
            case 3:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                readString = parcel.readString();
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                adLoaderBuilder = o00o0oOO(wrapper, readString, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adLoaderBuilder);
                return true;
            case 4:
                // The binder is still read so the stream is consumed before the check, but its
                // interface is discarded, no o000OO00 method runs, and the reply holds a null
                // object.
                ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, null);
                return true;
            // Two wrapper binders are read back to back; swapping their order on either side would
            // pass each one in the other's place without any error.
            case 5:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                wrapper2 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                nativeAdViewDelegate = o00OoOo0(wrapper, wrapper2);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, nativeAdViewDelegate);
                return true;
            // Wrapper, callback and int form the three-argument layout that codes 14, 15 and 17
            // share, each calling a different method and returning a different type.
            case 6:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                inAppPurchaseManager = o00o0000(wrapper, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, inAppPurchaseManager);
                return true;
            case 7:
                // Handled like code 4: one binder is consumed and null is returned.
                ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, null);
                return true;
            // Only a wrapper is read; the result of o0000Ooo is written back as a vw.
            case 8:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                versionInfoParcel2 = o0000Ooo(wrapper);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, versionInfoParcel2);
                return true;
            // A wrapper followed by an int, with no callback binder.
            case 9:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                settingsManager = o0ooOoO(wrapper, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, settingsManager);
                return true;
            case 10:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                adSize = (zzq) ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                readString = parcel.readString();
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                adManager = o00OoOoO(wrapper, adSize, readString, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adManager);
                return true;
            // Three wrapper binders in sequence; their read order decides which parameter of
            // o00OoOoo each one fills.
            case 11:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                wrapper2 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                wrapper3 = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                nativeAdOverlay = o00OoOoo(wrapper, wrapper2, wrapper3);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, nativeAdOverlay);
                return true;
            // Same layout as code 3, but it calls o000o0oo and returns a d00.
            case 12:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                readString = parcel.readString();
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                bannerAdManager = o000o0oo(wrapper, readString, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, bannerAdManager);
                return true;
            case 13:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                adSize = (zzq) ParcelHelper.readParcelable(parcel, zzq.CREATOR);
                readString = parcel.readString();
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                adManager = o00oO0O0(wrapper, adSize, readString, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adManager);
                return true;
            case 14:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                adOverlay = o00O0OOO(wrapper, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adOverlay);
                return true;
            case 15:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                overlayRemoteHandler = o00ooO0(wrapper, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, overlayRemoteHandler);
                return true;
            // Code 16 is the only case that reads a second listener binder, and that binder comes
            // after the int rather than before it.
            case 16:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                nativeAdListener = xo.o0O0OOoO(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                adLoaderWithListener = o0O0o(wrapper, callback, readInt, nativeAdListener);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, adLoaderWithListener);
                return true;
            case 17:
                wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                callback = ft.o0O0OOoO(parcel.readStrongBinder());
                readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                outOfContextTester = o00O000(wrapper, callback, readInt);
                parcel2.writeNoException();
                ParcelHelper.writeObject(parcel2, outOfContextTester);
                return true;
            // Returning false reports this code as not handled by this dispatcher.
            default:
                return false;
        }
    }
}
