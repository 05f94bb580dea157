/*
 * Runnable that puts one component's native view into the owner table's current row, choosing
 * equal-weight or full-width cell params and applying an optional column span.
 */
package com.wellevel.pool.layout;

import android.view.View;
import android.widget.TableRow;
import com.wellevel.client.gui.toolkit.widget.Component;

class AddTableCell implements Runnable {
    final TableContainer owner;
    final Object span;
    final Component source;
    AddTableCell(TableContainer owner, Object span, Component view) {
        this.owner = owner;
        this.span = span;
        this.source = view;
    }
    @Override public void run() {
        // span must be an Integer or null; any other type fails here with a ClassCastException.
        Integer ispan = (Integer) span;
        View view = (View) source.getNativeView();
        TableRow.LayoutParams data;
        if (owner.visible) {
            data = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        } else {
            data = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        }
        if (ispan != null) {
            // The stored span is one less than the columns covered, so a span of 1 makes the cell
            // cover 2 columns; null keeps the default span.
            data.span = ispan + 1;
        }
        view.setLayoutParams(data);
        owner.currentRow.addView(view);
        owner.onCellAdded(ispan);
    }
}
