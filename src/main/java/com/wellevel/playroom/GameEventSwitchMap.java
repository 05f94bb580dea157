package com.wellevel.playroom;

import com.wellevel.game.room.RoomEvent;

/**
 * Case numbers for switches over {@link RoomEvent}.
 */
class GameEventSwitchMap {

  /**
   * This table is indexed by RoomEvent ordinal and sized from values() when the class initialises.
   * Each slot holds the case number a switch uses. A constant given no number keeps 0, which
   * matches no case.
   */
  static final int[] $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType = new int[RoomEvent.values().length];

  static {
    // Each assignment is guarded on its own. If a constant is missing from the RoomEvent loaded at
    // run time, the NoSuchFieldError is swallowed and the rest of the table is still filled.
    try {
      // Case numbers run from 1 to 18 in this listing order, not in ordinal order. The switch
      // reading this table must use the same numbers.
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_PLAYER_TURN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_GAME_PREPARE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_SEAT_STATUS_CHANGE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_START_ENABLED_CHANGE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_QUIT_LOCKED.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.YOU_ARE_A_PLAYER.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_GAME_START.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_GAME_START_SOUND.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_USER_RATING_CHANGED.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_LOAD_PLAYROOM_SETTINGS.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_PLAYROOM_SIT_DENIED.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_LOBBY_SIT_DENIED.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_TIE_OFFERED.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_CANCEL_OFFERED.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_GAME_END.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_GAME_RECORDS_RECEIVED.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.YOUR_NEW_RATING.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$EventType[RoomEvent.ON_OPPONENT_READY.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
  }

}
