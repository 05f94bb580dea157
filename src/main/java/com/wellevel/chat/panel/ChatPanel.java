/*
 * Builds the chat view: a log of incoming messages, emotes and attachments above an input row,
 * with an optional send button and action button. This class does not act on entered text or on
 * choices made in dialogs; it forwards them to the ChatPanelListener through setText, setSticker,
 * setHeader and similar calls. Incoming lines go through the append methods, which scroll to the
 * end when needed and then refresh the log. On Android and BlackBerry with clickable set, the
 * input row stays hidden until the log is tapped and hides again after a send. buildView must run
 * before the append, input and click methods, because it creates the widgets they use.
 */
package com.wellevel.chat.panel;

import java.util.List;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.TextLogConfig;
import com.wellevel.client.gui.toolkit.widget.TextLogWidget;
import com.wellevel.client.gui.toolkit.widget.TextActionListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Platform;
import com.wellevel.client.model.UserProfile;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.chat.model.AttachmentType;
import com.wellevel.i18n.Translations;

public class ChatPanel implements TextActionListener, TextChangeListener, TextLogConfig, PaintHandler, TextCallback, ItemSelectListener, SelectionCallback<DataPoint>, ChatPanelFileListener {
    /**
     * Maximum length of the chat log. insertText and appendText also cap the input text at this
     * value, not at the field's own 255.
     */
    private static final Integer chatBoxLimit = 5000;
    /**
     * containsNick cuts the upper-cased own name to at most nickMaxLength characters, then drops
     * trailing non-letters, but never below nickMinLength.
     */
    private static final Integer nickMinLength = 3;
    private static final Integer nickMaxLength = 4;
    private ComponentContainer rootPanel;
    private TextLogWidget chatBox;
    private ComponentContainer bottomRow;
    TextField inputField;
    /**
     * Computed by the first containsNick call and never recomputed, so a later name change is not
     * picked up.
     */
    private String nickPrefix = null;
    ClientBase context;
    private Boolean compact;
    List chatButtons;
    private Boolean clickable;
    private ChatPanelListener listener;
    /**
     * ownColor is the log background and otherColor the colour of other users' message text; the
     * constructor picks the pair to contrast with the host theme.
     */
    private PaletteColor ownColor;
    private PaletteColor otherColor;

    public ChatPanel(ClientBase context, Boolean compact, List chatButtons, Boolean clickable, ChatPanelListener listener) {
        this.context = context;
        this.compact = compact;
        this.chatButtons = chatButtons;
        this.clickable = clickable;
        this.listener = listener;
        if(context.getHost().getTheme().isDark()) {
            ownColor = PaletteColor.BLACK;
            otherColor = PaletteColor.WHITE;
        }
        else {
            ownColor = PaletteColor.WHITE;
            otherColor = PaletteColor.BLACK;
        }
    }

