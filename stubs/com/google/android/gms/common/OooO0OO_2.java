// Stand-in for the Play services GoogleApiAvailability (play-services-base), not served here: adds the
// dialogs and notifications that let the user fix an unavailable host.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.internal.OooOO0O_2;
import com.google.android.gms.common.api.internal.o00000O;

public class OooO0OO_2 extends OooO0o_2 {
    private static final OooO0OO_2 INSTANCE = new OooO0OO_2();

    public static OooO0OO_2 OooOOO0() {
        return INSTANCE;
    }

    /**
     * Messages are fixed English text in this stub, while Play services takes them from its
     * localized resources.
     */
    private static String errorMessage(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return "This app won't run without Google Play services, which are missing from your phone.";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "This app won't run unless you update Google Play services.";
            case ConnectionResult.SERVICE_DISABLED:
                return "This app won't work unless you enable Google Play services.";
            case ConnectionResult.SERVICE_UPDATING:
                return "Google Play services is updating.";
            default:
                return "This app is having trouble with Google Play services. Please try again.";
        }
    }

    /** Shows an error dialog whose button starts the fix. */
    public boolean OooOo0O(Activity activity, OooOO0O_2 fragment, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Intent intent = OooO0O0(activity, errorCode, "d");
        // With no resolution intent this stub shows nothing and returns false, while Play services
        // still shows the error dialog, without its action button, for any code but SUCCESS.
        if (intent == null) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(errorMessage(errorCode))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    fragment.startActivityForResult(intent, requestCode);
                    d.dismiss();
                })
                .setOnCancelListener(cancelListener)
                .create();
        dialog.show();
        return true;
    }

    /** A dialog shown while the host updates. */
    public Dialog OooOOo0(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge))
                .setMessage(errorMessage(ConnectionResult.SERVICE_UPDATING))
                .setOnCancelListener(cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /** Calls back once the host package has been updated. */
    public BroadcastReceiver OooOOo(Context context, o00000O callback) {
        return callback == null ? null : registerUpdateCallback(context, callback);
    }

    private static BroadcastReceiver registerUpdateCallback(Context context, o00000O callback) {
        android.content.IntentFilter filter = new android.content.IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                android.net.Uri data = intent.getData();
                if (GOOGLE_PLAY_SERVICES_PACKAGE.equals(data != null ? data.getSchemeSpecificPart() : null)) {
                    callback.OooO00o();
                    ctx.unregisterReceiver(this);
                }
            }
        };
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /** Posts a notification that leads to the fix; returns whether one was posted. */
    public boolean OooOoO(Context context, ConnectionResult result, int clientId) {
        PendingIntent pendingIntent = result.hasResolution() ? result.getResolution() : null;
        if (pendingIntent == null) {
            Intent intent = OooO0O0(context, result.getErrorCode(), "n");
            if (intent == null) {
                return false;
            }
            pendingIntent = PendingIntent.getActivity(context, clientId, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", "Google Play services availability", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "com.google.android.gms.availability");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services error")
                .setContentText(errorMessage(result.getErrorCode()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(39789, builder.build());
        return true;
    }
}
