// Stand-in for the ads SDK's listening executor interface (play-services-ads), not served here: an
// executor that runs the tasks handed to it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface j23 extends Executor {
}
