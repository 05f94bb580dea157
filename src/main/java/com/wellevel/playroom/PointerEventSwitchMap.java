/*
 * Maps each PointerAction constant's ordinal to a case number from 1 to 3 for switches over that
 * enum; an unlisted constant keeps 0.
 */
package com.wellevel.playroom;

import com.wellevel.a.a.a.settings.PointerAction;

/**
 * Case numbers for switches over {@link PointerAction}.
 */
class PointerEventSwitchMap {

  static final int[] $SwitchMap$com$wellevel$client$gui$toolkit$settings$PointerAction = new int[PointerAction.values().length];

  static {
    // Each entry is guarded on its own, so a constant missing at run time leaves only its slot at
    // 0.
    try {
      $SwitchMap$com$wellevel$client$gui$toolkit$settings$PointerAction[PointerAction.BUTTON_DOWN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$client$gui$toolkit$settings$PointerAction[PointerAction.DRAG.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$wellevel$client$gui$toolkit$settings$PointerAction[PointerAction.BUTTON_UP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }

}
