package com.edmodo.cropper.listener;

/**
 * Called on the drawing thread once a stroke has been committed.
 */
public interface StrokeEndListener {
    void end();
}
