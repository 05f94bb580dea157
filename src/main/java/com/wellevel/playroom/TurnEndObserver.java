/*
 * Paint handler that closes the presenter's settings every time it is invoked; the painted
 * component is ignored.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;

/*package*/ class TurnEndObserver implements PaintHandler {
	
	
	
	/*package*/ final PlayRoomPresenter game;
	
	
	
	/*package*/ TurnEndObserver(
	final PlayRoomPresenter game
	) {
		this.game = game;
	}
	
	@Override
	public void paint(
	Component source
	) {
		game.closeSettings();
	}
}
