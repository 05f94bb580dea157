/*
 * Pairs a count read from the packet with the untyped Collection of records that follows it; the
 * two are set independently.
 */
package com.wellevel.game.room;

import java.io.Serializable;
import java.util.Collection;

public class GameRecordList
	implements Serializable
{
	private Integer count;
	private Collection records;

	public GameRecordList( Integer count, Collection records )
	{
		this.count = count;
		this.records = records;
	}

	public Integer getCount()
	{
		return count;
	}

	public Collection getRecords()
	{
		return records;
	}
}
