/*
 * Enumerates nineteen languages; Translations matches each constant's name against the two-letter
 * code in translation lines.
 */
package com.wellevel.i18n;

public enum Language {

	EN, FR, DE, IT, ES, NL, PL, CS, PT,

	ZH, JA, KO, RU,

	SV, NO, DA,

	HI, HE, FI,
	;

}
