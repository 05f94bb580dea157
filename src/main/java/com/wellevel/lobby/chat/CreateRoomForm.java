/*
 * Builds the lobby chat form: a text field with an OK button for naming a new room, and a room
 * list whose rows get a delete button when a moderation id pair is available. Typing enables OK
 * only for a non-blank name, and pressing enter in the field goes through the same handleAction as
 * a button click. A delete click produces a translated confirmation message with the room name and
 * a DeleteRoomConfirm task; every other action goes to RoomPanelBase. The uiFactory, form and
 * button font size used here come from the base class.
 */
package com.wellevel.lobby.chat;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.TextActionListener;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.RoomPanelBase;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.ServiceType;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.room.event.RoomUser;

import java.util.Collection;
import java.util.Vector;

public class CreateRoomForm extends RoomPanelBase implements TextChangeListener, TextActionListener {
	
	/**
	 * Asked again on each call, so columns and row buttons follow the moderation pair as it is at
	 * that moment.
	 */
	private Boolean hasChatAccess() {
		return ModerationEventHandler.getModerationIdPair(uiFactory) != null;
	}
	
	@Override
	protected String[] getColumnNames() {
		// One column with an empty title holds the delete buttons; with no pair the table gets no
		// extra column and rows get no cells.
		return hasChatAccess() ? new String[]{""} : new String[0];
	}

	@Override
	protected Collection createRowCells(ClientBase uiFactory, RoomUser roomUser) {
		Collection commands;
		if (hasChatAccess()) {
			commands = new Vector();
			Button delete = uiFactory.createButton(buttonFontSize);
			// The item id is the prefix plus the nickname, and handleAction strips the same prefix
			// to get the room name back. For example, "BTN_DELETE_ROOM_PREFIX@%&lobby" yields
			// "lobby".
			delete.setName("BTN_DELETE_ROOM_PREFIX@%&"
				+roomUser.getNickname()
			);
			delete.setIcon(uiFactory.createIcon("delete"));
			// Rows whose user has no room get a disabled delete button.
			delete.setEnabled(roomUser.getRoom() != null);
			delete.setPaintHandler(this);
			commands.add(delete);
		}else {
			commands = new Vector();
		}
		return commands;
	}
	
	@Override
	public void handleAction(Component but) {
		if (but.getName().startsWith("BTN_DELETE_ROOM_PREFIX@%&")) {
			String roomName = but.getName().substring("BTN_DELETE_ROOM_PREFIX@%&".length());
			String message = Translations.translate("FRM_LOBBY_CHAT:CONFIRM_DELETE_ROOM");
			// Each "%1" in the translated text is replaced with the room name.
			message = message.replace("%1", roomName); 
			
			/* Request confirmation */
			DeleteRoomConfirm conf = new DeleteRoomConfirm(this, but, roomName);
			// The message and the task go to the factory; nothing is deleted here, since only the
			// task, when executed, disables the button and asks the room handler to delete the
			// room.
			uiFactory.setSmileyIcon(message, conf);
		}else {
			// Any other button, including BTN_CREATE_ROOM, is left to the base class.
			super.handleAction(but);
		}
	}
	
	@Override
	protected ServiceType getGameType() {
		// Returns null, unlike LobbyChatHandler, which reports ServiceType.CHAT.
		return null;
	}

	@Override
	protected DataPoint getIcon() {
		return uiFactory.createIcon("chatroom");
	}

	@Override
	protected Component buildContent() {
		/* COLUMN wrapper */ {
			
			ComponentContainer wrap = uiFactory.createBoundContainer(
					Orientation.VERTICAL);
			
			Component explain = uiFactory.createLabel(
					Translations.translate("FRM_LOBBY_CHAT:EXPLAIN"));
			wrap.addComponent(explain);
			
			wrap.addComponent(uiFactory.createDivider());
			
			/* ROW wrapper */ {
				ComponentContainer row = uiFactory.createWrapper(Orientation.HORIZONTAL);
				wrap.addComponent(row);
				
				Label label = uiFactory.createLabel();
				label.setText( Translations.translate("FRM_LOBBY:CREATE_ROOM") + ":");
				row.addComponentWithData(label, Side.LEFT);
				
				TextField text = uiFactory.createTextField(FontSize.NORMAL);
				text.setName("TXT_CREATE_ROOM");
				// Names longer than 30 characters cannot be typed.
				text.setMaxLength(30);
				text.addTextChangeListener(this);
				text.setEditorActionListener(this);
				row.addComponentWithData(text, Side.CENTER);
				
				FormButton go = uiFactory.createFormButton(FontSize.NORMAL);
				go.setName("BTN_CREATE_ROOM");
				go.setText(AppConfig.getCommonString(CommonString.OK));
				// Starts disabled. onChange enables it only when the trimmed text is not
				// empty.
				go.setEnabled(false);
				go.setPaintHandler(this);
				row.addComponentWithData(go, Side.RIGHT);
				
			}
			
			wrap.addComponent(uiFactory.createDivider());
			
			return wrap;
		}
	}
	
	@Override
	public void actionPerformed(Component t) {
		// Enter in the text field takes the same path as a click; "TXT_CREATE_ROOM" lacks the
		// delete prefix, so it reaches super.handleAction.
		handleAction(t);
	}
	
	@Override
	public final void onChange(Component t) {
		if (t.getName().equals("TXT_CREATE_ROOM")) {
			String roomName = ((TextField)t).getText().trim();
			// Input "   " trims to length 0 and disables OK; " a " trims to "a" and enables it.
			Boolean active  = roomName.length() > 0;
			((FormButton)form.findElement("BTN_CREATE_ROOM")).setEnabled(active);
		}
	}
	
	public CreateRoomForm(ClientBase uiFactory, GameClient session, 
			AbstractRoomHandler listener, Session account, 
			String formId, Boolean allowFormClose) {
		super(uiFactory, session, listener, account, formId, allowFormClose);
	}

}
