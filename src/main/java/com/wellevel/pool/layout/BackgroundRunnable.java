/*
 * Runnable that paints the owner's root view with the palette color, translated to a platform
 * color by the host.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class BackgroundRunnable implements Runnable {
    final BorderContainer owner;
    final PaletteColor color;
    BackgroundRunnable(BorderContainer owner, PaletteColor color) {
        this.owner = owner;
        this.color = color;
    }
    @Override public void run() {
        owner.root.setBackgroundColor(owner.host.translateColor(color));
    }
}
