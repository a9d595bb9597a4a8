// Stand-in for the Play services advertising id client (play-services-ads-identifier), not served
// here: binds the advertising id service by its intent and reads the id and the limit-ad-tracking
// setting through the tree's app.identifier proxy. Where no such service answers, the call fails
// with an IOException, as the client does without Play services.
package com.google.android.gms.ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.identifier.AdvertisingIdService;
import app.identifier.AdvertisingIdServiceStub;

public class AdvertisingIdClient {
    private static volatile boolean skipVersionCheck;

    /** Whether the Play services version check is skipped for the next calls. */
    public static void OooO0OO(boolean skip) {
        skipVersionCheck = skip;
    }

    /** No advertising id service runs a debug-logging fake here. */
    public static boolean getIsAdIdFakeForDebugLogging(Context context) throws IOException,
            com.google.android.gms.common.OooO_2, com.google.android.gms.common.OooOO0_2 {
        return false;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Connection failure");
        }
        try {
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IOException("Timed out waiting for the service connection");
            }
            AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(binder);
            return new Info(service.getId(), service.isLimitAdTrackingEnabled());
        } catch (InterruptedException e) {
            throw new IOException("Interrupted exception", e);
        } catch (android.os.RemoteException e) {
            throw new IOException("Remote exception", e);
        } finally {
            context.unbindService(connection);
        }
    }

    /** An advertising id and its limit-ad-tracking setting. */
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
