/*
 * Runnable that shows the owner's layout or hides it with GONE, so a hidden layout takes no space.
 */
package com.wellevel.pool.layout;

import android.view.View;

class LinearVisibility implements Runnable {
    final LinearContainer owner;
    final Boolean visible;
    LinearVisibility(LinearContainer owner, Boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }
    @Override public void run() {
        owner.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
