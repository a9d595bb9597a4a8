/*
 * Binder stub for the IMobileAdsSettingManager descriptor that decodes transaction codes 1 to 18
 * into calls on abstract settings methods. Each case reads its arguments in the order the caller
 * wrote them, calls enforceNoDataAvail once they are read, invokes the handler, and then writes
 * the no-exception marker followed by any return value. Codes 1 and 15 take and return nothing.
 * Codes 7 to 9 and 13 only return values. All other codes only take arguments.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

import ipc.base.BinderStub;
import app.appset.ParcelHelper;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.up;

import java.util.List;

public abstract class o00O00O extends BinderStub implements oOO00O {

    public o00O00O() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                OooOO0();
                reply.writeNoException();
                return true;
            case 2: {
                // Parcel fields are positional, so reading a type other than the one the caller
                // wrote here would misalign every later read.
                float value = data.readFloat();
                ParcelHelper.enforceNoDataAvail(data);
                o00Oo00o(value);
                reply.writeNoException();
                return true;
            }
            case 3: {
                String text = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                o00000OO(text);
                reply.writeNoException();
                return true;
            }
            case 4: {
                boolean flag = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                o0O0OO0(flag);
                reply.writeNoException();
                return true;
            }
            case 5: {
                // Code 5 expects the wrapper binder first and the string second, and code 6 below
                // expects the reverse order; swapping the reads in either case would misread the
                // request.
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String text = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                o00o0(wrapper, text);
                reply.writeNoException();
                return true;
            }
            case 6: {
                String text = data.readString();
                ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                o00Oo000(text, wrapper);
                reply.writeNoException();
                return true;
            }
            case 7: {
                float value = OooO0OO();
                // The no-exception marker goes ahead of the result, so the caller can check for an
                // error before it reads the float.
                reply.writeNoException();
                reply.writeFloat(value);
                return true;
            }
            case 8: {
                boolean flag = OooOOo();
                reply.writeNoException();
                // The boolean goes out as an int, 1 for true and 0 for false.
                reply.writeInt(flag ? 1 : 0);
                return true;
            }
            case 9: {
                String text = OooO0o0();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 10: {
                String text = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                Ooooo0o(text);
                reply.writeNoException();
                return true;
            }
            case 11: {
                // ft.o0O0OOoO converts the raw binder into a gt before the handler receives it.
                gt adapterCreator = ft.o0O0OOoO(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                o0ooOO(adapterCreator);
                reply.writeNoException();
                return true;
            }
            case 12: {
                // tp.o0O0OOoO converts the raw binder into an up before the handler receives it.
                up upInterface = tp.o0O0OOoO(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                o00oo0(upInterface);
                reply.writeNoException();
                return true;
            }
            case 13: {
                List list = OooO();
                reply.writeNoException();
                // writeTypedList writes the element count and then each item; a null list is
                // written as a count of -1.
                reply.writeTypedList(list);
                return true;
            }
            case 14: {
                // The zzff is rebuilt through its CREATOR, so the caller must have written it with
                // the matching parcelable layout.
                zzff zzffVar = (zzff) ParcelHelper.readParcelable(data, zzff.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                o00o(zzffVar);
                reply.writeNoException();
                return true;
            }
            case 15:
                OooO0oO();
                reply.writeNoException();
                return true;
            case 16: {
                IBinder strongBinder = data.readStrongBinder();
                oo0oOO0 closedListener;
                // When the caller passed no binder, o000oooO receives null rather than a wrapper.
                if (strongBinder == null) {
                    closedListener = null;
                } else {
                    IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    // This is the same local-or-remote lookup the asInterface helpers do, written
                    // inline: a local IOnAdInspectorClosedListener is used directly, and a remote
                    // one is wrapped in oo0o0O0.
                    closedListener = iInterfaceQueryLocalInterface instanceof oo0oOO0 ? (oo0oOO0) iInterfaceQueryLocalInterface : new oo0o0O0(strongBinder);
                }
                ParcelHelper.enforceNoDataAvail(data);
                o000oooO(closedListener);
                reply.writeNoException();
                return true;
            }
            case 17: {
                boolean flag = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                o00o0O(flag);
                reply.writeNoException();
                return true;
            }
            case 18: {
                String text = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                ooOO(text);
                reply.writeNoException();
                return true;
            }
            // Codes outside 1 to 18 return false without touching the reply.
            default:
                return false;
        }
    }
}
