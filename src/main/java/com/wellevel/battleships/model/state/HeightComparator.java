/*
 * Orders balls by ascending height z using Double.compare, so drawBalls paints the highest ball
 * last, on top.
 */
package com.wellevel.battleships.model.state;

import java.util.Comparator;

class HeightComparator implements Comparator {
	final BocceRenderer renderer;

	HeightComparator(BocceRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return this.compareHeight((Ball) o1, (Ball) o2);
	}

	public int compareHeight(Ball a1, Ball a2) {
		return Double.compare(a1.position.z, a2.position.z);
	}
}
