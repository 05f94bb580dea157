/*
 * Wraps a ScrollView as a value container whose value is the vertical scroll offset. Visibility,
 * adding, clearing, focus and background changes go through host.runLater as runnables.
 * invalidate, setEnabled and getValue touch the view directly, and setValue posts to the view
 * itself with a delay.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.ValueContainer;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class ScrollContainer extends ValueContainer {
    //******************
    // Instance Members
    //******************
    PoolAndroidClient host;
    ScrollView scroll;
    //****************
    // (Fixed)Getters
    //****************
    @Override public Object getNativeView() {
        return getScrollView();
    }
    //**************
    // Constructors
    //**************
    public ScrollContainer(PoolAndroidClient host, Context context) {
        this.host = host;
        host.layoutAll();
        scroll = new ScrollView(context);
        // Fills its parent both ways; no placeholder child is added, since a ScrollView holds a
        // single direct child.
        scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    //******************
    // Instance Methods
    //******************
    public View getScrollView() {
        return scroll;
    }
    @Override public void setVisible(Boolean visible) {
        host.runLater(new ScrollVisibility(this, visible));
    }
    @Override public void onAdded(Component view) {
        host.runLater(new ScrollAddView(this, view));
    }
    @Override protected void onAddedWithData(Component view, Object ignored) {
        onAdded(view);
    }
    @Override public void onClear() {
        host.runLater(new ScrollClear(this));
    }
    @Override public void invalidate() {
        scroll.postInvalidate();
    }
    @Override public void setEnabled(Boolean enabled) {
        scroll.setEnabled(enabled);
    }
    @Override public void requestFocus() {
        host.runLater(new ScrollFocus(this));
    }
    @Override public void layout(PaletteColor color) {
        host.runLater(new ScrollBackground(this, color));
    }
    @Override public Integer getValue() {
        // Reads the current offset at call time, so a value passed to setValue shows here only
        // after its delayed scroll has run.
        return scroll.getScrollY();
    }
    @Override public void setValue(Integer value) {
        // The scroll runs 200 ms later on the view's own queue, not through host.runLater.
        scroll.postDelayed(new ScrollToRunnable(this, value), 200);
    }
}
