/*
 * Runnable that adds the split pane's second component on the owner's edge and then sizes it from
 * the host's current content width and height.
 */
package com.wellevel.pool.layout;

import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.Side;

class SizeRunnable implements Runnable {
    final ResponsiveContainer owner;
    final Component view;
    SizeRunnable(ResponsiveContainer owner, Component view) {
        this.owner = owner;
        this.view = view;
    }
    @Override public void run() {
        owner.content.addComponentWithData(view, owner.edge);
        // the side view takes the space left over after a square of the content width (portrait)
        // or of the content height (landscape)
        Integer size;
        if (owner.edge == Side.BOTTOM) {
            // Portrait example: content 1080 by 1920 with padding 40 gives width 1080 and height
            // 1920 - 1080 - 40 = 800.
            Integer width = owner.host.getContentWidth();
            Integer height = owner.host.getContentHeight() - owner.host.getContentWidth() - owner.padding;
            ((View) view.getNativeView()).getLayoutParams().width = width;
            ((View) view.getNativeView()).getLayoutParams().height = height;
        } else {
            // Landscape example: content 1920 by 1080 gives width 1920 - 1080 = 840 and height
            // 1080; padding is not used here.
            size = owner.host.getContentWidth() - owner.host.getContentHeight();
            Integer height = owner.host.getContentHeight();
            ((View) view.getNativeView()).getLayoutParams().height = height;
            ((View) view.getNativeView()).getLayoutParams().width = size;
        }
    }
}
