/*
 * Serializable pair of a count and an item collection, decoded by MailRequest.buildListResult. The
 * two are read separately, so nothing here ties the count to the collection's size.
 */
package com.wellevel.mail.model;

import java.io.Serializable;
import java.util.Collection;

public class MailListResult implements Serializable {

	private Integer count;
	private Collection items;

	public MailListResult(Integer count, Collection items) {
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
