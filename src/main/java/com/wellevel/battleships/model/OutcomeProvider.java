/*
 * Reads each collection element for GameMemento.snapshotItems through snapshotOutcome, so elements
 * come back as MoveOutcome or null.
 */
package com.wellevel.battleships.model;

import com.wellevel.net.client.NetValueReader;

class OutcomeProvider implements NetValueReader
{
	
	final GameMemento memento;
	
	OutcomeProvider(GameMemento memento) {
		this.memento = memento;
	}
	
	/*
	 * @see NetValueReader#readValue()
	 */
	@Override
	public Object readValue() {
		return (Object)this.getOutcome();
	}
	
	public MoveOutcome getOutcome() {
		return this.memento.snapshotOutcome();
	}
}
