/*
 * Holds two data points that PostResultRunnable converts to byte arrays, left first.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.DataPoint;

class ResultPair {
	
	public DataPoint left, right;

	final ProfileEditForm owner;

	ResultPair(final ProfileEditForm owner) {
		this.owner = owner;
	}
	
}
