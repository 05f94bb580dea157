/*
 * Pairs a Language with the display name shown for it in Translations.LANGUAGES.
 */
package com.wellevel.i18n;

public class LanguageEntry {
	public Language language;
	public String name;
	public LanguageEntry(Language language, String name) {
		this.language = language;
		this.name = name;
	}
}
