// Stand-in for the ads SDK's settings-load task (play-services-ads), not served here: run on the
// background executor, it fills the tree's settings store util/oo0o0O0 from its preferences file.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

final class o00O0O0O implements Runnable {
    private final oo0o0O0 store;
    private final Context context;
    private final String name;

    o00O0O0O(oo0o0O0 store, Context context, String name) {
        this.store = store;
        this.context = context;
        this.name = name;
    }

    @Override
    public void run() {
        store.OooOOO0(context, name);
    }
}
