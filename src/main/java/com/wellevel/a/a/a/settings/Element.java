/*
 * Base for a displayable item with public label, listener and style fields and a protected owning
 * Session; subclasses implement layout and render, and the setters only store values without
 * notifying anyone.
 */
package com.wellevel.a.a.a.settings;

import com.wellevel.a.a.a.layout.ComponentContainer;

public abstract class Element {
	public String label;
	public ElementListener listener;
	public ComponentContainer style;
	protected Session owner;
	
	public void setOwner(Session value) {
		owner = value;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public ComponentContainer getStyle() {
		return style;
	}
	
	public void setStyle(ComponentContainer style) {
		this.style = style;
	}
	
	public void setListener(ElementListener l) {
		listener = l;
	}
	
	public abstract void layout();
	
	public abstract void render();
	
}
