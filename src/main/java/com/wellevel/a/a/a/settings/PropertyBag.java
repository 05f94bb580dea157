/*
 * Serializable map backed by a Hashtable, which rejects null; put turns a null value into a
 * removal, so get returns null both for absent keys and for cleared keys.
 */
package com.wellevel.a.a.a.settings;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class PropertyBag implements Serializable { 
	private Map values;
	
	public PropertyBag() {
		values = new Hashtable();
	}
	
	public void put(String key, Object value) {
		if (value == null) {
			values.remove(key);
		}
		
		else {
			values.put(key, value);
		}
	}
	
	public Object get(String key) {
		return values.get(key);
	}
}
