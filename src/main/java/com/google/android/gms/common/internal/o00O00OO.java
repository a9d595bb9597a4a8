/*
 * Acts as a Binder proxy for IAccountAccessor: it sends an empty request with transaction code 2
 * and unparcels an Account from the reply.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.BaseProxy;
import app.appset.ParcelHelper;

public final class o00O00OO extends BaseProxy implements IAccountAccessor {
    o00O00OO(IBinder delegate) {
        super(delegate, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel read = this.transactAndRead(2, this.obtainRequestParcel());
        Account fromParcel = (Account) ParcelHelper.readParcelable(read, Account.CREATOR);
        // The reply parcel is recycled only after the Account has been read from it.
        read.recycle();
        return fromParcel;
    }
}
