/*
 * Turns decoded private chat events into window updates. Every event except attachment content
 * builds a short-lived PrivateChatWindow for the given contact, which finds that contact's window
 * widget by name and then appends to it or opens it. Attachment content is shown directly: a
 * picture as a dialog, and audio through the audio controller.
 */
package com.wellevel.client.app.features.privatechat;

import com.wellevel.chat.panel.InfoDialog;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.i18n.Translations;
import com.wellevel.chat.model.AttachmentType;
import com.wellevel.chat.model.PrivateChatListener;
import com.wellevel.chat.model.PrivateChatRejectReason;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

/**
 * Handles events coming from private chat server
 *
 */
public class PrivateChatHandler implements PrivateChatListener {
    /**
     * Screen manager passed to every window this class creates and used for dialogs, icons and
     * audio.
     */
    private ClientBase context;
    private GameClient privateChatModule;

    /**
     * The dispatcher argument is not stored.
     */
    public PrivateChatHandler(final ClientBase context, final GameClient privateChatModule, final PrivateChatDispatcher controller) {
        this.context = context;
        this.privateChatModule = privateChatModule;
    }

    /**
     * Nothing is done when a session opens or closes.
     */
    public void onSessionOpened(Session bundle) {
    }

    public void onSessionClosed(final Session bundle) {
    }

    public void onMessageReceived(final Session account, final UserProfile contact, final UserProfile sender, final String text, final Boolean openIfMissing) {
        // A new PrivateChatWindow per event works because the window state lives in the widget
        // found by contact name, and this object is discarded afterwards.
        new PrivateChatWindow(context, privateChatModule, account, contact).appendMessage(sender, text, openIfMissing);
    }

    public void onMessageAutoTranslated(final Session account, final UserProfile contact, final UserProfile sender, final ChatPhrase text, final Boolean openIfMissing) {
        new PrivateChatWindow(context, privateChatModule, account, contact).appendPhrase(sender, text, openIfMissing);
    }

    public void onMessageNotSent(final Session account, final UserProfile contact) {
        // There is no openIfMissing flag here, because showCantSendWarning opens the window
        // whenever it is absent.
        new PrivateChatWindow(context, privateChatModule, account, contact).showCantSendWarning();
    }

    public void onAttachmentReceived(final Session account, final UserProfile contact, final UserProfile sender, final AttachmentType type, final Long attachmentId, final Boolean openIfMissing) {
        new PrivateChatWindow(context, privateChatModule, account, contact).appendAttachment(sender, type, attachmentId, openIfMissing);
    }

    public void onAttachmentNotSent(final Session account, final UserProfile contact, final AttachmentType type, final PrivateChatRejectReason reason) {
        new PrivateChatWindow(context, privateChatModule, account, contact).showAttachmentError(type, reason);
    }

    public void onAttachmentContentRequested(final Session account, final AttachmentType type, final byte[] content) {
        // Clears the busy state that PrivateChatWindow.setUserId set when the content was
        // requested; doing it first means it is cleared even when the type is rejected below.
        context.setBusy(false);
        switch (type) {
            case PICTURE:
                String typeName = getAttachmentTypeName(type);
                TextIcon icon = context.createIconFromBytes(content);
                new InfoDialog(context, typeName, icon).show();
                break;
            case AUDIO:
                AudioData bitmap = context.createAudioData(content);
                context.getAudioController().startPlaying(bitmap);
                break;
            default:
                // Only PICTURE and AUDIO can be shown; any other type throws and the content is
                // dropped.
                throw new RuntimeException("Unknown attachment type: " + type.toString());
        }
    }

    /**
     * Maps an attachment type to its translated label, covering the same two types as above; any
     * other type throws.
     */
    private String getAttachmentTypeName(final AttachmentType type) {
        String typeName;

        switch (type) {
            case PICTURE:
                typeName = Translations.translate("FUNCLI_PRIVCHAT:ATTACHMENT_TYPE_PICTURE");
                break;
            case AUDIO:
                typeName = Translations.translate("FUNCLI_PRIVCHAT:ATTACHMENT_TYPE_AUDIO");
                break;
            default:
                throw new RuntimeException("Unknown attachment type: " + type.toString());
        }
        return typeName;
    }

    public void onWritingTo(final Session session, final UserProfile contact) {
        // If no window exists for the contact, showWriting does nothing, so a typing notice never
        // opens a window.
        new PrivateChatWindow(context, privateChatModule, session, contact).showWriting(contact);
    }

}
