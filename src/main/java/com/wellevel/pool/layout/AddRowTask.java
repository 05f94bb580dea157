/*
 * Appends a finished TableRow to its TableContainer's table as a queued step, stretched to the
 * table's full width and as tall as its cells.
 */
package com.wellevel.pool.layout;

import android.widget.TableLayout;
import android.widget.TableRow;

class AddRowTask implements Runnable {
	final TableContainer owner;
	final TableRow row;

	AddRowTask(TableContainer owner, TableRow row) {
		this.owner = owner;
		this.row = row;
	}

	@Override
	public void run() {
		this.owner.table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));
	}
}
