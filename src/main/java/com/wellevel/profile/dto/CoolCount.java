/*
 * Pairs a count with a raw collection; readCoolCount reads the integer first, then fills the
 * collection from readPictures.
 */
package com.wellevel.profile.dto;

import java.io.Serializable;
import java.util.Collection;

public class CoolCount implements Serializable {
	private Integer count;
	private Collection items;

	public CoolCount(Integer count, Collection items) {
		this.count = count;
		this.items = items;
	}

	public Integer getCount() {
		return count;
	}

	public Collection getItems() {
		return items;
	}

}
