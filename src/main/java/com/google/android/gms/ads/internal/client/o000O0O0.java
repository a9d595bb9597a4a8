/*
 * Client-side Binder proxy for the IClientApi interface, used to obtain the various remote ad
 * objects. Every method follows the same path: obtain a request parcel, write the arguments in a
 * fixed order, run one transaction under that method's code, read a single binder from the reply,
 * turn it into a typed interface and recycle the reply. Methods that return IAdManager,
 * IAdLoaderBuilder, IOutOfContextTester or IMobileAdsSettingManager unwrap the binder inline,
 * while the others pass it to a static converter on a companion class. The proxy declares no
 * fields of its own, so each call stands alone.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BaseProxy;
import com.google.android.gms.internal.ads.c00;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.kk;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.mw;
import com.google.android.gms.internal.ads.nw;
import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.y20;

public final class o000O0O0 extends BaseProxy implements o000OO00 {
    /**
     * Package-private, so only classes in this package wrap a raw binder in this proxy; the
     * descriptor string names the interface it speaks for.
     */
    o000O0O0(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    public final vw o0000Ooo(ObjectWrapper wrapper) throws RemoteException {
        // The remote side reads fields in exactly the order they are written here, so the sequence
        // of writes in every method is part of the wire format and must not be reordered.
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        // The transaction code picks the remote method; the twelve methods here use codes 1, 2, 3,
        // 5, 8, 9, 10, 12, 13, 14, 15 and 17, one each, so codes do not follow declaration order.
        Parcel reply = transactAndRead(8, data);
        vw result = uw.o0O0OOoO(reply.readStrongBinder());
        // The binder is read before recycling because a recycled parcel must not be read again.
        reply.recycle();
        return result;
    }

    @Override
    public final d00 o000o0oo(ObjectWrapper wrapper, String str, gt provider, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        data.writeString(str);
        ParcelHelper.writeObject(data, provider);
        // A fixed value is sent instead of the int argument.
        data.writeInt(233012000);
        Parcel reply = transactAndRead(12, data);
        // The request has the same layout as code 3 below (wrapper, string, provider, int), but it
        // goes out under a different code and its result goes through a different converter.
        d00 result = c00.o0O0OOoO(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final o00OOO0 o00O000(ObjectWrapper wrapper, gt provider, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(17, data);
        IBinder binder = reply.readStrongBinder();
        o00OOO0 result;
        // A null binder means the remote call produced no object, and the method returns null
        // instead of a proxy.
        if (binder == null) {
            result = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process and
            // was registered under this descriptor; otherwise it returns null, the instanceof test
            // fails, and the binder is wrapped in a new o00OO proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            result = localInterface instanceof o00OOO0 ? (o00OOO0) localInterface : new o00OO(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final y20 o00O0OOO(ObjectWrapper wrapper, gt provider, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(14, data);
        y20 result = x20.o0O0OOoO(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final o000O000 o00O0Ooo(ObjectWrapper wrapper, zzq size, String str, gt provider,
            int packageVersion) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        // The zzq size goes in as a Parcelable between the wrapper and the string; codes 1, 2 and
        // 13 all send wrapper, size, string, provider and int in this order, and all return an
        // IAdManager.
        ParcelHelper.writeParcelable(data, size);
        data.writeString(str);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        // For the same arguments the payload is identical to code 2 and code 13, so only the
        // transaction code tells the remote side which variant to run.
        Parcel reply = transactAndRead(1, data);
        IBinder binder = reply.readStrongBinder();
        o000O000 result;
        if (binder == null) {
            result = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = localInterface instanceof o000O000 ? (o000O000) localInterface : new o0000OO0(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final o000O000 o00OO0o(ObjectWrapper wrapper, zzq size, String str, gt provider,
            int packageVersion) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeParcelable(data, size);
        data.writeString(str);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(2, data);
        IBinder binder = reply.readStrongBinder();
        o000O000 result;
        if (binder == null) {
            result = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = localInterface instanceof o000O000 ? (o000O000) localInterface : new o0000OO0(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final mk o00OoOo0(ObjectWrapper firstWrapper, ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, firstWrapper);
        // The two wrappers are written back to back and are told apart only by position, so
        // swapping the arguments swaps their meaning on the remote side.
        ParcelHelper.writeObject(data, secondWrapper);
        Parcel reply = transactAndRead(5, data);
        mk result = kk.o0O0OOoO(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final o000O000 o00OoOoO(ObjectWrapper wrapper, zzq size, String str, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeParcelable(data, size);
        data.writeString(str);
        // Unlike codes 1, 2 and 13, this request has no provider; the int follows the string
        // directly.
        data.writeInt(233012000);
        Parcel reply = transactAndRead(10, data);
        IBinder binder = reply.readStrongBinder();
        o000O000 result;
        if (binder == null) {
            result = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = localInterface instanceof o000O000 ? (o000O000) localInterface : new o0000OO0(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final o000OO o00o0oOO(ObjectWrapper wrapper, String str, gt provider, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        data.writeString(str);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(3, data);
        IBinder binder = reply.readStrongBinder();
        o000OO result;
        if (binder == null) {
            result = null;
        } else {
            // Checked against the IAdLoaderBuilder descriptor and, when not local, wrapped in an
            // o0000O0 proxy rather than an IAdManager one.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
            result = localInterface instanceof o000OO ? (o000OO) localInterface : new o0000O0(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final o000O000 o00oO0O0(ObjectWrapper wrapper, zzq size, String str, gt provider,
            int packageVersion) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeParcelable(data, size);
        data.writeString(str);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        Parcel reply = transactAndRead(13, data);
        IBinder binder = reply.readStrongBinder();
        o000O000 result;
        if (binder == null) {
            result = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = localInterface instanceof o000O000 ? (o000O000) localInterface : new o0000OO0(binder);
        }
        reply.recycle();
        return result;
    }

    @Override
    public final nw o00ooO0(ObjectWrapper wrapper, gt provider, int packageVersion)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        ParcelHelper.writeObject(data, provider);
        data.writeInt(233012000);
        // Wrapper, provider, int is also the payload for codes 14 and 17; only the code and the
        // converter separate these calls.
        Parcel reply = transactAndRead(15, data);
        nw result = mw.o0O0OOoO(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final oOO00O o0ooOoO(ObjectWrapper wrapper, int packageVersion) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeObject(data, wrapper);
        data.writeInt(233012000);
        // Code 9 sends the fewest fields of any call here that carries an int: one wrapper and one
        // int.
        Parcel reply = transactAndRead(9, data);
        IBinder binder = reply.readStrongBinder();
        oOO00O result;
        if (binder == null) {
            result = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
            // A non-local result becomes an o00O00 proxy, whose methods then reach the settings
            // manager.
            result = localInterface instanceof oOO00O ? (oOO00O) localInterface : new o00O00(binder);
        }
        reply.recycle();
        return result;
    }
}
