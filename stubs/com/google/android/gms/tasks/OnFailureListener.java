// Stand-in for the Play services Tasks library (com.google.android.gms:play-services-tasks), not served here.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
