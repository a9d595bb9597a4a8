// Stand-in for the listener interfaces of the cropper fork the painter was built with (com.edmodo.cropper.listener; not in the served cropper 1.0.1).
package com.edmodo.cropper.listener;

/**
 * Implemented by the editor screen that hosts the drawing and mosaic canvases.
 */
public interface EditorListener {
    void setRevertState(boolean canRevert);

    void setHasChanged(boolean hasChanged);

    void setMosaicsRevertable(boolean flag);
}
