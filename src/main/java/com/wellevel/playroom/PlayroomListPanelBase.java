/*
 * Base panel for a lobby list of play rooms, with an explanation, a centred create-room button and
 * one row per room. Each row shows rated, clock and rating range from the room's TimeControl,
 * followed by a sit button whose name carries the room nickname. handleAction turns sit buttons
 * into joinRoom calls and passes other actions to the base class, but only after a gate that may
 * refuse actions when two or more play-room forms are already open. showSitDenied posts the reason
 * a seat was refused on the status line.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.client.model.AppConfig;
import com.wellevel.room.event.RoomListener;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.game.room.GameSummary;
import com.wellevel.game.room.SitDenial;
import com.wellevel.game.room.TimeControl;
import com.wellevel.i18n.Translations;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.chat.room.RoomPanelBase;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Vector;

public abstract class PlayroomListPanelBase extends RoomPanelBase {

  public PlayroomListPanelBase(ClientBase handler, GameClient c, AbstractRoomHandler c2, com.wellevel.common.session.Session s, String form, Boolean heading) {
    super(handler, c, c2, s, form, heading);
  }

  @Override
  protected Component buildContent() {
    ComponentContainer panel = uiFactory.createBoundContainer(Orientation.VERTICAL);
    String msg = Translations.translate("FRM_LOBBY_PLAYROOM:EXPLAIN");
    panel.addComponent(uiFactory.createLabel(msg));
    panel.addComponent(uiFactory.createDivider());

    FormButton create_button = uiFactory.createFormButton(FontSize.NORMAL);
    create_button.setText(Translations.translate("FRM_LOBBY:CREATE_ROOM"));
    create_button.setName("BTN_CREATE_ROOM");
    create_button.setPaintHandler(this);

    // Three slots with empty dialogs on either side put the button in the middle.
    ComponentContainer panel_buttons = uiFactory.createFixedContainer(3);
    panel.addComponent(panel_buttons);
    panel_buttons.addComponent(uiFactory.createDialog());
    panel_buttons.addComponent(create_button);
    panel_buttons.addComponent(uiFactory.createDialog());

    panel.addComponent(uiFactory.createDivider());

    return panel;
  }

  @Override
  protected String[] getColumnNames() {
    // The blank fourth header sits above the sit button that ends each row.
    return new String[] { Translations.translate("FRM_LOBBY_PLAYROOM:COL_RATED"),
        Translations.translate("FRM_LOBBY_PLAYROOM:COL_CLOCK"),
        Translations.translate("FRM_LOBBY_PLAYROOM:COL_LEVEL"),
        "" };
  }

  @Override
  protected Collection createRowCells(ClientBase handler, RoomUser room) {
    Collection collection = new Vector();
    // Rows must be GameSummary instances whose status is a TimeControl; any other type throws
    // ClassCastException here.
    TimeControl timeControl = (TimeControl) room.getStatus();
    GameSummary summary = (GameSummary) room;

    String item_str = AppConfig.yesNo(timeControl.getRated());
    Label label = handler.createLabel();
    label.setText(item_str);
    collection.add(label);

    item_str = timeControl.formatTimeControl();
    label = handler.createLabel();
    label.setText(item_str);
    collection.add(label);

    item_str = timeControl.formatRatingRange();
    label = handler.createLabel();
    label.setText(item_str);
    collection.add(label);

    FormButton item = handler.createFormButton(buttonFontSize);
    // The nickname is stored in the button name after a fixed prefix; handleAction strips that
    // prefix to get the room to join.
    item.setName("BTN_SIT_ROOM_PREFIX@%&" + summary.getNickname());
    item.setText(Translations.translate("FRM_LOBBY_PLAYROOM:SIT"));
    // Sitting is offered only when the room allows it and its user count is below MAX_ROOM_USERS.
    item.setEnabled(summary.getRated() && room.getPosition() < RoomListener.MAX_ROOM_USERS);

    item.setPaintHandler(this);
    collection.add(item);
    return collection;
  }

  @Override
  public void handleAction(final Component action) {
    final String name = action.getName();

    // Checks run in order and stop at the first true one, so canCreateRoom, which may post a
    // status message, runs only when the button is not refresh and no moderation pair is found.
    // When all three fail, the action is dropped.
    if (name.equals("BTN_REFRESH_LIST") || ModerationEventHandler.getModerationIdPair(uiFactory) != null || canCreateRoom()) {
      // Sit buttons are handled here; every other action that passes the gate goes to the base
      // class.
      if (action.getName().startsWith("BTN_SIT_ROOM_PREFIX@%&")) {
        final String room_name = action.getName().substring("BTN_SIT_ROOM_PREFIX@%&".length());
        roomHandler.joinRoom(connection, room_name, RoomVisibility.PUBLIC, true);
      } else {
        super.handleAction(action);
      }
    }
  }

  /**
   * Returns false only when two or more forms named FORM_PLAY_ROOM# are open: one open form gives
   * true, two give false plus a status message.
   */
  private Boolean canCreateRoom() {
    Boolean res = null;
    try {
      int c = 0;
      Iterator itr = uiFactory.getWidgets().iterator();
      while (itr.hasNext()) {
        Session form1 = (Session) itr.next();
        c = (form1.getName().startsWith("FORM_PLAY_ROOM#") ? c + 1 : c);
      }
      if (c < 2) {
        res = true;
      } else {
        uiFactory.setStatus(Translations.translate("FRM_LOBBY_PLAYROOM:TOO_MANY_ROOMS"));
        res = false;
      }
    } catch (ConcurrentModificationException ex) {
      res = true;
    }
    return res;
  }

  public void showSitDenied(String room, SitDenial event) {
    // Nothing is shown when the lobby form named formName is not open.
    Session lobby = uiFactory.getWidget(formName);

    if (lobby != null) {
      String text = Translations.translate("FRM_LOBBY_PLAYROOM:CANT_SIT");
      // Any other denial shows only the generic text, with no reason appended.
      switch (event) {
      case ALREADY_SEATED:
        text = text + Translations.translate("FRM_LOBBY_PLAYROOM:REASON_ALREADY_SEATED");
        break;
      case ALL_SITS_TAKEN:
        text = text + Translations.translate("FRM_LOBBY_PLAYROOM:REASON_ALL_SITS_TAKEN");
        break;
      case RATING_OUT_OF_RANGE:
        text = text + Translations.translate("FRM_LOBBY_PLAYROOM:REASON_RATING_OUT_OF_RANGE");
        break;
      }
      uiFactory.setStatus(text);
    }
  }
}
