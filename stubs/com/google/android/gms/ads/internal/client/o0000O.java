// Stand-in for the ads SDK's IAdLoaderBuilderCreator proxy (play-services-ads), not served here: it
// holds the creator's binder under its descriptor, as the tree's converter client/Oooo000 makes it.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BaseProxy;

final class o0000O extends BaseProxy implements IInterface {
    o0000O(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }
}
