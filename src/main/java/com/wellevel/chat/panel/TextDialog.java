/*
 * Shows a plain text message in the root view under a title, with an OK button whose
 * TextCloseListener calls render on that element. It mirrors InfoDialog, with a Label in place of
 * a Drawable.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;

public class TextDialog {
    private ClientBase context;
    private String title;
    /**
     * Set as the label text exactly as given, with no translation applied.
     */
    private String text;

    public TextDialog(ClientBase context, String title, String text) {
        this.context = context;
        this.title = title;
        this.text = text;
    }

    /**
     * Each call rebuilds the widgets and replaces the root view's label and content; layout comes
     * last, after setStyle.
     */
    public void show() {
        Element dialog = context.getRootView();
        dialog.setLabel(title);
        ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
        Label label = context.createLabel();
        label.setText(text);
        column.addComponentWithData(label, Side.CENTER);
        FormButton okButton = context.createFormButton(FontSize.NORMAL);
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        okButton.setPaintHandler(new TextCloseListener(this, dialog));
        column.addComponentWithData(okButton, Side.BOTTOM);
        dialog.setStyle(context.createContainer(column));
        dialog.layout();
    }

}
