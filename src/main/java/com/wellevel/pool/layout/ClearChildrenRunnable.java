/*
 * Runnable that empties the owner's border panels: the center panel in every case, then only the
 * side pair that matches its orientation, top and bottom when vertical and left and right
 * otherwise.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.Orientation;

class ClearChildrenRunnable implements Runnable {
    final BorderContainer owner;
    ClearChildrenRunnable(BorderContainer owner) {
        this.owner = owner;
    }
    @Override public void run() {
        // the first child of each panel is kept, only added views are removed
        while (owner.centerPanel.getChildCount() > 1) {
            // Each removal at index 1 shifts the next view down into that index, so the loop stops
            // with just the first child left.
            owner.centerPanel.removeViewAt(1);
        }
        if (owner.getOrientation() == Orientation.VERTICAL) {
            while (owner.topPanel.getChildCount() > 1) {
                owner.topPanel.removeViewAt(1);
            }
            while (owner.bottomPanel.getChildCount() > 1) {
                owner.bottomPanel.removeViewAt(1);
            }
        } else {
            while (owner.leftPanel.getChildCount() > 1) {
                owner.leftPanel.removeViewAt(1);
            }
            while (owner.rightPanel.getChildCount() > 1) {
                owner.rightPanel.removeViewAt(1);
            }
        }
    }
}
