// Stand-in for the measurement SDK's local store (play-services-measurement), not served here:
// keeps the events, user properties and conditional properties written while the service is away,
// in memory, and hands them back in batches for sending.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

final class LocalEventStore {
    private final List stored = new ArrayList();

    final synchronized boolean OooOo00(zzaw event) {
        return stored.add(event);
    }

    final synchronized boolean OooOo0(zzkw userProperty) {
        return stored.add(userProperty);
    }

    final synchronized boolean OooOOoo(zzac conditionalProperty) {
        return stored.add(conditionalProperty);
    }

    /** Takes out up to max of the stored parcels, oldest first. */
    final synchronized List OooOOO(int max) {
        List batch = new ArrayList(stored.subList(0, Math.min(max, stored.size())));
        stored.subList(0, batch.size()).clear();
        return batch;
    }

    /** Drops all that is stored. */
    final synchronized void OooOOOO() {
        stored.clear();
    }

    final void OooOOOo() {
        OooOOOO();
    }
}
