/*
 * Runnable that adds the component's native view to the owner's scroll view, which as a ScrollView
 * accepts only one direct child.
 */
package com.wellevel.pool.layout;

import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;

class ScrollAddView implements Runnable {
    final ScrollContainer owner;
    final Component view;
    ScrollAddView(ScrollContainer owner, Component view) {
        this.owner = owner;
        this.view = view;
    }
    @Override public void run() {
        owner.scroll.addView((View) view.getNativeView());
    }
}
