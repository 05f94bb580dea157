/*
 * Mutable pair of an offset and a phase; GameController sets the offset to the thrown column, and
 * PlayField resets the phase to HIDDEN.
 */
package com.wellevel.boxes.message.animation;

public class ScrollState {

  private int offset;

  private ScrollPhase phase;

  public ScrollState(int offset, ScrollPhase phase) {
    this.offset = offset;
    this.phase = phase;
  }

  public final int getOffset() {
    return offset;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }

  public final ScrollPhase getPhase() {
    return phase;
  }

  public final void setPhase(ScrollPhase phase) {
    this.phase = phase;
  }
}
