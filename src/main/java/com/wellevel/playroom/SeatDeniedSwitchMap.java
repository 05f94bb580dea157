/*
 * Maps each SitDenial constant's ordinal to a case number from 1 to 3 for switches over that enum;
 * a constant without a number stays at 0.
 */
package com.wellevel.playroom;

import com.wellevel.game.room.SitDenial;

/**
 * Case numbers for switches over {@link SitDenial}.
 */
class SeatDeniedSwitchMap {

  static final int[] $SwitchMap$com$wellevel$shared$protocol$games$board$messages$SitDenial = new int[SitDenial.values().length];

  static {
    // Separate guards mean a constant absent from the loaded enum skips only its own assignment.
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$SitDenial[SitDenial.ALREADY_SEATED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$SitDenial[SitDenial.ALL_SITS_TAKEN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$shared$protocol$games$board$messages$SitDenial[SitDenial.RATING_OUT_OF_RANGE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }

}
