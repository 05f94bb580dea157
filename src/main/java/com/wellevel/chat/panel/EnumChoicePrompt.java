/*
 * Shows a choice dialog in the root view for any enum type: one radio option per constant,
 * labelled with its toString, with the given constant preselected, and OK and Cancel buttons in a
 * two-slot container. show must run before paint, because paint reads the dialog and the radio
 * group that show creates. Both buttons report to paint, which tells them apart by comparing the
 * pressed component with okButton.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;

/**
 * Asks for one constant of an enum, with the given one preselected. OK closes the dialog and
 * passes the choice to the callback; Cancel only closes it.
 */
public class EnumChoicePrompt<E extends Enum<E>> implements PaintHandler {
    private Class<E> type;
    private ClientBase context;
    private String text;
    private E selected;
    private SelectionCallback<E> callback;
    private Element dialog;
    private RadioGroup choices;
    private FormButton okButton;

    public EnumChoicePrompt(Class<E> type, ClientBase context, String text, E selected, SelectionCallback<E> callback) {
        this.type = type;
        this.context = context;
        this.text = text;
        this.selected = selected;
        this.callback = callback;
    }

    public void show() {
        dialog = context.getRootView();
        ComponentContainer column = context.createBoundContainer(Orientation.VERTICAL);
        column.addComponent(context.createLabel(text));
        choices = context.createRadioGroup(Orientation.VERTICAL);
        // Options appear in the enum's declaration order.
        E[] values = type.getEnumConstants();
        for(int i=0; i < values.length; ++i)
            choices.addOption(values[i], values[i].toString());
        choices.setSelected(selected);
        column.addComponent(choices);
        ComponentContainer actions = context.createFixedContainer(2);
        column.addComponent(actions);
        okButton = context.createFormButton(FontSize.NORMAL);
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        okButton.setPaintHandler(this);
        actions.addComponent(okButton);
        FormButton cancelButton = context.createFormButton(FontSize.NORMAL);
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        cancelButton.setPaintHandler(this);
        actions.addComponent(cancelButton);
        // The column becomes the root view's content, and layout then arranges it.
        dialog.setStyle(column);
        dialog.layout();
    }

    /**
     * The choice is read when OK is pressed; with none selected nothing is passed on.
     */
    @Override
    public void paint(Component component) {
        // The selection is read before dialog.render runs.
        E choice = type.cast(choices.getSelected());
        dialog.render();
        // Cancel fails the identity check, so it only closes the dialog; OK with nothing selected
        // does the same.
        if(component == okButton && choice != null)
            callback.onSelected(choice);
    }
}
