/*
 * Handler on a given Looper; the second constructor lets a Callback consume messages before
 * handleMessage sees them.
 */
package ipc.base;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
