// Stand-in for the ads SDK's overlay event reporter (play-services-ads), not served here: told when an
// ad overlay opens.
package com.google.android.gms.internal.ads;

public interface cz0 {
    void o00000O();
}