    public ComponentContainer buildView() {
        rootPanel = context.createWrapper(Orientation.VERTICAL);
        chatBox = context.createChatBox(this);
        chatBox.setName("PAN_CHAT_BOX#LBL_CHAT");
        if(compact)
            chatBox.applyLineSpacing();
        chatBox.setBackgroundColor(ownColor);
        chatBox.setMaxLength(chatBoxLimit);
        // Only with this handler does a tap on the log reach paint, and that tap is what reveals
        // the hidden input row on mobile.
        if(clickable)
            chatBox.setPaintHandler(this);
        rootPanel.addComponentWithData(chatBox, Side.CENTER);
        
        bottomRow = context.createWrapper(Orientation.HORIZONTAL);
        rootPanel.addComponentWithData(bottomRow, Side.BOTTOM);
        Label sayLabel = context.createLabel();
        sayLabel.setText(Translations.translate("PAN_CHAT_BOX:SAY"));
        bottomRow.addComponentWithData(sayLabel, Side.LEFT);
        inputField = context.createTextField(FontSize.SMALL);
        inputField.setMaxLength(Integer.valueOf(255));
        inputField.addTextChangeListener(this);
        inputField.setEditorActionListener(this);
        bottomRow.addComponentWithData(inputField, Side.CENTER);

        // With no chat buttons, neither the send button nor the action button is created, and the
        // field's editor action is then the only way to send.
        if(!chatButtons.isEmpty()) {
            ComponentContainer buttonRow = context.createBoundContainer(Orientation.HORIZONTAL);
            bottomRow.addComponentWithData(buttonRow, Side.RIGHT);

            Label separator1 = context.createLabel(" | ");
            separator1.setColor(PaletteColor.WHITE);
            buttonRow.addComponent(separator1);
            
            Button sendButton = context.createButton(FontSize.TINY);
            sendButton.setName("PAN_CHAT_BOX#BTN_SEND");
            sendButton.setIcon(context.createIcon("key_enter"));
            sendButton.setPaintHandler(this);
            buttonRow.addComponent(sendButton);
            
            Label separator2 = context.createLabel(" | ");
            separator2.setColor(PaletteColor.WHITE);
            buttonRow.addComponent(separator2);
            
            buttonRow.addComponent(createPlusButton());
        }
        
        if(clickable && (context.getPlatform() == Platform.ANDROID || context.getPlatform() == Platform.BLACKBERRY)) {
            for(int i=0; i < 20; ++i)
                chatBox.scrollToEnd();
        }
        // This has an effect only on Android and BlackBerry with clickable set; there the input
        // row starts hidden.
        setBottomRowVisible(false);
        inputField.requestFocus();
        return rootPanel;
    }
    
    private Button createPlusButton() {
        Button plusButton;
        // A single action becomes the button itself, with that action's icon and handler; two or
        // more actions are handed to MenuPopulator together with this panel and the button.
        if(chatButtons.size() == 1) {
            ActionType actionType = (ActionType) chatButtons.get(0);
            plusButton = context.createButton(FontSize.TINY);
            plusButton.setIcon(iconFor(actionType));
            plusButton.setPaintHandler(actionFor(actionType));
        }
        else {
            plusButton = context.createButton(FontSize.TINY);
            plusButton.setIcon(context.createIcon("plus_chat"));
            plusButton.setPaintHandler(new MenuPopulator(this, plusButton));
        }
        return plusButton;
    }
    
    /**
     * labelFor, iconFor and actionFor switch over the same four action types and throw a
     * RuntimeException for any other value, so a new type needs a case in all three. A null type
     * fails earlier, with a NullPointerException from the switch.
     */
    String labelFor(ActionType actionType) {
        switch(actionType) {
        case TRANSLATE:
            return Translations.translate("PAN_CHAT_BOX:MENU_MULTILINGUAL");
        case SMILEY:
            return Translations.translate("PAN_CHAT_BOX:MENU_SMILEY");
        case PICTURE:
            return Translations.translate("PAN_CHAT_BOX:MENU_PICTURE");
        case AUDIO:
            return Translations.translate("PAN_CHAT_BOX:MENU_AUDIO");
        default:
            throw new RuntimeException("Unknown chat button: " + actionType.toString());
        }
    }

    DataPoint iconFor(ActionType actionType) {
        switch(actionType) {
        case TRANSLATE:
            return context.createIcon("multilingual");
        case SMILEY:
            return context.createIcon("smiley_smile");
        case PICTURE:
            return context.createIcon("attach_picture");
        case AUDIO:
            return context.createIcon("attach_audio");
        default:
            throw new RuntimeException("Unknown chat button: " + actionType.toString());
        }
    }

    PaintHandler actionFor(ActionType actionType) {
        switch (actionType) {
        case TRANSLATE:
            return new MultilingualMenuAction(this);
        case SMILEY:
            return new SmileyMenuAction(this);
        case PICTURE:
            return new PictureMenuAction(this);
        case AUDIO:
            return new AudioMenuAction(this);
        default:
            throw new RuntimeException("Unknown chat button: " + actionType.toString());
        }
    }

