/*
 * Remembers the session and user for an ads-level override, so the level picked in the prompt can
 * be sent to the server through the controller's messenger.
 */
package com.wellevel.ads;

import com.wellevel.chat.panel.SelectionCallback;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.client.model.UserProfile;
import com.wellevel.ads2.ShowFrequency;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

class OverrideAdsCallback implements SelectionCallback<ShowFrequency> {
    final AdsController owner;
    final Session client;
    final UserProfile user;

    OverrideAdsCallback(AdsController owner, Session client, UserProfile user) {
        this.owner = owner;
        this.client = client;
        this.user = user;
    }

    @Override
    public void onSelected(ShowFrequency result) {
        // The id is taken from the controller's context when the selection happens, not when the
        // callback is built.
        ModerationIdPair id = ModerationEventHandler.getModerationIdPair(
                owner.context
        );

        owner.messenger.setUserOverrideAdsLevel(client, id, user, result);
    }
}
