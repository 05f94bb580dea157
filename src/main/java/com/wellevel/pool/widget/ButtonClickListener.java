package com.wellevel.pool.widget;

import android.view.View;

import com.wellevel.a.a.a.settings.PaintHandler;

/** Button click listener */
class ButtonClickListener implements View.OnClickListener {

    // Instance Variables
    final ButtonWidget owner;
    final PaintHandler listener;

    /** Constructor */
    ButtonClickListener(ButtonWidget owner, PaintHandler listener)
    {
        // Initialize
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * The handler gets the widget, not the view, so it can use the widget's own methods.
     */
    @Override
    public void onClick(View v)
    {
        // Trigger the paint handler
        listener.paint(owner);
    }
}
