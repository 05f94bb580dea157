/*
 * Runnable that fetches a component's native view when it runs and hands it, with its location
 * value, to the owner's addChild.
 */
package com.wellevel.pool.layout;

import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;

class AttachViewRunnable implements Runnable {
    final BorderContainer owner;
    final Component source;
    final Object value;
    AttachViewRunnable(BorderContainer owner, Component source, Object location) {
        this.owner = owner;
        this.source = source;
        this.value = location;
    }
    @Override public void run() {
        View view = (View) source.getNativeView();
        owner.addChild(view, value);
    }
}
