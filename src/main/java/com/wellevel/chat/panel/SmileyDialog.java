/*
 * Shows every entry of SmileyTable.sortedSmileys as an icon button in an eight-column grid on the
 * root view, with a cancel button below. Each button stores its smiley code in its data map. One
 * shared SmileySelectListener reads that code on a click, calls render on the dialog and passes
 * the code to the TextCallback.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.a.a.a.layout.FixedSizeContainer;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.SmileyTable;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;

public class SmileyDialog {
    private ClientBase context;
    private String title;
    /**
     * SmileySelectListener reads this through its owner field, so it cannot be private.
     */
    TextCallback callback;

    public SmileyDialog(ClientBase context, String title, TextCallback callback) {
        this.context = context;
        this.title = title;
        this.callback = callback;
    }

    public void show() {
        Element dialog = context.getRootView();
        dialog.setLabel(title);
        ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
        FixedSizeContainer grid = context.createFixedContainer(8);
        column.addComponentWithData(context.createContainer(grid), Side.CENTER);
        SmileySelectListener selectListener = new SmileySelectListener(this, dialog);
        for(int i=0; i < SmileyTable.sortedSmileys.length; ++i) {
            // Each table row holds the code at index 0 and, at index 1, the icon name passed to
            // getSmiley.
            String[] entry = SmileyTable.sortedSmileys[i];
            // Table codes hold escaped angle brackets. Only &lt; and &gt; are turned back; any
            // other entity stays as written.
            String code = entry[0].replace("&lt;", "<").replace("&gt;", ">");
            String name = entry[1];
            DataPoint icon = context.getSmiley(name);
            Button button = context.createButton(FontSize.NORMAL);
            button.setIcon(icon);
            // SmileySelectListener reads the code back under this exact key, so both strings must
            // match.
            button.getData().put("DIALOG_SELECT_SMILEY#BUNDLE_KEY_SMILEY_CODE", code);
            button.setPaintHandler(selectListener);
            grid.addComponent(button);
        }
        // fill the last grid row with empty cells
        int padCount = 8 - SmileyTable.sortedSmileys.length % 8;
        if(padCount == 8) padCount = 0;
        for(int i=0; i < padCount; ++i)
            grid.addComponent(context.createDialog());
        FormButton cancelButton = context.createFormButton(FontSize.NORMAL);
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        cancelButton.setPaintHandler(new SmileyCancelListener(this, dialog));
        column.addComponentWithData(cancelButton, Side.BOTTOM);
        dialog.setStyle(column);
        dialog.layout();
    }
    
}
