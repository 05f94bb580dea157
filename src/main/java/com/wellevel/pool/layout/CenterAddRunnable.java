/*
 * Runnable that adds the component to the center of the owner's border content, the slot used for
 * the split pane's left side.
 */
package com.wellevel.pool.layout;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.Side;

class CenterAddRunnable implements Runnable {
    final ResponsiveContainer owner;
    final Component view;
    CenterAddRunnable(ResponsiveContainer owner, Component view) {
        this.owner = owner;
        this.view = view;
    }
    @Override public void run() {
        owner.content.addComponentWithData(view, Side.CENTER);
    }
}
