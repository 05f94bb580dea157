package com.wellevel.chat.panel;

import com.wellevel.a.a.a.settings.DataPoint;

/**
 * Implemented by the chat panel, which passes itself to AttachPictureDialog.
 */
public interface SelectionCallback<T>
{

/**
 * Notified on image selection from the picture attachment dialog.
 */
void onSelected (T image);

}
