/*
 * Binds to the ad-block service and keeps the remote interface, then releases it again on unbind.
 * bind only starts the connection. The interface arrives later through the connection callback, so
 * getService can return null right after bind. unbind unbinds first, then asks the remote side to
 * end its process if the interface is still held, and finally resets both fields so a later bind
 * starts clean.
 */
package com.velvotro.browser.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.velvotro.browser.service.AdBlockService;
import com.velvotro.browser.service.IAdBlockService;

public class AdBlockServiceBinder {

    private IAdBlockService service;
    private boolean bound;
    /**
     * One connection object is reused for every bind and unbind, because unbindService must
     * receive the same instance that bindService got.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface turns the raw binder into the callable interface. This assignment is the
            // only place service becomes non-null.
            service = IAdBlockService.AdBlockServiceStub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public void bind(Context context) {
        final Intent serviceIntent = new Intent(context, AdBlockService.class);
        serviceIntent.setAction("com.velvotro.browser.service.adblockservice.action.bind");
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        // bound is set without looking at the result of bindService, so unbind will always call
        // unbindService after any bind.
        bound = true;
    }

    public IAdBlockService getService() {
        return this.service;
    }

    public void unbind(Context context) {
        // bound is cleared after the first call, so later calls do nothing until bind runs again.
        if (bound) {
            context.unbindService(connection);
            if (service != null) {
                try {
                    // The reference saved before unbindService is still used for this call. A
                    // RemoteException is only printed, and service is cleared either way.
                    service.killProcess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                service = null;
            }
            bound = false;
        }
    }
}
