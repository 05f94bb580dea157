package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.pool.device.AdButton;
import com.wellevel.pool.device.ButtonSize;

/** Image button widget */
public class ButtonWidget extends Button {

    // Instance Vaariables
    ImageButton button;
    private PoolAndroidClient client;

    @Override
    public Object getNativeView()
    {
        return getView();
    }

    /** Constructor */
    public ButtonWidget(PoolAndroidClient client, Activity activity, Context context, FontSize size)
    {
        // Initialize
        client.layoutAll();
        this.client = client;

        // Create the button
        switch (size) {
            case NORMAL:
                button = new ImageButton(context);
                break;

            case SMALL:
                // SMALL takes the platform small-button style, with no attribute set.
                button = new ImageButton(context, null, android.R.attr.buttonStyleSmall);
                break;

            case TINY:
                button = new AdButton(client, context, ButtonSize.TINY, null, null);
                break;
        }

        // Sound is off for every size; clicks are wired later by setPaintHandler.
        button.setSoundEffectsEnabled(false);
    }

    /** Get the root control */
    public View getView()
    {
        return button;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Change visibility on the UI thread
        client.runLater(new ButtonShowVisibilityTask(this, visible));
    }

    /**
     * The image value must be a Bitmap; the cast happens later, in the queued task.
     */
    @Override
    public void setIcon(DataPoint image)
    {
        // Show the image
        client.runLater(new ButtonSetImageTask(this, image));
    }

    /**
     * A view holds one click listener, so each call replaces the previous handler.
     */
    @Override
    public void setPaintHandler(PaintHandler listener)
    {
        // Create a listener to handle button clicks
        button.setOnClickListener(new ButtonClickListener(this, listener));
    }

    @Override
    public void invalidate()
    {
        // Invalidate the control
        button.postInvalidate();
    }

    @Override
    public void setEnabled(Boolean enabled)
    {
        // Enable the button on the UI thread
        client.runLater(new ButtonSetEnabledTask(this, enabled));
    }

    @Override
    public void requestFocus()
    {
        // Request focus on the UI thread
        client.runLater(new ButtonFocusTask(this));
    }
}
