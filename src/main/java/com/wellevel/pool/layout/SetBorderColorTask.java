/*
 * Passes a palette colour on to a ResponsiveContainer's content field by calling that field's
 * layout method when the task runs.
 */
package com.wellevel.pool.layout;

import com.wellevel.a.a.a.settings.PaletteColor;

class SetBorderColorTask implements Runnable {
	final ResponsiveContainer owner;
	final PaletteColor color;

	SetBorderColorTask(ResponsiveContainer indexView,
			PaletteColor color) {
		this.owner = indexView;
		this.color = color;
	}

	@Override
	public void run() {
		owner.content.layout(color);
	}
}
