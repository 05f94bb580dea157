/*
 * Refresh listener on the picture dialog's file field. Each refresh sets Send's enabled state from
 * whether the field now holds an image, so losing the image disables Send again. The sender must
 * be a FileField, because it is cast without a check.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.a.a.a.settings.RefreshListener;

class FileSelectionListener
implements RefreshListener
{

final AttachPictureDialog dialog;

FileSelectionListener (AttachPictureDialog dialog)
{
this.dialog = dialog;
}

@Override
public void onRefresh (Component sender)
{
/* can send files only if one was selected */
dialog.sendButton.setEnabled(((FileField) sender).getImage() != null);
}

}
