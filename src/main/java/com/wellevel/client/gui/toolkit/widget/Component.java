package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.PropertyBag;

/**
 * Base of every widget: a name, a bag of data and the platform view.
 */
public abstract class Component {

    private String name;
    private PropertyBag data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Created on first use, so callers never see null.
     */
    public PropertyBag getData() {
        if (data == null)
            data = new PropertyBag();

        return data;
    }

    /**
     * The platform view that shows this component.
     */
    public abstract Object getNativeView();

    public abstract void setVisible(Boolean visible);

    public abstract void setEnabled(Boolean enabled);

    public abstract void invalidate();

    public abstract void requestFocus();
}
