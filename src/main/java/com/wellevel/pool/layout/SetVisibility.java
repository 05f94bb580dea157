/*
 * Runnable that shows the owner's root view or hides it with GONE, which takes it out of layout.
 */
package com.wellevel.pool.layout;

import android.view.View;

class SetVisibility implements Runnable {
    final BorderContainer owner;
    final Boolean visible;
    SetVisibility(BorderContainer owner, Boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }
    @Override public void run() {
        owner.root.setVisibility(visible ? View.VISIBLE: View.GONE);
    }
}
