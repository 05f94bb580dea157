/*
 * Adds playroom entries to a menu, driven by flags stored in the presenter form's attributes. A
 * host outside an ongoing game gets a settings sub-item under the given item. When
 * HAS_MNU_END_GAME is set, an end-game entry is added to the group with resign under it, plus tie
 * and cancel offers when CAN_OFFER_ANYTHING is set. Each entry except the end-game parent is wired
 * to a listener that holds this object.
 */
package com.wellevel.playroom;

import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.i18n.Translations;
import com.wellevel.chat.room.ResultCallback;

class PlayroomMenuListener implements ResultCallback {

  final PlayRoomPresenter panel;

  PlayroomMenuListener(PlayRoomPresenter panel_) {
    panel = panel_;
  }

  @Override
  public void onResult(MenuGroup group, MenuItem item) {
    // The settings entry goes under the given item only for a host whose game is not on, as
    // decided by isGameOngoing. A missing IS_HOST counts as not host.
    Boolean is_host = (Boolean) panel.form.getAttributes().get("IS_HOST");
    if (is_host != null && is_host && !panel.isGameOngoing(panel.form)) {
      MenuItem m_settings = panel.uiFactory.createItem("MNU_GAME_SETTINGS", Translations.translate("FRM_PLAYROOM:GAME_SETTINGS"), panel.uiFactory.createIcon("settings"), new HostSettingsListener(this));

      item.addSubItem(m_settings);
    }

    // Unlike IS_HOST, this attribute and CAN_OFFER_ANYTHING are unboxed without a null check, so
    // both must be set on the form.
    Boolean has_end_game = (Boolean) panel.form.getAttributes().get("HAS_MNU_END_GAME");
    if (has_end_game) {
      // The parent has no listener; only its sub-items act.
      MenuItem m_end_game = panel.uiFactory.createItem("MNU_END_GAME", Translations.translate("FRM_PLAYROOM:END_GAME"), panel.uiFactory.createIcon("end_game"), null);
      group.addItem(m_end_game);
      Boolean can_offer_anything = (Boolean) panel.form.getAttributes().get("CAN_OFFER_ANYTHING");
      if (can_offer_anything) {
        MenuItem m_end_game_ow = panel.uiFactory.createItem("MNU_END_GAME_OFFER_TIE", Translations.translate("FRM_PLAYROOM:OFFER_TIE"), panel.uiFactory.createIcon("game_tie"), new ReadyListener(this));

        m_end_game.addSubItem(m_end_game_ow);

        MenuItem m_end_game_or = panel.uiFactory.createItem("MNU_END_GAME_OFFER_CANCEL", Translations.translate("FRM_PLAYROOM:OFFER_CANCEL"), panel.uiFactory.createIcon("game_cancel"), new ClockListener(this));

        m_end_game.addSubItem(m_end_game_or);
      }
      MenuItem m_end_game_q = panel.uiFactory.createItem("MNU_END_GAME_RESIGN", Translations.translate("FRM_PLAYROOM:RESIGN"), panel.uiFactory.createIcon("game_resign"), new QuitListener(this));

      m_end_game.addSubItem(m_end_game_q);
    }
  }
}
