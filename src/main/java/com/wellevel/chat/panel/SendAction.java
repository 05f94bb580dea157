package com.wellevel.chat.panel;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.model.AppConfig;

class SendAction
implements PaintHandler
{

final AttachPictureDialog dialog;
final Element window;

SendAction (AttachPictureDialog dialog, Element window)
{
this.dialog = dialog;
this.window = window;
}

@Override
public void paint (Component tappedComponent)
{
DataPoint image;

window.render();
// Send is enabled only while a file is selected, so getImage is expected to be non-null
// here.
image = (dialog.fileField.getImage()).withWidth(Double.valueOf(AppConfig.maxMessageLength.intValue()));
// A null result from withWidth skips the callback.
if (image != null) {
    dialog.callback.onSelected(image);
}
}

}
