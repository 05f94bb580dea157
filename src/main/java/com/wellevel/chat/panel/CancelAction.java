/*
 * Cancel handler for the picture dialog: it only calls render on the dialog window and gives the
 * selection callback nothing.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;

class CancelAction
implements PaintHandler
{

final AttachPictureDialog dialog;
final Element window;

CancelAction (AttachPictureDialog dialog, Element window)
{
this.dialog = dialog;
this.window = window;
}

@Override
public void paint (Component source)
{
this.window.render();
}

}
