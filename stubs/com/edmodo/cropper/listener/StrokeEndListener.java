// Stand-in for the listener interfaces of the cropper fork the painter was built with (com.edmodo.cropper.listener; not in the served cropper 1.0.1).
package com.edmodo.cropper.listener;

/**
 * Called on the drawing thread once a stroke has been committed.
 */
public interface StrokeEndListener {
    void end();
}