    private void setBottomRowVisible(Boolean visible) {
        if((context.getPlatform() == Platform.ANDROID || context.getPlatform() == Platform.BLACKBERRY) && clickable)
            bottomRow.setVisible(visible);
    }

    @Override
    public void actionPerformed(Component component) {
        sendMessage();
    }

    /**
     * Whitespace-only input is neither sent nor cleared; the row is hidden either way.
     */
    private void sendMessage() {
        inputField.hideKeyboard();
        String text = inputField.getText().trim();
        if(text.length() > 0) {
            listener.setText(text);
            inputField.setText("");
        }
        setBottomRowVisible(false);
    }
    
    /**
     * Example prefix: the name ab12 becomes AB12, is cut to four characters, then loses the
     * trailing 2, leaving AB1 because trimming stops at three characters. The name bob_1 becomes
     * BOB_ and then BOB.
     */
    private boolean containsNick(String text) {
        boolean result = false;
        if(nickPrefix == null) {
            // short upper-case prefix of the own nick, without trailing non-letters
            String nick = LoginHandler.getCurrentUser(context).getName().toUpperCase();
            if(nick.length() > nickMaxLength)
                nick = nick.substring(0, nickMaxLength.intValue());
            int i = nick.length();
            while(i > nickMinLength && !Character.isLetter(nick.charAt(i-1)))
                nick = nick.substring(0, --i);
            nickPrefix = nick;
        }

        // the prefix only counts at the start of a word
        text = text.toUpperCase();
        int index = 0;
        // Each occurrence is tried in turn. With the prefix BOB, HI BOBBY matches at index 3 after
        // a space, while JIMBOB does not match because M precedes the only hit.
        while(true) {
            index = text.indexOf(nickPrefix, index);
            if(index < 0) break;
            if(index == 0) {
                result = true;
                break;
            }
            if(!Character.isLetter(text.charAt(index-1))) {
                result = true;
                break;
            }
            index++;
        }
        return result;
    }
    
    private void appendHighlighted(UserProfile profile, String text, PaletteColor color) {
        if(!chatBox.isAtEnd())
            chatBox.scrollToEnd();
        FontStyle style = FontStyle.NORMAL;
        // A line that mentions the own name is underlined, both the name and the text, and the
        // listener's clear is called.
        if(containsNick(text)) {
            style = FontStyle.UNDERLINED;
            listener.clear();
        }
        PaletteColor nameColor = AppConfig.getStatusColor(profile);
        chatBox.append(nameColor, style, profile.getName()+">", profile.getName());
        chatBox.append(color, style, "&nbsp;"+text, true);
    }
    
    public void appendMessage(UserProfile profile, String text) {
        // Newlines are flattened to spaces before the nick check and before display.
        appendHighlighted(profile, text.replace("\n", " "), otherColor);
        refresh();
    }
    
    public void appendSystemMessage(UserProfile profile, ChatPhrase phrase) {
        appendHighlighted(profile, MultilingualDialog.translate(phrase), PaletteColor.ORANGE);
        refresh();
    }
    
    /**
     * Emotes skip the nick check and are never underlined.
     */
    public void appendEmote(String text) {
        if(!chatBox.isAtEnd())
            chatBox.scrollToEnd();
        chatBox.append(PaletteColor.DARK_GREEN, FontStyle.ITALIC, "*** "+text, false);
        refresh();
    }
    
