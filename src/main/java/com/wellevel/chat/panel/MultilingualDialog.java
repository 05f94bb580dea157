/*
 * Builds a dialog that offers every ChatPhrase as a button labelled in the loaded language, plus a
 * Cancel button, and sends every click to paint. show fills the context's root view and stores it,
 * so it must run before paint, which uses that stored dialog. paint tells a phrase button from
 * Cancel by whether the button's data holds a phrase.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;
import com.wellevel.room.event.ChatPhrase;

/**
 * List of the canned phrases, each in the reader's own language. Picking one closes the dialog
 * and passes the phrase to the callback; Cancel only closes it.
 */
public class MultilingualDialog implements PaintHandler {
    private ClientBase context;
    private String title;
    private ChatPanelFileListener callback;
    private Element dialog;

    public MultilingualDialog(ClientBase context, String title, ChatPanelFileListener callback) {
        this.context = context;
        this.title = title;
        this.callback = callback;
    }

    /**
     * The phrase in the loaded language, so each reader sees it in their own.
     */
    public static String translate(ChatPhrase phrase) {
        // The key is the prefix plus the phrase's toString, so a phrase whose toString is X is
        // looked up as DIALOG_MULTILINGUAL:X.
        return Translations.translate("DIALOG_MULTILINGUAL:" + phrase.toString());
    }

    public void show() {
        dialog = context.getRootView();
        dialog.setLabel(title);
        ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
        ComponentContainer list = context.createBoundContainer(Orientation.VERTICAL);
        column.addComponentWithData(context.createContainer(list), Side.CENTER);
        // values() lists the phrases in declaration order, so the buttons appear in that order.
        ChatPhrase[] phrases = ChatPhrase.values();
        for(int i=0; i < phrases.length; ++i) {
            FormButton button = context.createFormButton(FontSize.NORMAL);
            button.setText(translate(phrases[i]));
            // paint reads the phrase back under this same key.
            button.getData().put("DIALOG_MULTILINGUAL#BUNDLE_KEY_PHRASE", phrases[i]);
            button.setPaintHandler(this);
            list.addComponent(button);
        }
        // Cancel stores no phrase, so paint reads null for it and calls no callback.
        FormButton cancelButton = context.createFormButton(FontSize.NORMAL);
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        cancelButton.setPaintHandler(this);
        column.addComponentWithData(cancelButton, Side.BOTTOM);
        dialog.setStyle(column);
        dialog.layout();
    }

    @Override
    public void paint(Component component) {
        ChatPhrase phrase = (ChatPhrase) component.getData().get("DIALOG_MULTILINGUAL#BUNDLE_KEY_PHRASE");
        // The dialog is rendered before the callback runs, for phrase buttons and Cancel alike.
        dialog.render();
        if(phrase != null)
            callback.onSelected(phrase);
    }
}
