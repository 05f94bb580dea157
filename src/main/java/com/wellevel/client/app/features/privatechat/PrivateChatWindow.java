package com.wellevel.client.app.features.privatechat;

import com.wellevel.chat.panel.ActionType;
import com.wellevel.chat.panel.ChatPanel;
import com.wellevel.chat.panel.ChatPanelListener;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.chat.model.AttachmentType;
import com.wellevel.chat.model.PrivateChatRejectReason;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The window for reading and sending private chat messages
 *
 */
public class PrivateChatWindow implements ResultHandler, ChatPanelListener {
    private PrivateChatDispatcher chatController;
    private Session account;
    private UserProfile contact;
    private ClientBase context;
    private GameClient privateChatModule;
    private com.wellevel.a.a.a.settings.Session window;
    private ChatPanel chatBox;

    /**
     * Constructs the window
     *
     * @param context           screen manager
     * @param privateChatModule private chat protocol handler
     * @param account           your account session
     * @param contact           contact you are talking to
     */
    public PrivateChatWindow(final ClientBase context, final GameClient privateChatModule, final Session account, final UserProfile contact) {
        this.context = context;
        this.privateChatModule = privateChatModule;
        this.chatController = privateChatModule.getPrivateChatDispatcher();
        this.account = account;
        this.contact = contact;
    }

    /**
     * One window per contact, upper-cased, so names differing only in case share a window.
     * Example: contact "Bob" gives "FORM_PRIV_CHAT#BOB". Every lookup below depends on this id.
     */
    private String getWindowId() {
        return "FORM_PRIV_CHAT#" + contact.getName().toUpperCase();
    }

    /**
     * Opens the private chat window to start a new conversation
     *
     * @param connect whether the window is opened by the user; the server is notified when a new window is opened
     */
    public void openWindow(final Boolean connect) {
        String windowId = getWindowId();
        this.window = context.getWidget(windowId);

        // The server is told only when the user opens a window that does not exist yet. Reopening
        // an existing window, or opening one for an incoming event, sends nothing.
        if ((this.window == null) && connect)
            privateChatModule.getPrivateChatDispatcher().sendWindowOpened(account, contact);

        // Callers below pass connect as false only after finding no window, so for them the else
        // branch always builds a fresh window.
        if (this.window != null && connect) {
            this.window.stop();
        } else {
            this.window = context.addWidget(true, windowId, true, connect);
            this.window.setTitle(contact.getName());
            this.window.setSubtitle(context.createIcon("privchat"), contact.getName());
            this.window.setListener(this);

            ComponentContainer topRow = context.createWrapper(Orientation.HORIZONTAL);

            // Caption with the contact name
            final ComponentContainer headerRow = context.createBoundContainer(Orientation.HORIZONTAL);
            topRow.addComponentWithData(headerRow, Side.CENTER);

            //  - "Instant messaging with" label followed by the contact's user menu
            Label title = context.createLabel();
            title.setText(Translations.translate("FRM_PRIV_CHAT:INSTANT_MESSAGING_WITH"));
            headerRow.addComponent(title);
            headerRow.addComponent(new UserMenuBuilder(context, account, privateChatModule, contact, true, null, null, contact.getName(), false).buildPanel());

            // "Writing" indicator at the right, initially hidden
            Drawable writing = context.createDrawable();
            writing.setName("IMG_WRITING");
            writing.setIcon(context.createIcon("writing"));
            writing.setVisible(false);
            topRow.addComponentWithData(writing, Side.RIGHT);

            // List of action buttons
            List<ActionType> actions = new ArrayList<ActionType>();
            actions.add(ActionType.SMILEY);
            actions.add(ActionType.TRANSLATE);
            actions.add(ActionType.PICTURE);
            actions.add(ActionType.AUDIO);

            // Private chat box
            chatBox = new ChatPanel(context, false, actions, false, this);
            // Handler events each create a new PrivateChatWindow, so the panel is kept in the
            // window's attributes and read back under this exact key.
            this.window.getAttributes().put("PAN_CHAT_BOX", this.chatBox);

            // Finally, assemble the window
            ComponentContainer chatContent = chatBox.buildView();
            ComponentContainer column = context.createWrapper(Orientation.VERTICAL);
            column.addComponentWithData(topRow, Side.TOP);
            column.addComponentWithData(chatContent, Side.CENTER);
            this.window.setContext(column);

            // Appended before start, so the warning is the first line in a new conversation.
            showUnderageWarning(this.chatBox);

            this.window.start();
        }
    }

