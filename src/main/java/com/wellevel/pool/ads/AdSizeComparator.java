/*
 * Orders placements by ascending priority and breaks ties with a random draw scaled by each
 * placement's weight, so heavier placements tend to come first.
 */
package com.wellevel.pool.ads;

import com.wellevel.ads2.AdsPlacement;
import com.wellevel.client.model.AppConfig;

import java.util.Comparator;

class AdSizeComparator implements Comparator {
	final AdBanner banner;

	AdSizeComparator(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return comparePlacements((AdsPlacement) o1, (AdsPlacement) o2);
	}

	public int comparePlacements(AdsPlacement p1, AdsPlacement p2) {
		int comp = p1.getPriority().compareTo(p2.getPriority());
		if (comp == 0) {
			// Each side of a tie draws 1 to 10000. For example, weights 3 and 1 with draws 500 and
			// 900 give 1500 against 900, and the negated comparison puts p1 first.
			Integer w1 = p1.getWeight() * (AppConfig.getRandom().nextInt(10000) + 1);
			Integer w2 = p2.getWeight() * (AppConfig.getRandom().nextInt(10000) + 1);
			comp = -w1.compareTo(w2);
		}
		return comp;
	}
}
