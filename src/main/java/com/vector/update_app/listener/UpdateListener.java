/*
 * Callback interface whose single method, onUpdate, receives an UpdateInfo.
 */
package com.vector.update_app.listener;

import com.vector.update_app.UpdateInfo;

public interface UpdateListener {
    void onUpdate(UpdateInfo info);
}
