/*
 * Adapter that lets readCollection decode each element by calling BoxesGame.buildDrop, which
 * returns null for a null marker.
 */
package com.wellevel.boxes.message;

import com.wellevel.net.client.NetValueReader;

class DropSupplier implements NetValueReader {
	final BoxesGame game;
	
	DropSupplier(BoxesGame game) {
		this.game = game;
	}
	
	@Override
	public Object readValue() {
		return this.supplyDrop();
	}
	
	public BoxDrop supplyDrop() {
		return this.game.buildDrop();
	}
}
