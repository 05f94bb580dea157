/*
 * Shows a dialog with a numeric field prefilled from pageNumber and two buttons: OK, handled by
 * paint, and Cancel, given its own listener. show stores the root view and the field that paint
 * later reads, so it must run first. paint hands the field's number to handler.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;

/**
 * Asks for a page number, prefilled with the given one. OK closes the dialog and passes the
 * number typed to the handler; Cancel (AudioCloseListener) only closes it.
 */
public class PageNumberDialog implements PaintHandler {
    private ClientBase context;
    private String title;
    private Integer pageNumber;
    private CountListener handler;
    private Element dialog;
    private TextField numberField;

    public PageNumberDialog(ClientBase context, String title, Integer pageNumber, CountListener handler) {
        this.context = context;
        this.title = title;
        this.pageNumber = pageNumber;
        this.handler = handler;
    }

    public void show() {
        dialog = context.getRootView();
        dialog.setLabel(title);
        ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
        numberField = context.createTextField(FontSize.NORMAL);
        numberField.setNumeric();
        // pageNumber must be non-null here, since toString is called on it.
        numberField.setText(pageNumber.toString());
        column.addComponentWithData(numberField, Side.CENTER);
        // Two slots, filled with OK and then Cancel.
        ComponentContainer actions = context.createFixedContainer(2);
        column.addComponentWithData(actions, Side.BOTTOM);
        FormButton okButton = context.createFormButton(FontSize.NORMAL);
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        okButton.setPaintHandler(this);
        actions.addComponent(okButton);
        FormButton cancelButton = context.createFormButton(FontSize.NORMAL);
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        // This runs after dialog is assigned from the root view. Built before that assignment, the
        // listener would receive null.
        cancelButton.setPaintHandler(new AudioCloseListener(this, dialog));
        actions.addComponent(cancelButton);
        dialog.setStyle(column);
        dialog.layout();
    }

    /**
     * Anything that is not a number only closes the dialog.
     */
    @Override
    public void paint(Component component) {
        // The field is read before the dialog is rendered, and handler runs only after render.
        Integer count = numberField.getInteger();
        dialog.render();
        if(count != null)
            handler.onCount(count);
    }
}
