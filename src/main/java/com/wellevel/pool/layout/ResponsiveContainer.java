/*
 * Split pane that lays out its two components in a border container chosen by device orientation.
 * The left component goes in the center, and the right one goes at the bottom in portrait or on
 * the right otherwise, sized by SizeRunnable. createContent sets content and edge together, and
 * rejectMixedUsage rebuilds both.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.layout.SplitPane;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class ResponsiveContainer extends SplitPane {
    //******************
    // Instance Members
    //******************
    PoolAndroidClient host;
    BorderContainer content;
    /**
     * Side where the right component is placed, either BOTTOM or RIGHT, and always set together
     * with content.
     */
    Side edge;
    private Context context;
    /**
     * Subtracted from the bottom component's height in portrait when SizeRunnable sizes it.
     */
    Integer padding;
    //****************
    // (Fixed)Getters
    //****************
    @Override public Object getNativeView() {
        return getContentView();
    }
    // portrait places the second component below, landscape to the right
    private void createContent() {
        Orientation orientation;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Orientation.VERTICAL;
            edge = Side.BOTTOM;
        } else {
            orientation = Orientation.HORIZONTAL;
            edge = Side.RIGHT;
        }
        content = new BorderContainer(host, context, orientation);
    }
    //**************
    // Constructors
    //**************
    public ResponsiveContainer(PoolAndroidClient host, Context context, Integer padding) {
        host.layoutAll();
        this.host = host;
        this.context = context;
        this.padding = padding;
        createContent();
    }
    //*******************
    // Protected Methods
    //*******************
    @Override protected void onLeftSet(Component view) {
        host.runLater(new CenterAddRunnable(this, view));
    }
    @Override protected void onRightSet(Component view) {
        host.runLater(new SizeRunnable(this, view));
    }
    public void rejectMixedUsage() {
        // Both components are read before createContent replaces content.
        Component left = getLeft();
        Component right = getRight();
        // Clears the old container's panels, builds a new one for the current orientation, then
        // puts the saved components back through setLeft and setRight.
        content.clearChildren();
        createContent();
        setLeft(left);
        setRight(right);
        invalidate();
    }
    //******************
    // Instance Methods
    //******************
    public View getContentView() {
        // Reads content on each call, so after rejectMixedUsage it returns the rebuilt container's
        // root.
        return content.getRootView();
    }
    @Override public void setVisible(Boolean visible) {
        content.setVisible(visible);
    }
    @Override public void setEnabled(Boolean enabled) {
        content.setEnabled(enabled);
    }
    @Override public void invalidate() {
        content.invalidate();
    }
    @Override public void requestFocus() {
        content.requestFocus();
    }
    @Override public void layout(PaletteColor color) {
        host.runLater(new SetBorderColorTask(this, color));
    }
}
