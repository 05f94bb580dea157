/*
 * Lays components out in an Android TableLayout, filling rows left to right. Cells are counted
 * into the current TableRow, and once the count reaches getValue() the row is queued for adding to
 * the table and a fresh row is begun. All columns stretch and shrink to share the width.
 * Structural and visual changes go through host.runLater, while invalidate and setEnabled act on
 * the table directly.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.SizedContainer;
import com.wellevel.a.a.a.settings.PaletteColor;

public class TableContainer extends SizedContainer {
	PoolAndroidClient host;
	
	public TableContainer(PoolAndroidClient host, Context context, Integer columns, Boolean visible) {
		super(columns);

		host.layoutAll();
		this.host	= host;
		
		this.context	= context;
		this.visible	= visible;
		this.table	= new TableLayout(context);
		this.table.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.MATCH_PARENT));
		this.table.setStretchAllColumns(true);
		this.table.setShrinkAllColumns(true);
		// A current row must exist before the first cell is counted.
		startNewRow();
	}

	TableLayout table;
	TableRow currentRow;
	private Context context;
	Boolean visible;
	private Integer cellCount;
	
	@Override
	public Object getNativeView() {
		return getTable();
	}

	final void startNewRow() {
		currentRow = new TableRow(context);
		this.cellCount = 0;
	}

	// A cell takes its span plus one column; a full row is added to the table.
	void onCellAdded(Integer span) {
		// A null span counts as 0, so a plain cell uses one column. For example, with getValue()
		// of 3, spans null and then 1 give counts 1 and then 3, so the second cell completes the
		// row.
		cellCount += (span != null ? span : 0) + 1;

		if (this.cellCount >= getValue()) {
			// The finished row is captured before startNewRow replaces currentRow, so the queued
			// task adds this row and not the new empty one.
			final TableRow row = currentRow;
			host.runLater(new AddRowTask(this, row));

			startNewRow();
		}
	}

	@Override
	protected synchronized void onAdded(Component component) {
		// A cell with no extra data goes through the same path, with null passed on as its data.
		onAddedWithData(component, null);
	}

	@Override
	protected synchronized void onAddedWithData(final Component component, final Object dsign) {
		host.runLater(new AddTableCell(this, dsign, component));
	}

	@Override
	public synchronized void onClear() {
	
		host.runLater(new ResetTable(this));
	}

	public synchronized View getTable() {
		return this.table;
	}

	@Override
	public void setVisible(Boolean visible) {
		host.runLater(new VisibilityUpdate(this, visible));
	}

	@Override
	public void invalidate() {
		this.table.postInvalidate();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		this.table.setEnabled(enabled);
	}

	@Override
	public void requestFocus() {
		host.runLater(new FocusRunnable(this));
	}

	@Override
	public void layout(PaletteColor color) {
		host.runLater(new BackgroundUpdate(this, color));
	}

}
