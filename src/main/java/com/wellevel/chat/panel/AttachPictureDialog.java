/*
 * Builds a picture-picking dialog inside the client's root view: an explanation label, a file
 * field, and a pair of Send and Cancel buttons. FileSelectionListener enables Send only while the
 * field holds an image. SendAction renders the window, resizes the chosen image and hands it to
 * the SelectionCallback. CancelAction only renders the window. The package-visible fields exist so
 * those helper classes can reach the field, the button and the callback; show must run before any
 * of them fire.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.i18n.Translations;

/**
 * Dialog for choosing a picture to send from the chat bar.
 */
public class AttachPictureDialog
{

/**
 * Set by show; FileSelectionListener and SendAction read its image.
 */
FileField fileField;
FormButton sendButton;

private ClientBase context;
private String title;
/**
 * Receives the resized image from SendAction; nothing is passed on cancel.
 */
SelectionCallback callback;

public AttachPictureDialog (ClientBase context, String title, SelectionCallback callback)
{
this.context = context;
this.title = title;
this.callback = callback;
}

public void show ()
{
Element window;
ComponentContainer content;
ComponentContainer actions;
FormButton cancelButton;

// The dialog reuses the client's root view and gives it the caller's title.
window = context.getRootView();
window.setLabel(title);

content = context.createWrapper(Orientation.VERTICAL);
content.addComponentWithData(context.createLabel(Translations.translate("DIALOG_ATTACH_PICTURE:EXPLAIN")), Side.TOP);

// The field is read-only, so a file can only be chosen, not typed. The same maximum is later
// passed to withWidth in SendAction.
fileField = context.createFileField(AppConfig.maxMessageLength);
fileField.setClearVisible(false);
fileField.setListener(new FileSelectionListener(this));
content.addComponentWithData(fileField, Side.CENTER);

// Two-slot row holding Send and then Cancel.
actions = context.createFixedContainer(2);
content.addComponentWithData(actions, Side.BOTTOM);

sendButton = context.createFormButton(FontSize.NORMAL);
sendButton.setText(AppConfig.getCommonString(CommonString.SEND));
sendButton.setPaintHandler(new SendAction(this, window));
actions.addComponent(sendButton);
// Send starts disabled and stays so until a file selection sets it from getImage.
sendButton.setEnabled(new Boolean(false));

cancelButton = context.createFormButton(FontSize.NORMAL);
cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
cancelButton.setPaintHandler(new CancelAction(this, window));
actions.addComponent(cancelButton);

window.setStyle(content);
window.layout();
}

}
