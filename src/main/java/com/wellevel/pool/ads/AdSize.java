/*
 * The two ad slot sizes. AdBanner takes primary placements for BANNER and backup placements for
 * MEDRECT, and schedules refreshes only for BANNER.
 */
package com.wellevel.pool.ads;

public enum AdSize {
	BANNER,
	MEDRECT
}