    private void showUnderageWarning(final ChatPanel chat) {
        // At most one warning is shown, and my own underage status takes precedence over the
        // contact's.
        Boolean underage = !AppConfig.isAdult(LoginHandler.getCurrentUser(this.context));
        Boolean contactUnderage = !AppConfig.isAdult(this.contact);

        // Warn me if I am underage
        if (underage)
            chat.appendEmote(Translations.translate("FRM_PRIV_CHAT:WARNING_UNDERAGE_TALKING"));
        // Warn me if my buddy is underage
        else if (contactUnderage)
            chat.appendEmote(Translations.translate("FRM_PRIV_CHAT:WARNING_TALKING_TO_UNDERAGE"));
    }

    @Override
    public void handle(final Task task, final Boolean positive) {
        // The writing timer is stopped and the menu panels unregistered before the task runs.
        stopWritingTimer();
        UserMenuBuilder.unregisterLoginPanels(this.account, this.privateChatModule, this.window.getContext());
        task.execute();
    }

    @Override
    public void setText(final String text) {
        chatController.sendMessage(account, contact, text);
        // Clearing the timestamp lets the next keystroke send a writing event at once, without
        // waiting out the 3 second throttle.
        clearTypingTimestamp();
    }

    @Override
    public void setSticker(final ChatPhrase text) {
        chatController.sendAutoTranslatedMessage(account, contact, text);
        clearTypingTimestamp();
    }

    @Override
    public void clear() {
    }

    @Override
    public void setLayout(final DataPoint picture) {
        chatController.sendAttachment(account, contact, AttachmentType.PICTURE, picture.toBytes());
        clearTypingTimestamp();
    }

    @Override
    public void setHeader(final AudioData audio) {
        chatController.sendAttachment(account, contact, AttachmentType.AUDIO, audio.getBytes());
        clearTypingTimestamp();
    }

    @Override
    public void setUserId(final Long attachmentId) {
        chatController.requestAttachmentContent(account, attachmentId);
        // The busy state stays on until PrivateChatHandler.onAttachmentContentRequested clears it
        // when the content arrives.
        context.setBusy(true);
    }

    @Override
    public void setLabel(final String objectId) {
        chatBox.addNickPrefix(objectId);
    }

    /**
     * Writes a text message into a private chat window
     *
     * @param sender        message sender
     * @param text          message text
     * @param openIfMissing open a new window if it was closed
     */
    public void appendMessage(final UserProfile sender, final String text, final Boolean openIfMissing) {
        // The window is looked up again here because this instance was just created by the handler
        // and holds no window yet.
        window = context.getWidget(getWindowId());
        if (window == null) {
            if (openIfMissing)
                openWindow(false);
            else
                return;
        }
        chatBox = (ChatPanel) window.getAttributes().get("PAN_CHAT_BOX");
        chatBox.appendMessage(sender, text);
        window.connect();
        // A message that has arrived replaces the contact's 'writing' indicator.
        clearWritingIndicator();
    }

    /**
     * Writes an auto-translated chat phrase into a private chat window
     *
     * @param sender        message sender
     * @param phrase        auto-translated chat phrase
     * @param openIfMissing open a new window if it was closed
     */
    public void appendPhrase(final UserProfile sender, final ChatPhrase phrase, final Boolean openIfMissing) {
        window = context.getWidget(getWindowId());
        if (window == null) {
            if (openIfMissing)
                openWindow(false);
            else
                return;
        }
        chatBox = (ChatPanel) window.getAttributes().get("PAN_CHAT_BOX");
        chatBox.appendSystemMessage(sender, phrase);
        window.connect();
        clearWritingIndicator();
    }

    /**
     * Tells that a message could not be sent
     */
    public void showCantSendWarning() {
        window = context.getWidget(getWindowId());
        // Unlike the append methods, a failure notice always opens the window so the user sees it.
        if (window == null)
            openWindow(false);
        chatBox = (ChatPanel) window.getAttributes().get("PAN_CHAT_BOX");
        chatBox.appendEmote(Translations.translate("FRM_PRIV_CHAT:CANT_SEND").replace("%1", contact.getName()));
    }

    /**
     * Writes an attachment into a private chat window
     *
     * @param sender        attachment sender
     * @param type          attachment type
     * @param attachmentId  attachment unique id
     * @param openIfMissing open a new window if it was closed
     */
    public void appendAttachment(final UserProfile sender, final AttachmentType type, final Long attachmentId, final Boolean openIfMissing) {
        window = context.getWidget(getWindowId());
        if (window == null) {
            if (openIfMissing)
                openWindow(false);
            else
                return;
        }
        chatBox = (ChatPanel) window.getAttributes().get("PAN_CHAT_BOX");
        chatBox.appendAttachment(sender, type, attachmentId);
        window.connect();
        clearWritingIndicator();
    }

