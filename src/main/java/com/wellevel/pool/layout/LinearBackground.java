/*
 * Runnable that colors the owner's linear layout with the host's translation of the palette color.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class LinearBackground implements Runnable {
    final LinearContainer owner;
    final PaletteColor color;
    LinearBackground(LinearContainer owner, PaletteColor color) {
        this.owner = owner;
        this.color = color;
    }
    @Override public void run() {
        owner.container.setBackgroundColor(owner.host.translateColor(color));
    }
}
