/*
 * Wraps a LinearLayout as a bound container whose direction follows the given orientation. Changes
 * to visibility, children, focus and background are wrapped in small runnables and passed to
 * host.runLater, while invalidate and setEnabled act on the layout at once. The constructor puts a
 * hidden placeholder at index 0 that clearing keeps, so added components always sit from index 1
 * on.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.BoundContainer;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class LinearContainer extends BoundContainer {
    //******************
    // Instance Members
    //******************
    PoolAndroidClient host;
    /**
     * Created once in the constructor; the runnables in this package reach it through their owner
     * field.
     */
    LinearLayout container;
    //****************
    // (Fixed)Getters
    //****************
    @Override public Object getNativeView() {
        return getContainer();
    }
    //**************
    // Constructors
    //**************
    public LinearContainer(PoolAndroidClient host, Context context, Orientation orientation) {
        super(orientation);
        // layoutAll is called on the host argument before any field of this object is set.
        host.layoutAll();
        this.host = host;
        container = new LinearLayout(context);
        Integer align = null;
        switch (orientation) {
            case HORIZONTAL:
                align = LinearLayout.HORIZONTAL;
                break;
            case VERTICAL:
                align = LinearLayout.VERTICAL;
        }
        container.setOrientation(align);
        // Full width, height wrapped to the children, and children centered vertically.
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER_VERTICAL);
        // hidden placeholder at index 0, kept when the container is cleared
        View stub = new View(context);
        stub.setVisibility(View.GONE);
        container.addView(stub);

    }
    //******************
    // Instance Methods
    //******************
    public View getContainer() {
        return container;
    }
    @Override public void setVisible(Boolean visible) {
        host.runLater(new LinearVisibility(this, visible));
    }
    @Override public void onAdded(Component view) {
        host.runLater(new LinearAddView(this, view));
    }
    /**
     * The extra data is ignored, so adding with data behaves like a plain add.
     */
    @Override protected void onAddedWithData(Component view, Object ignored) {
        onAdded(view);
    }
    @Override public void onClear() {
        host.runLater(new LinearClear(this));
    }
    @Override public void invalidate() {
        // postInvalidate may be called off the UI thread, so it is not queued through the host.
        container.postInvalidate();
    }
    @Override public void setEnabled(Boolean enabled) {
        container.setEnabled(enabled);
    }
    @Override public void requestFocus() {
        host.runLater(new LinearFocus(this));
    }
    @Override public void layout(PaletteColor color) {
        host.runLater(new LinearBackground(this, color));
    }
}
