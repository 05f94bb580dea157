package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * A container is a component that can hold other components.
 */
public abstract class ComponentContainer extends Component {

    // the collection of child components
    public Collection<Component> children;

    /**
     * Construct a generic container.
     */
    public ComponentContainer() {
        // A Vector, so single add, remove and clear calls also lock the collection itself, apart
        // from this container's own synchronized methods.
        children = new Vector<Component>();
    }

    /**
     * Client-specific handling of a palette color.
     */
    public abstract void layout(PaletteColor color);

    /**
     * Overridden to indicate to a client-specific subclass that a child component was added.
     *
     * @param component    the newly-added component
     */
    protected abstract void onAdded(Component component);

    /**
     * Overridden to indicate to a client-specific subclass that a child component was added.
     *
     * @param component    the newly-added component
     * @param layoutData    the positional data for the component
     */
    protected abstract void onAddedWithData(Component component, Object layoutData);

    /**
     * Overridden to indicate to a client-specific subclass that the container was cleared.
     */
    protected abstract void onClear();

    /**
     * The child is added before the hook runs, so onAdded already sees it in children. If the hook
     * throws or ends the process, the child stays added.
     */
    public synchronized final void addComponent(Component component) {
        children.add(component);
        onAdded(component);
    }

    public synchronized final void addComponentWithData(Component component, Object layoutData) {
        children.add(component);
        onAddedWithData(component, layoutData);
    }

    /**
     * Children are emptied first and the subclass is told afterwards, so onClear sees an empty
     * collection.
     */
    public synchronized final void clearChildren() {
        children.clear();
        onClear();
    }

    /**
     * Find a direct or indirect child component with the given name.
     *
     * @param name    the name to look for
     */
    public synchronized final Component findByName(String name) {
        // Depth-first search in insertion order. Each child's own name is tested before its
        // subtree, and the first match wins. A null name never matches, so findByName(null)
        // returns null.
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            Component component = (Component) iterator.next();
            if (component.getName() != null && component.getName().equals(name)) {
                return component;
            } else if (component instanceof ComponentContainer) {
                // The nested call locks the child container too, so locks are taken from the outer
                // container inward.
                ComponentContainer container = (ComponentContainer) component;
                Component valForName = container.findByName(name);
                if (valForName != null)
                    return valForName;
            }
        }
        return null;
    }

    /**
     * Find a direct or indirect child component with the given property value.
     *
     * @param key    the property name
     * @param value    the property value
     */
    public synchronized final Component findByData(String key, Object value) {
        // Same traversal as findByName. Every child must return a non-null map from getData(), and
        // a null value never matches.
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            Component component = (Component) iterator.next();
            Object valForKey = component.getData().get(key);
            if (valForKey != null && valForKey.equals(value)) {
                return component;
            } else if (component instanceof ComponentContainer) {
                ComponentContainer container = (ComponentContainer) component;
                Component valForKey2 = container.findByData(key, value);
                if (valForKey2 != null)
                    return valForKey2;
            }
        }
        return null;
    }

    /**
     * Provide an iterator over the container's children.
     */
    public synchronized Iterator iterator() {
        // The lock covers only creating the iterator; walking it runs over the live collection
        // without the lock.
        return children.iterator();
    }
}
