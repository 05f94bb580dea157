/*
 * Adapter for the room's collection writer: it casts each element to BoxDrop and passes it to
 * BoxesGame.applyDrop.
 */
package com.wellevel.boxes.message;

import com.wellevel.net.client.NetValueWriter;

class BoxAddListener implements NetValueWriter {
	final BoxesGame game;
	
	BoxAddListener(BoxesGame game) {
		this.game = game;
	}
	
	@Override
	public void writeValue(Object elem) {
		this.handleDrop((BoxDrop) elem);
	}
	
	public void handleDrop(BoxDrop d) {
		game.applyDrop(d);
	}
}
