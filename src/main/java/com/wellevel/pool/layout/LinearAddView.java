/*
 * Runnable that appends the component's native view after the layout's existing children, so it
 * always comes after the hidden placeholder.
 */
package com.wellevel.pool.layout;

import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;

class LinearAddView implements Runnable {
    final LinearContainer owner;
    final Component view;
    LinearAddView(LinearContainer owner, Component view) {
        this.owner = owner;
        this.view = view;
    }
    @Override public void run() {
        owner.container.addView((View) view.getNativeView());
    }
}
