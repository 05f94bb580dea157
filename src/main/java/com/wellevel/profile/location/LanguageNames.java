package com.wellevel.profile.location;

import com.wellevel.i18n.Language;
import com.wellevel.i18n.LanguageEntry;
import com.wellevel.i18n.Translations;

/**
 * The name of a language as the language selector shows it.
 */
class LanguageNames {

	static String getCommonString(Language language) {
		for (LanguageEntry entry : Translations.LANGUAGES) {
			if (entry.language == language) return entry.name;
		}
		return language.toString();
	}

}
