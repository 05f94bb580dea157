/*
 * Names three Memory event kinds: game status, move request and move played.
 */
package com.wellevel.game.memory;

public enum MemoryEventType {
    ON_GAME_STATUS, ON_MOVE_REQUEST, ON_MOVE_PLAYED;
}
