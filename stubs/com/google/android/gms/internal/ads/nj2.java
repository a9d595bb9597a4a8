// Stand-in for the ads SDK's task runner that its providers give (play-services-ads), not served
// here: the runner ej2.
package com.google.android.gms.internal.ads;

public interface nj2 extends ej2 {
}
