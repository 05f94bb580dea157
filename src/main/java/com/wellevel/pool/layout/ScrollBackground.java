/*
 * Runnable that colors the owner's scroll view with the host's translation of the palette color.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class ScrollBackground implements Runnable {
    final ScrollContainer owner;
    final PaletteColor color;
    ScrollBackground(ScrollContainer owner, PaletteColor color) {
        this.owner = owner;
        this.color = color;
    }
    @Override public void run() {
        owner.scroll.setBackgroundColor(owner.host.translateColor(color));
    }
}
