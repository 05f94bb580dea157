package com.wellevel.pool.table.view;

import com.wellevel.client.model.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Sort the balls by a pseudo random number.
 */
public final class BallSequence
{
	private Iterator sequence;

	/**
	 * Builds TOKEN_LIMIT blue and TOKEN_LIMIT red keys and orders them by random value. After 2 ×
	 * TOKEN_LIMIT calls, nextColor throws NoSuchElementException.
	 */
	public BallSequence()
	{
		// get the shared random generator
		final Random random = AppConfig.getRandom();
		// create a collection
		final List collection = new ArrayList();
		int i = 0;
		final int limit = ScratchBoard.TOKEN_LIMIT.intValue();
		while (i < limit)
		{
			// create blue and red balls
			collection.add(new BallSortKey(this, Colour.BLUE, random.nextInt()));
			collection.add(new BallSortKey(this, Colour.RED, random.nextInt()));
			i++;
		}
		// sort the balls by their tags
		Collections.sort(collection);
		// get the sequence
		sequence = collection.iterator();
	}

	/**
	 * @return the next colour of the sequence
	 */
	public final Colour nextColor()
	{
		return ((BallSortKey) sequence.next()).getColor();
	}

}