    public void appendAttachment(UserProfile profile, AttachmentType type, Long attachmentId) {
        String text;
        switch (type) {
        case PICTURE:
            // %1 in the translated template is replaced by the sender name; any other attachment
            // type throws.
            text = Translations.translate("PAN_CHAT_BOX:RECEIVED_ATTACHMENT_PICTURE").replace("%1", profile.getName());
            break;
        case AUDIO:
            text = Translations.translate("PAN_CHAT_BOX:RECEIVED_ATTACHMENT_AUDIO").replace("%1", profile.getName());
            break;
        default:
            throw new RuntimeException("Unknown attachment type: " + type.toString());
        }
        
        if(!chatBox.isAtEnd())
            chatBox.scrollToEnd();
        chatBox.append(PaletteColor.ORANGE, FontStyle.NORMAL, text + " ", false);
        chatBox.appendAttachment(type, attachmentId);
        refresh();
    }

    public void refresh() {
        chatBox.update();
    }
    
    /**
     * Puts the given text in front of the current input, then truncates the whole to the log's
     * maximum length. Example: a field holding hello with the prefix BOB> gives BOB> hello, and
     * the caret moves to the end.
     */
    private void insertText(String text) {
        text = text + inputField.getText();
        if(chatBox.getMaxLength() != null) {
            if(text.length() > chatBox.getMaxLength().intValue())
                text = text.substring(0, chatBox.getMaxLength().intValue());
        }
        inputField.setText(text);
        inputField.moveCaretToEnd();
    }
    
    // a '>' not preceded by ':' or '3' means an addressee prefix is already there
    private boolean cursorInTag() {
        boolean result = false;
        String text = inputField.getText();
        int index = text.indexOf('>');
        // Only the first '>' is examined, and a '>' at index 0 does not count. Example: BOB> hi
        // yields true, while :> yields false.
        if(index > 0) {
            char c = text.charAt(index-1);
            result = (c != ':' && c != '3');
        }
        return result;
    }
    
    public void addNickPrefix(String text) {
        if(cursorInTag()) return;
        // A name ending in 3 gets a space before '>', because cursorInTag ignores a '>' right
        // after '3'; with the space, NICK3 > is still recognised as a prefix.
        if(text.endsWith("3")) {
            insertText(text + " > ");
        }
        else {
            insertText(text + "> ");
        }
    }
    
    public void appendText(String text) {
        String existing = inputField.getText();
        // Appends only if the combined length fits within the log maximum; otherwise the text is
        // dropped entirely, not truncated. This relies on buildView having set that maximum.
        if(existing.length() + text.length() <= chatBox.getMaxLength().intValue()) {
            text = existing + text;
            inputField.setText(text);
            inputField.moveCaretToEnd();
        }
    }

    @Override
    public void paint(Component component) {
        // Log taps arrive only when clickable is set, and the row is shown only on mobile; the
        // send button does the same as the field's editor action.
        if(component.getName().equals("PAN_CHAT_BOX#LBL_CHAT")) {
            if(clickable) {
                setBottomRowVisible(true);
                inputField.showKeyboard();
            }
        }
        else if(component.getName().equals("PAN_CHAT_BOX#BTN_SEND"))
            sendMessage();
    }

    @Override
    public void onSelected(ChatPhrase phrase) {
        listener.setSticker(phrase);
    }

    @Override
    public void onSelected(DataPoint icon) {
        listener.setLayout(icon);
    }
    
    /**
     * AudioAttachDialog delivers its recorded data through this ItemSelectListener method.
     */
    @Override
    public void onResult(AudioData data) {
        listener.setHeader(data);
    }

    @Override
    public void onPictureSelected(Long userId) {
        listener.setUserId(userId);
    }

	@Override
	public void onFileSelected(String path) {
		listener.setLabel(path);
	}

	/**
	 * The TextCallback entry point. The text is padded with a space on each side, so :) becomes '
	 * :) ', and it is dropped if the result would exceed the limit.
	 */
	@Override
	public void onTextChosen(String text) {
        appendText(" " + text + " ");
    }

    final void submitPending() {
        listener.hide();
    }

    /**
     * Runs on every edit; submitPending, and so listener.hide, is called whenever the field holds
     * any text.
     */
    @Override
    public void onChange(Component component) {
        if(inputField.getText().length() > 0)
            submitPending();
    }
}
