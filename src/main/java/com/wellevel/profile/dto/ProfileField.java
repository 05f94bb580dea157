/*
 * Enumerates eleven profile fields; ordinals follow declaration order, with PICTURE as 0.
 */
package com.wellevel.profile.dto;

public enum ProfileField {
	PICTURE,
	FIRST_NAME,
	LAST_NAME,
	COUNTRY,
	REGION,
	CITY,
	SPOKEN_LANGUAGES,
	RELATIONSHIP_STATUS,
	LOOKING_FOR,
	OCCUPATION,
	INTRODUCING_MYSELF;
}
