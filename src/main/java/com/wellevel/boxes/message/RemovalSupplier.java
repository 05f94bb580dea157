/*
 * Adapter that lets readCollection decode each element as a BoxRemoval by calling
 * BoxesGame.buildRemoval on the shared game.
 */
package com.wellevel.boxes.message;

import com.wellevel.net.client.NetValueReader;

class RemovalSupplier implements NetValueReader {
	final BoxesGame game;
	
	RemovalSupplier(BoxesGame game) {
		this.game = game;
	}
	
	@Override
	public Object readValue() {
		return this.supplyRemoval();
	}
	
	public BoxRemoval supplyRemoval() {
		return this.game.buildRemoval();
	}
}
