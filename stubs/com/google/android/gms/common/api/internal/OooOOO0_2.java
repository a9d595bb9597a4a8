// Stand-in for the Play services ListenerHolder.ListenerKey (play-services-base), not served here.
package com.google.android.gms.common.api.internal;

import java.util.Objects;

public final class OooOOO0_2<L> {
    private final L listener;
    private final String listenerType;

    public OooOOO0_2(L listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OooOOO0_2)) {
            return false;
        }
        OooOOO0_2<?> other = (OooOOO0_2<?>) o;
        return listener == other.listener && Objects.equals(listenerType, other.listenerType);
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(listener) * 31 + Objects.hashCode(listenerType);
    }
}
