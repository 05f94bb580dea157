/*
 * Fixed-size container that passes every add, clear, color, visibility, enabled, invalidate and
 * focus call to a TableContainer it builds, and exposes that container's table as its native view.
 * It holds no view state of its own, so all row and cell handling happens in the delegate.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.FixedSizeContainer;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class TableView extends FixedSizeContainer {
    //******************
    // Instance Members
    //******************
    private TableContainer delegate;
    //****************
    // (Fixed)Getters
    //****************
    @Override public Object getNativeView() {
        return getView();
    }
    //**************
    // Constructors
    //**************
    public TableView(PoolAndroidClient host, Context context, Integer spacing) {
        super(spacing);
        host.layoutAll();
        // The same spacing is given both to the superclass and to the delegate.
        delegate = new TableContainer(host, context, spacing, true);
    }
    //*******************
    // Protected Methods
    //*******************
    @Override protected void onAdded(Component view) {
        delegate.onAdded(view);
    }
    @Override protected void onAddedWithData(Component view, Object span) {
        delegate.onAddedWithData(view, span);
    }
    @Override protected void onClear() {
        delegate.onClear();
    }
    @Override public void layout(PaletteColor color) {
        delegate.layout(color);
    }
    //******************
    // Instance Methods
    //******************
    public View getView() {
        // Asks the delegate on each call, so the native view is always the delegate's current
        // table.
        return delegate.getTable();
    }
    @Override public void setVisible(Boolean visible) {
        delegate.setVisible(visible);
    }
    @Override public void setEnabled(Boolean enabled) {
        delegate.setEnabled(enabled);
    }
    @Override public void invalidate() {
        delegate.invalidate();
    }
    @Override public void requestFocus() { delegate.requestFocus(); }
}
