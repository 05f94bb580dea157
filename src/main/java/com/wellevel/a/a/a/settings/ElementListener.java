/*
 * Notified with the Element that changed.
 */
package com.wellevel.a.a.a.settings;

public interface ElementListener {
	void onElementUpdate(Element element);
}
