/*
 * Shows an icon in the root view under a title, with an OK button whose InfoCloseListener calls
 * render on that same element.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;

public class InfoDialog {
    private ClientBase context;
    private String title;
    /**
     * An icon from ClientBase, shown through a Drawable rather than as text.
     */
    private DataPoint content;

    public InfoDialog(ClientBase context, String title, DataPoint content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * Each call builds new widgets and replaces the label and content of the shared root view. The
     * column is wrapped by createContainer before setStyle, and layout is called only once the
     * content is in place.
     */
    public void show() {
        Element dialog = context.getRootView();
        dialog.setLabel(title);
        ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
        Drawable drawable = context.createDrawable();
        drawable.setIcon(content);
        column.addComponentWithData(drawable, Side.CENTER);
        FormButton okButton = context.createFormButton(FontSize.NORMAL);
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        okButton.setPaintHandler(new InfoCloseListener(this, dialog));
        column.addComponentWithData(okButton, Side.BOTTOM);
        dialog.setStyle(context.createContainer(column));
        dialog.layout();
    }

}
