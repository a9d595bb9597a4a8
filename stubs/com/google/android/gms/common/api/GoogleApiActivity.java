// Stand-in for the Play services GoogleApiActivity (play-services-base), not served here: starts a
// resolution PendingIntent for a result and passes the outcome back.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class GoogleApiActivity extends Activity {
    public static Intent OooO00o(Context context, PendingIntent resolution, int clientId, boolean notify) {
        Intent intent = new Intent(context, GoogleApiActivity.class);
        intent.putExtra("pending_intent", resolution);
        intent.putExtra("failing_client_id", clientId);
        intent.putExtra("notify_manager", notify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra("pending_intent");
        if (resolution == null) {
            finish();
            return;
        }
        try {
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The failing_client_id and notify_manager extras are never read in this stub, while Play
        // services uses them to report the outcome to its API manager.
        setResult(resultCode, data);
        finish();
    }
}
