package com.wellevel.pool.table.view;

/**
 * A sort key for pseudo-random ball sequence generation.
 */
class BallSortKey implements Comparable
{

	final BallSequence owner;

	@Override
	public int compareTo(final Object o)
	{
		return this.compareRandom((BallSortKey) o);
	}
	/**
	 * Initialises the BallSortKey.
	 */
	public BallSortKey(final BallSequence owner, final Colour color, final int random)
	{
		this.owner = owner;
		this.color = color;
		this.random = Integer.valueOf(random);
	}
	private Colour color;
	private Integer random;

	public Colour getColor()
	{
		return this.color;
	}

	/**
	 * Compare the random sort values.
	 */
	public int compareRandom(final BallSortKey other)
	{
		// Equal keys compare as 0. Collections.sort is stable, so a blue key stays ahead of the
		// red key created after it.
		return this.random.compareTo(other.random);
	}

}