    /**
     * Tells that an attachment could not be sent
     *
     * @param type   attachment kind
     * @param reason rejection reason
     */
    public void showAttachmentError(final AttachmentType type, final PrivateChatRejectReason reason) {
        window = context.getWidget(getWindowId());
        if (window == null)
            openWindow(false);
        chatBox = (ChatPanel) window.getAttributes().get("PAN_CHAT_BOX");

        // Subject
        String typeMessage;
        // Only PICTURE and AUDIO are supported; any other type throws before anything is shown.
        switch (type) {
            case PICTURE:
                typeMessage = Translations.translate("FRM_PRIV_CHAT:CANT_SEND_ATTACHMENT_PICTURE").replace("%1", contact.getName());
                break;
            case AUDIO:
                typeMessage = Translations.translate("FRM_PRIV_CHAT:CANT_SEND_ATTACHMENT_AUDIO").replace("%1", contact.getName());
                break;
            default:
                throw new RuntimeException("Unknown attachment type: " + type.toString());
        }

        // Reason
        String reasonMessage;
        switch (reason) {
            case WRONG_VERSION:
                reasonMessage = Translations.translate("FRM_PRIV_CHAT:REASON_WRONG_VERSION").replace("%1", contact.getName());
                break;
            case ACCEPT_FROM_NO_ONE:
                reasonMessage = Translations.translate("FRM_PRIV_CHAT:REASON_ACCEPT_FROM_NO_ONE").replace("%1", contact.getName());
                break;
            case ACCEPT_ONLY_FROM_BUDDY:
                reasonMessage = Translations.translate("FRM_PRIV_CHAT:REASON_ACCEPT_ONLY_FROM_BUDDY").replace("%1", contact.getName());
                break;
            default:
                throw new RuntimeException("Unknown attachment error: " + reason.toString());
        }
        // The two parts are joined with no separator, so the translated strings must carry their
        // own spacing.
        String message = typeMessage + reasonMessage;
        chatBox.appendEmote(message);
    }

    private void clearTypingTimestamp() {
        window = context.getWidget(getWindowId());
        if (window != null) {
            window.getAttributes().put("BUNDLE_IMG_WRITING_SENT_LAST_TIMESTAMP", null);
        }
    }

    private void clearWritingIndicator() {
        window = context.getWidget(getWindowId());
        if (window != null) {
            // Found by the name "IMG_WRITING" given in openWindow. The null check covers a window
            // that lacks it.
            Drawable indicator = (Drawable) window.findElement("IMG_WRITING");
            if (indicator != null)
                indicator.setVisible(false);
        }
    }

    private void stopWritingTimer() {
        window = context.getWidget(getWindowId());
        if (window != null) {
            // The timer thread is kept in the window attributes so that a later PrivateChatWindow
            // instance can interrupt it.
            Thread timer = (Thread) window.getAttributes().get("BUNDLE_THREAD_IMG_WRITING");
            if (timer != null)
                timer.interrupt();
        }
    }

    /**
     * Shows that a user started typing into private chat window
     */
    public void showWriting(final UserProfile userproc) {
        window = context.getWidget(getWindowId());
        if (window != null) {
            Drawable indicator = (Drawable) window.findElement("IMG_WRITING");
            if (indicator != null) {
                // The previous timer is interrupted so it cannot hide the indicator early. Each
                // writing event restarts the full 5 second period.
                stopWritingTimer();
                indicator.setVisible(true);

                // Start a new writing timer
                Thread timer = new Thread(new WritingIndicatorTimer(this, indicator));
                window.getAttributes().put("BUNDLE_THREAD_IMG_WRITING", timer);
                timer.start();
            }
        }
    }

    @Override
    public void hide() {
        // Send 'writing' event, but not more frequently than once in 3 seconds
        Long present = (Long) window.getAttributes().get("BUNDLE_IMG_WRITING_SENT_LAST_TIMESTAMP");
        // The check is strictly greater than 3000 ms. Example: keystrokes at 0, 1000, 3000 and
        // 3500 ms send events only at 0 and 3500.
        if ((present == null) || (System.currentTimeMillis() - present > 3000)) {
            chatController.onWritingFrom(account, contact);
            window.getAttributes().put("BUNDLE_IMG_WRITING_SENT_LAST_TIMESTAMP", System.currentTimeMillis());
        }
    }

}
