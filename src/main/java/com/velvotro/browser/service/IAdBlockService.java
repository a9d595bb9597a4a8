/*
 * Defines the ad-block service's binder interface in the shape of an AIDL stub and proxy. A client
 * turns a bound IBinder into an IAdBlockService with asInterface. Across processes, each call is
 * written into a Parcel with the interface token and sent as a numbered transaction. onTransact
 * unpacks it, runs the service's implementation and writes the result back. Both sides must keep
 * the same codes (1 isUrlBlocked, 2 filterContent, 3 updateFilterList, 4 killProcess) and the same
 * argument order.
 */
package com.velvotro.browser.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAdBlockService extends IInterface {
    String filterContent(String str) throws RemoteException;
    boolean isUrlBlocked(String str, String str2) throws RemoteException;
    void killProcess() throws RemoteException;
    void updateFilterList(String str) throws RemoteException;

    abstract class AdBlockServiceStub extends Binder implements IAdBlockService {
        private static class AdBlockServiceProxy implements IAdBlockService {
            /**
             * Fallback read by getDefaultImpl; the proxy delegates to it only when a transaction
             * returns false and this field is non-null.
             */
            public static IAdBlockService defaultImpl;
            private IBinder remote;

            AdBlockServiceProxy(IBinder remote2) {
                this.remote = remote2;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends code 1 with url then refer and reads back an int, where non-zero means
             * blocked. If transact returns false and a default implementation is registered, that
             * implementation answers instead. Otherwise readException rethrows any exception
             * reported by the service side.
             */
            public boolean isUrlBlocked(String url, String refer) throws RemoteException {
                boolean _status = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.velvotro.browser.service.IAdBlockService");
                    _data.writeString(url);
                    _data.writeString(refer);
                    if (!(this.remote.transact(1, _data, _reply, 0) ||
                        AdBlockServiceStub.getDefaultImpl() == null)) {
                        return AdBlockServiceStub.getDefaultImpl().isUrlBlocked(url, refer);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _status = true;
                    }
                    return _status;
                } finally {
                    // Both parcels are returned to the pool whether the call returns or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2 sends one string and reads one string back; the service side returns an empty
             * string rather than null for bad input.
             */
            public String filterContent(String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.velvotro.browser.service.IAdBlockService");
                    _data.writeString(content);
                    if (!(this.remote.transact(2, _data, _reply, 0) ||
                        AdBlockServiceStub.getDefaultImpl() == null)) {
                        return AdBlockServiceStub.getDefaultImpl().filterContent(content);
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 3 carries only the list name and returns no value, but still reads the reply so
             * that service-side exceptions surface here.
             */
            public void updateFilterList(String listType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.velvotro.browser.service.IAdBlockService");
                    _data.writeString(listType);
                    if (!(this.remote.transact(3, _data, _reply, 0) ||
                        AdBlockServiceStub.getDefaultImpl() == null)) {
                        AdBlockServiceStub.getDefaultImpl().updateFilterList(listType);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4 sends no arguments. Its condition is written the other way round from the
             * other methods but means the same: delegate only when transact fails and a default
             * implementation exists.
             */
            public void killProcess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.velvotro.browser.service.IAdBlockService");
                    if (this.remote.transact(4, _data, _reply, 0) || AdBlockServiceStub
                        .getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    AdBlockServiceStub.getDefaultImpl().killProcess();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the local stub itself when the binder lives in this process, which avoids
         * parcels; otherwise wraps the binder in a proxy. A null binder gives null.
         */
        public static IAdBlockService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.velvotro.browser.service.IAdBlockService");
            if (iin == null || !(iin instanceof IAdBlockService)) {
                return new AdBlockServiceProxy(obj);
            }
            return (IAdBlockService) iin;
        }

        public static IAdBlockService getDefaultImpl() {
            return AdBlockServiceProxy.defaultImpl;
        }

        /**
         * Registers this object under the descriptor so that queryLocalInterface in asInterface
         * finds it in-process.
         */
        public AdBlockServiceStub() {
            attachInterface(this, "com.velvotro.browser.service.IAdBlockService");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. For each known code it checks the caller's interface
         * token with enforceInterface, reads arguments in the order the proxy wrote them and calls
         * the implementation. It then writes a no-exception marker before any result, with
         * booleans sent as 1 or 0.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code == 4) {
                            data.enforceInterface("com.velvotro.browser.service.IAdBlockService");
                            killProcess();
                            reply.writeNoException();
                            return true;
                        } else if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        } else {
                            reply.writeString("com.velvotro.browser.service.IAdBlockService");
                            return true;
                        }
                    } else {
                        data.enforceInterface("com.velvotro.browser.service.IAdBlockService");
                        updateFilterList(data.readString());
                        reply.writeNoException();
                        return true;
                    }
                } else {
                    data.enforceInterface("com.velvotro.browser.service.IAdBlockService");
                    String _result = filterContent(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            } else {
                data.enforceInterface("com.velvotro.browser.service.IAdBlockService");
                boolean _result2 = isUrlBlocked(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result2 ? 1 : 0);
                return true;
            }
        }
    }
}
