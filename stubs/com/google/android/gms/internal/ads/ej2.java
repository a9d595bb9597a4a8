// Stand-in for the ads SDK's task runner (play-services-ads), not served here: starts a named task on
// an input and gives its chained future.
package com.google.android.gms.internal.ads;

public interface ej2 {
    dj2 OooO0O0(gj2 task, Object input);
}
