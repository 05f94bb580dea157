/*
 * Runnable that adds a view to one of the owner's five side panels, picking the panel from a Side
 * value; bottom and center views are set to fill their panel and stretch.
 */
package com.wellevel.pool.layout;

import android.view.View;
import android.widget.LinearLayout;
import com.wellevel.a.a.a.layout.Side;

class AddToLayoutRunnable implements Runnable {
    final BorderContainer owner;
    final Object position;
    final View view;
    AddToLayoutRunnable(BorderContainer owner, Object position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }
    @Override public void run() {
        // position must be a Side; a null value makes the switch throw a NullPointerException.
        Side side = (Side)position;
        LinearLayout container = null;
        switch (side) {
            case TOP:
                container = owner.topPanel;
                break;
            case BOTTOM:
                container = owner.bottomPanel;
                // Weight 1 lets this view take the leftover space in its panel; top, left and
                // right views keep whatever params they already have.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                break;
            case LEFT:
                container = owner.leftPanel;
                break;
            case RIGHT:
                container = owner.rightPanel;
                break;
            case CENTER:
                container = owner.centerPanel;
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                break;
        }
        container.addView(view);
    }
}
