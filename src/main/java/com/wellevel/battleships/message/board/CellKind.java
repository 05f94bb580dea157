/*
 * Content of a square: boards start as water, and ship squares become boat.
 */
package com.wellevel.battleships.message.board;

public enum CellKind {
    WATER,
    BOAT
}
