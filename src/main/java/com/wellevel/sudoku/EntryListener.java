/*
 * Callback that CellInput invokes with the record of a completed digit entry.
 */
package com.wellevel.sudoku;

import com.wellevel.b.b.sudoku.MoveRecord;

public interface EntryListener {
	void onDigitEntered(MoveRecord entry);
}
