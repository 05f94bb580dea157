/*
 * Adapter letting the collection reader build each element through the owning factory's
 * readSnapshot, yielding a ShotRecord or null.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.net.client.NetValueReader;

class SnapshotSupplier implements NetValueReader
{
	final MessageFactory factory;

	SnapshotSupplier(MessageFactory factory)
	{
		this.factory = factory;
	}

	@Override
	public Object readValue()
	{
		return readSnapshot();
	}

	public ShotRecord readSnapshot()
	{
		return factory.readSnapshot();
	}
}
