/*
 * Holds the client-side ads state and carries out the ads events that AdsMessenger parses.
 * Settings lists are handed to a new AdsSettingsHandler on each call. The latest settings bundle
 * is cached in adsParams. An override event opens a choice prompt whose OverrideAdsCallback sends
 * the user's pick back through messenger.
 */
package com.wellevel.ads;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.chat.panel.EnumChoicePrompt;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.UserProfile;
import com.wellevel.ads2.AdsCallback;
import com.wellevel.ads2.AdsSettingsBundle;
import com.wellevel.ads2.AdsSettingsLists;
import com.wellevel.ads2.ShowFrequency;
import com.wellevel.common.session.Session;

/**
 * This class controls the client-side state for the ads.
 */
public class AdsController implements AdsCallback {
    /**
     * Package-private so that OverrideAdsCallback can read it to build the moderation id.
     */
    ClientBase context;

    /* Used to sending things to the server */
    private GameClient sender;
    /**
     * The messenger that created this controller. OverrideAdsCallback uses it to send the chosen
     * level.
     */
    AdsMessenger messenger;

    private AdsSettingsBundle adsParams;

    public AdsController(ClientBase context, GameClient sender, AdsMessenger messenger) {
        this.context = context;

        this.sender = sender;
        this.messenger = messenger;

        // Stays null until the first setAdsParams call, so callers of getAdsParams must handle
        // null.
        adsParams = null;
    }


    public void onSessionOpened(Session client) {
    }

    public void applyAdsSettings(Session client, AdsSettingsLists val) {
        // A fresh handler is bound to this session and these settings on every call; none is kept.
        AdsSettingsHandler handler = new AdsSettingsHandler(context, sender, client);
        handler.handle(val);
    }


    public void setAdsParams(Session client, AdsSettingsBundle val) {
        adsParams = val;
    }
    public AdsSettingsBundle getAdsParams() {
        return adsParams;
    }


    public void overrideAdsLevel(Session client, UserProfile subjectProfile, final ShowFrequency newLevel) {
        String instructions = Translations.translate("FUNCLI_ADS:OVERRIDE_ADS_LEVEL");
        // Every "%1" in the translated text becomes the user's name; for example "Set %1" with
        // name "Bo" gives "Set Bo".
        instructions = instructions.replace("%1", subjectProfile.getName());

        // The server's level is passed to the prompt, and the user's selection goes to the
        // callback.
        new EnumChoicePrompt<ShowFrequency>(
                ShowFrequency.class,
                context,
                instructions,
                newLevel,
                new OverrideAdsCallback(this, client, subjectProfile)
        ).show();
    }

    public void showInterstitialAd(Session client, final Integer adPlacement, String adCode) {
        context.showMessage(adPlacement, adCode);
    }


    public void onSessionClosed(Session client) {
    }
}
