package com.wellevel.a.a.a.layout;

import com.wellevel.a.a.a.settings.UpdateListener;
import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * A tab container is a layout which permits clients to switch between
 * components by selecting tabs.
 */
public abstract class TabContainer extends ComponentContainer {

    /**
     * Add a tab to the tab container.
     *
     * @param tab    the tab to add
     * @param position     information regarding the tab's name and layout
     */
    protected abstract void addTab(Component tab, TabPosition position);

    @Override
    protected final void onAdded(Component component) {
        // Always throws, because a tab needs a TabPosition, so only addComponentWithData works.
        // The child is already in children when this throws.
        throw new RuntimeException("position can't be null: it's the tab description");
    }

    @Override
    protected final void onAddedWithData(Component component, Object data) {
        // Checked in order: the type first, then a non-empty name. Either failure leaves the child
        // in children, since the base class added it first.
        if (!(data instanceof TabPosition))
            throw new RuntimeException("position must have type IKTabPosition");

        if (component.getName() == null || component.getName().length() == 0)
            throw new RuntimeException("component must have a name");

        addTab(component, (TabPosition) data);
    }

    /**
     * Set the title of the tabs in the tab container.
     */
    public abstract void setTabTitle(String title);

    /**
     * Set the listener of the tab bar.
     */
    public abstract void setTabBar(UpdateListener closeListener);
}
