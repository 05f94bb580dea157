/*
 * Android view for the divider widget: a plain View, full width, 5 pixels high and painted blue.
 * Visibility and focus changes are queued through host.runLater as DividerVisibilityTask and
 * DividerFocusTask, which reach the package-private divider field. invalidate uses postInvalidate,
 * and setEnabled acts on the view directly.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.wellevel.client.gui.toolkit.widget.DividerWidget;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class DividerField extends DividerWidget {

    /**
     * The visibility and focus tasks read this field, so it stays package-private.
     */
    @NonNull
    View divider;
    @NonNull
    private PoolAndroidClient host;

    @Override
    @NonNull
    public Object getNativeView() {
        return getDivider();
    }

    public DividerField(
        @NonNull final PoolAndroidClient host,
        @NonNull final Context context
    ) {
        host.layoutAll();
        this.host = host;

        divider = new View(context);
        // Layout sizes here are in pixels, so the height is 5 pixels whatever the screen density.
        divider.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                5
            )
        );

        divider.setBackgroundColor(Color.BLUE);
    }

    @NonNull
    public View getDivider() {
        return divider;
    }
  
    @Override
    public void setVisible(@NonNull final Boolean isVisible) {
        host.runLater(new DividerVisibilityTask(this, isVisible));
    }

    @Override
    public void invalidate() {
        divider.postInvalidate();
    }

    @Override
    public void setEnabled(@NonNull final Boolean isEnabled) {
        divider.setEnabled(isEnabled);
    }

    @Override
    public void requestFocus() {
        host.runLater(new DividerFocusTask(this));
    }

}
