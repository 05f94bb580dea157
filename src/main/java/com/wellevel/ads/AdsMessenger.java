/*
 * Parses incoming ads messages and builds outgoing ads requests. dispatchAdsMessage wraps a
 * NetMessage in an AdsService, reads an AdsServerEventType, then reads that event's fields in
 * order and passes them to the AdsController. The constructor creates that controller and hands it
 * this messenger, so the controller and its prompt callbacks send through the same object. The
 * controller is also the lobby listener and gets the session open and close events. Each outgoing
 * method writes an AdsCommand first, then its fields, and sends the result through the GameClient.
 */
package com.wellevel.ads;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.ads2.AdEventType;
import com.wellevel.ads2.AdsCommand;
import com.wellevel.ads2.AdsListener;
import com.wellevel.ads2.AdsPriority;
import com.wellevel.ads2.AdsServerEventType;
import com.wellevel.ads2.AdsService;
import com.wellevel.ads2.AdsSettingsBundle;
import com.wellevel.ads2.AdsSettingsLists;
import com.wellevel.ads2.ShowFrequency;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

/**
 * Handles dispatching of commands as well as receiving them.
 */
public class AdsMessenger implements AdsListener, ControllerListener {
    /** Used to sending things to the server */
    private GameClient sender;

    /**
     * Created once in the constructor with a reference back to this messenger.
     */
    private AdsController controller;

    @Override
    public LobbyListener getLobbyListener() {
        return controller;
    }

    public AdsMessenger(ClientBase context, GameClient sender) {
        this.sender = sender;

        controller = new AdsController(
                context,
                sender,
                this
        );
    }


    public void onSessionOpened(Session client) {
        controller.onSessionOpened(client);
    }

    /**
     * The event type is read first, and each case then reads only its own fields in sequence.
     */
    public void dispatchAdsMessage(Session client, NetMessage message) {
        AdsService in = new AdsService(message);
        AdsServerEventType qCmd = in.readEnum(AdsServerEventType.class);

        switch(qCmd) {
            case ADM_ON_ADS_SETTINGS_RECEIVED: {
                AdsSettingsLists val = in.getSettingsAndParams();
                controller.applyAdsSettings(client, val);
                break;
            }

            // Nothing after the event type is read for this event, so its payload is dropped.
            case USE_ON_ADS_PARAMS_RECEIVED_OLD:
                /* Ignored */
                break;

            case USE_ON_ADS_PARAMS_RECEIVED: {
                AdsSettingsBundle val = in.getSettingsBundle();
                controller.setAdsParams(client, val);
                break;
            }

            case ADM_ON_USER_OVERRIDE_ADS_LEVEL_RECEIVED: {
                // The profile must be read before the level, matching how the message is laid out.
                UserProfile qProfileToDisplace = in.readRoomInfo();
                ShowFrequency qMode = in.readEnum(ShowFrequency.class);

                controller.overrideAdsLevel(client, qProfileToDisplace, qMode);
                break;
            }

            // The placement integer comes before the ad code string.
            case USE_SHOW_INTERSTITIAL_AD: {
                Integer adPlacement = in.readInteger();
                String adCode = in.readString();

                controller.showInterstitialAd(client, adPlacement, adCode);
                break;
            }


            // Any event type without a case here is printed and skipped.
            default:
                System.err.println("Unhandled message " + qCmd.toString());
                break;
        }
    }

    public void onSessionClosed(Session client) {
        controller.onSessionClosed(client);
    }

    /**
     * Sends only the command and the caller's id.
     */
    public void requestAdsSettings(Session client, ModerationIdPair id) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.ADM_GET_ADS_SETTINGS);
        q.writeRange(id);

        sender.send(q);
    }

    /**
     * The whole settings object is serialized with writeListing after the id.
     */
    public void setAdsSettings(Session client, ModerationIdPair id, AdsSettingsLists val) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.ADM_SET_ADS_SETTINGS);
        q.writeRange(id);
        q.writeListing(val);  /* First argument */

        sender.send(q);
    }

    public void getUserOverrideAdsLevel(Session client, ModerationIdPair id,
                                           UserProfile userToVerify) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.ADM_GET_USER_OVERRIDE_ADS_LEVEL);
        q.writeRange(id);
        q.writeRoomInfo(userToVerify);

        sender.send(q);
    }

    /**
     * OverrideAdsCallback calls this once the user has picked a level in the prompt.
     */
    public void setUserOverrideAdsLevel(Session client, ModerationIdPair id,
                                           UserProfile userToOverride, ShowFrequency maxPermittedLevel) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.ADM_SET_USER_OVERRIDE_ADS_LEVEL);
        q.writeRange(id);
        q.writeRoomInfo(userToOverride);
        q.addEnum(maxPermittedLevel);

        sender.send(q);
    }



    /**
     * The only request here that writes no ModerationIdPair. After the command come two strings,
     * then three enums in the order listed. The String named context here is not the ClientBase
     * held by the controller.
     */
    public void logAdsEvent(Session client,
            String adsCode,
            String context,
            ShowFrequency level,
            AdsPriority priority,
            AdEventType eventType) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.USE_LOG_ADS_EVENT);
        q.addString(adsCode);
        q.addString(context);
        q.addEnum(level);
        q.addEnum(priority);
        q.addEnum(eventType);

        sender.send(q);
    }

    /**
     * Sends a request naming the target user. The controller's showInterstitialAd, by contrast,
     * displays an ad locally.
     */
    public void showInterstitialAd(Session client, ModerationIdPair id, UserProfile userToShowAdTo) {
        AdsService q = new AdsService();

        q.addEnum(AdsCommand.ADM_SHOW_INTERSTITIAL_AD);
        q.writeRange(id);
        q.writeRoomInfo(userToShowAdTo);

        sender.send(q);
    }
}
