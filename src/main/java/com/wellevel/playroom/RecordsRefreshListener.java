/*
 * When the game selector changes, asks the owning GameRecordsPanel for page 0 of records for the
 * newly selected game, where a null selection means all games.
 */
package com.wellevel.playroom;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.model.ServiceType;

class RecordsRefreshListener implements RefreshListener {

    final GameRecordsPanel owner;
    final LocationSpinner plugin;

    RecordsRefreshListener(GameRecordsPanel owner_, LocationSpinner plugin_) {
        owner = owner_;
        plugin = plugin_;
    }

    @Override
    public void onRefresh(Component component) {
        // The component passed in is ignored; the selection is read from the spinner stored at
        // construction.
        final ServiceType game = (ServiceType) plugin.getSelected();
        owner.openRecords(game);
    }
}
