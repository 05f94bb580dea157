/*
 * Click listener that setPaintHandler puts on a TextLogField's text view. Any tap on that view
 * calls the PaintHandler's paint with the TextLogField, whatever view is passed in.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.wellevel.a.a.a.settings.PaintHandler;

class LinkClickListener implements View.OnClickListener {

    private final TextLogField owner;
    private final PaintHandler listener;
    
    LinkClickListener(
        @NonNull final TextLogField owner,
        @NonNull final PaintHandler listener
    ) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onClick(final View handlerView) {
        listener.paint(owner);
    }

}
