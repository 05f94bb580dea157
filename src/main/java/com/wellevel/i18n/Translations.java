/*
 * Holds one process-wide table of translated strings for a single language, filled by load from a
 * UTF-8 text stream and read by translate with "category:key" strings. The table is null until
 * load runs, so load must come before translate. Each load replaces both the table and the current
 * language, and lines for other languages are skipped. LANGUAGES maps each Language to its display
 * name for getLanguageName.
 */
package com.wellevel.i18n;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class Translations {

	/**
	 * Set only by load; null before the first load.
	 */
	private static Language currentLanguage;
	private static Hashtable translations;

	/**
	 * Creates the table before parsing, so a stream that fails partway leaves whatever entries
	 * were read before the failure.
	 */
	public static void load(Language language, InputStream is) {
		currentLanguage = language;
		translations = new Hashtable();
		parse(language, is);
	}

	/**
	 * Display names for the language menu; getLanguageName searches this array in order.
	 */
	public static LanguageEntry[] LANGUAGES = new LanguageEntry[]{
		new LanguageEntry(Language.EN, "English"),
		new LanguageEntry(Language.FR, "Fran\u00e7ais"),
		new LanguageEntry(Language.DE, "Deutsch"),
		new LanguageEntry(Language.IT, "Italiano"),
		new LanguageEntry(Language.ES, "Espa\u00f1ol"),
		new LanguageEntry(Language.NL, "Nederlandse"),
		new LanguageEntry(Language.PL, "Polski"),
		new LanguageEntry(Language.CS, "\u010cesk\u00fd"),
		new LanguageEntry(Language.PT, "Portugu\u00eas"),
		new LanguageEntry(Language.ZH, "\u4e2d\u6587"),
		new LanguageEntry(Language.JA, "\u65e5\u672c"),
		new LanguageEntry(Language.KO, "\ud55c\uad6d\uc758"),
		new LanguageEntry(Language.RU, "P\u0443\u0441\u0441\u043a\u0438\u0439"),
		new LanguageEntry(Language.SV, "Svenska"),
		new LanguageEntry(Language.NO, "Norsk"),
		new LanguageEntry(Language.DA, "Danske"),
		new LanguageEntry(Language.HI, "\u0939\u093f\u0928\u094d\u0926\u0940"),
		new LanguageEntry(Language.HE, "\u05e2\u05d1\u05e8\u05d9\u05ea"),
		new LanguageEntry(Language.FI, "Suomen"),
	};

	/**
	 * Line format: blank lines and lines starting with '*' are skipped, '#' sets the category, '%'
	 * sets the key, and '@' gives a value for one language. The other branches throw, so any other
	 * first character aborts the whole parse.
	 */
	private static void parse(Language language, InputStream is) {
		BufferedReader reader = null;
		try {

			// Declared outside the loop, so a key stays in effect until the next '%' line, even
			// across a new '#' category.
			String key = null;

			InputStreamReader s = new InputStreamReader(is, "UTF8");
			reader = new BufferedReader(s);
			String line;
			String currentCategory = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0 && line.charAt(0) != '*') {
					switch (line.charAt(0)) {
						case '#':
							currentCategory = line.substring(1);
							break;
						case '%':
							key = line.substring(1);
							break;
						case '@':
							// Characters 1 and 2 are the language code; characters 3 and 4 are
							// skipped, and the final character is dropped. For example, in @FR
							// "Oui" the code is FR and substring(5, 8) gives Oui. An '@' line
							// needs at least six characters, or substring throws.
							String lang = line.substring(1, 3);
							String val = line.substring(5, line.length() - 1);
							// Only lines for the loaded language are stored. A repeated category
							// and key overwrites the earlier value.
							if (lang.equals(language.toString()))
								translations.put(currentCategory + ":" + key, val.replace("<br>", "\n"));
							break;
						default:
							throw new RuntimeException("error parsing translations");
					}
				}
			}
			reader.close();
		} catch (FileNotFoundException ex) {
			throw new RuntimeException(ex);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	public static Language getLanguage() {
		return currentLanguage;
	}

	/**
	 * When a key is missing, the key itself comes back, so untranslated text shows as its
	 * "category:key" string instead of null.
	 */
	public static String translate(String category_key) {
		String ret = (String) translations.get(category_key);
		if (ret != null) {
			return ret;
		} else {
			return category_key;
		}
	}

	/**
	 * Falls back to "English" when no language is loaded or the current one is not in LANGUAGES.
	 */
	public static String getLanguageName() {
		String ret = "English";
		for (int i = 0; i < LANGUAGES.length; i++) {
			if (LANGUAGES[i].language == currentLanguage) {
				ret = LANGUAGES[i].name;
				break;
			}
		}
		return ret;
	}

}
