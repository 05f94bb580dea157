/*
 * Paint handler that saves the presenter's settings and then closes them, in that order, on every
 * invocation.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;

/*package*/ class TurnStartObserver implements PaintHandler {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	
	/*package*/ TurnStartObserver(
	final PlayRoomPresenter game
	) {
		this.game = game;
	}
	
	@Override
	public void paint(
	Component source
	) {
		game.saveSettings();
		game.closeSettings();
	}
}
