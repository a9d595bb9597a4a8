package com.edmodo.cropper.listener;

/**
 * Implemented by the editor screen that hosts the drawing and mosaic canvases.
 */
public interface EditorListener {
    void setRevertState(boolean canRevert);

    void setHasChanged(boolean hasChanged);

    void setMosaicsRevertable(boolean flag);
}
