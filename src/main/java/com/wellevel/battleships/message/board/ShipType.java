/*
 * Ship length, and whether the ship extends along the second array index; both fields are public
 * and mutable.
 */
package com.wellevel.battleships.message.board;

final class ShipType {
    public int length;
    public boolean horizontal;

    public ShipType(int length, boolean horizontal) {
        this.length = length;
        this.horizontal = horizontal;
    }
}
