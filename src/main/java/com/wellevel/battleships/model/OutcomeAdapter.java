/*
 * Lets GameMemento write a collection by casting each element to MoveOutcome and delegating to
 * restoreOutcome; other element types fail the cast.
 */
package com.wellevel.battleships.model;

import com.wellevel.net.client.NetValueWriter;

class OutcomeAdapter implements NetValueWriter
{
	
	final GameMemento memento;
	
	OutcomeAdapter(GameMemento memento) {
		this.memento = memento;
	}
	
	/*
	 * @see NetValueWriter#writeValue(Object)
	 */
	@Override
	public void writeValue(Object obj) {
		this.onOutcome((MoveOutcome)obj);
	}
	
	public void onOutcome(MoveOutcome callback) {
		this.memento.restoreOutcome(callback);
	}
}
