/*
 * Adapter letting MessageFactory's collection writer serialise each element by casting it to
 * ShotRecord and calling writeSnapshot on the owning factory.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.net.client.NetValueWriter;

class SnapshotConsumer implements NetValueWriter
{
	final MessageFactory factory;

	SnapshotConsumer(MessageFactory factory)
	{
		this.factory = factory;
	}

	@Override
	public void writeValue(Object object)
	{
		accept((ShotRecord) object);
	}


	public void accept(ShotRecord snapshot)
	{
		factory.writeSnapshot(snapshot);
	}
}
