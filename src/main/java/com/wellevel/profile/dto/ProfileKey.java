/*
 * Pairs a Long id with a name; ProfileSerializer.popValue decodes it, and it is used for the
 * location fields of Profile and in ProfileLists.
 */
package com.wellevel.profile.dto;

import java.io.Serializable;

public class ProfileKey
implements Serializable
{
	private Long id;
	private String name;

	public ProfileKey(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// Identity is based on the id only; the name is not compared.
	@Override
	public int hashCode() {
		// A null id hashes to 31; id 5 gives Long.hashCode 5 plus 31, so 36, and equal ids always
		// give equal hashes.
		int hash;
		if (id == null)
			hash = 0;
		else hash = id.hashCode();
		hash += 31;
		return hash;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this == o)
			result = true;
		else if (o == null)
			result = false;
		else if (getClass() != o.getClass())
			result = false;
		else {
			// Reached only on an exact class match; two keys with null ids are equal.
			ProfileKey other = (ProfileKey)o;
			if (id == null) {
				if (other.id != null)
					result = false;
			}
			else if (!id.equals(other.id)) {
				result = false;
			}
		}
		return result;
	}
}
