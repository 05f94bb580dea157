/*
 * Persists typed properties in the activity's private SharedPreferences and reads them back into a
 * PropertyBag. One Editor is created with the store and reused by every setItems call, which
 * queues all values and commits once at the end.
 */
package com.wellevel.pool.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellevel.a.a.a.settings.ListAdapter;
import com.wellevel.a.a.a.settings.PropertyBag;
import com.wellevel.a.a.a.settings.PropertyValue;
import com.wellevel.a.a.a.settings.TypedProperty;

import java.util.Collection;

public class PreferencesStore extends ListAdapter { private SharedPreferences prefs; private SharedPreferences.Editor editor;
 
	public PreferencesStore(Activity a) { prefs = a.getPreferences(Context.MODE_PRIVATE);
		editor = prefs.edit(); }
 
	@Override
	public void setItems(Collection preferences) { for (PropertyValue preference : (Collection<PropertyValue>) preferences) {
			switch (preference.getProperty().getType()) {
			case BOOLEAN: editor.putBoolean(preference.getProperty().getKey(), (Boolean) preference.getValue());
				break;
			case LONG: editor.putLong(preference.getProperty().getKey(), (Long) preference.getValue());
				break;
			case STRING: editor.putString(preference.getProperty().getKey(), (String) preference.getValue());
				break;
			} }
		editor.commit(); }
 
 
		@Override
		public PropertyBag createTree(Collection properties) { PropertyBag result = new PropertyBag();
			for (TypedProperty preference : (Collection<TypedProperty>) properties) { switch (preference.getType()) {
				case BOOLEAN: Boolean bValue = prefs.getBoolean(preference.getKey(), DEFAULT_OFF); result.put(preference.getKey(), bValue);
					break;
				case LONG: Long lValue = prefs.getLong(preference.getKey(), NO_INDEX); result.put(preference.getKey(), lValue);
					break;
				case STRING: String sValue = prefs.getString(preference.getKey(), ""); result.put(preference.getKey(), sValue);
					break;
				} }
			return result; }
 
}
