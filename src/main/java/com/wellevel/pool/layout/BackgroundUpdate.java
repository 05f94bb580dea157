/*
 * Runnable that sets the owner table's background to the host's translation of a palette color.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class BackgroundUpdate implements Runnable {
    final TableContainer owner;
    final PaletteColor color;
    BackgroundUpdate(TableContainer owner, PaletteColor color) {
        this.owner = owner;
        this.color = color;
    }
    @Override public void run() {
        owner.table.setBackgroundColor(owner.host.translateColor(color));
    }
}
