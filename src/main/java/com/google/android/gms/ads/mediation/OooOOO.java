/*
 * Declares one method that exposes a View.
 */
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface OooOOO {
    View getView();
}
