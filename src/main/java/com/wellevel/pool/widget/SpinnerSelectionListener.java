/*
 * Reports selection changes in the owning SpinnerSelector to a RefreshListener.
 */
package com.wellevel.pool.widget;

import android.view.View;
import android.widget.AdapterView;

import com.wellevel.a.a.a.settings.RefreshListener;

/** Spinner selection listener */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    // Instance Variables
    final SpinnerSelector owner;
    final RefreshListener listener;

    /** Constructor */
    SpinnerSelectionListener(SpinnerSelector owner, RefreshListener listener)
    {
        // Initialize
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Position and id are ignored; the listener is given only the owner and must read the current
     * selection from it.
     */
    @Override
    public void onItemSelected(AdapterView parent, View selectedView, int position, long id)
    {
        // Refresh
        listener.onRefresh(owner);
    }

    /**
     * Losing the selection triggers the same refresh as a new selection.
     */
    @Override
    public void onNothingSelected(AdapterView parent)
    {
        // Refresh
        listener.onRefresh(owner);
    }
}
