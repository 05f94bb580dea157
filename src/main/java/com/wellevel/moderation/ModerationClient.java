/*
 * Connects the moderation feature to the network in both directions: incoming messages are decoded
 * and passed to a ModerationEventHandler, and moderator requests are encoded and handed to a
 * GameClient. dispatch reads an event code from a received NetMessage, reads that event's fields
 * through a ModeratorClient wrapper, and calls the matching handler method with the session. Every
 * request method builds a fresh ModeratorClient, writes a ModeratorCommand code first and then its
 * arguments, and passes it to the shared sender. The handler is created in the constructor with
 * the same sender and a reference back to this object, and it also receives connect, disconnect
 * and lobby callbacks.
 */
package com.wellevel.moderation;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.BanList;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModeratorClient;
import com.wellevel.moderation.data.ModeratorCommand;
import com.wellevel.moderation.data.ModeratorConstants;
import com.wellevel.moderation.data.ModeratorEvent;
import com.wellevel.moderation.data.ModeratorLevel;
import com.wellevel.moderation.data.ModeratorList;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationEntry;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.moderation.data.ModerationRecord;
import com.wellevel.moderation.data.NominationList;
import com.wellevel.moderation.data.TimePeriod;
import com.wellevel.moderation.data.WarningList;
import com.wellevel.common.session.Session;

import java.util.Collection;

/**
 * Holds no state beyond the sender and the handler, both set once in the constructor and not
 * reassigned anywhere in this class.
 */
public class ModerationClient implements ModeratorConstants, ControllerListener {

    /**
     * Outgoing channel shared by all request methods; the same instance is also passed to the
     * handler when it is built.
     */
    private GameClient sender;
    /**
     * Receives every decoded event from dispatch plus the connect and disconnect calls, and is
     * returned as this object's lobby listener.
     */
    private ModerationEventHandler handler;

    /**
     * Returns the handler rather than this object, so lobby callbacks reach the same
     * ModerationEventHandler that dispatch feeds.
     */
    @Override public LobbyListener getLobbyListener() {
        return handler;
    }

    /**
     * sender is assigned before the handler is created, so the ModerationClient handed to the
     * handler as this already has its sender set.
     */
    public ModerationClient(ClientBase base, GameClient sender) {
        this.sender = sender;
        handler = new ModerationEventHandler(base, sender, this);
    }

    /**
     * Forwards straight to the handler; this class keeps no per-session state of its own.
     */
    public void connect(Session session) {
        handler.connect(session);
    }

    /**
     * Decodes one incoming moderation message and routes it to the handler method for its event,
     * passing the session through unchanged. All reads go through the single messageClient created
     * here, one call after another, so the order of calls in a case is the order its fields are
     * taken from the message; adding or swapping a read shifts every field after it.
     */
    public void dispatch(Session session, NetMessage message) {
        ModeratorClient messageClient = new ModeratorClient(message);

        // The event code is read first, ahead of any payload field, and decides which case reads
        // the rest.
        ModeratorEvent command = messageClient.readEnum(ModeratorEvent.class);
        switch (command) {
        case ON_MODERATOR_PARAMS_RECEIVED: {
            // The id pair is read with readRange and forwarded as is.
            ModerationIdPair idPair = messageClient.readRange();
            handler.onModeratorParamsReceived(session, idPair);
            break;
        }
        case ON_MODERATOR_LEVEL_RECEIVED: {
            UserProfile searchProfile = messageClient.readRoomInfo();
            ModeratorLevel moderatorLevel = messageClient.getModeratorLevel();
            Collection alertProfiles = messageClient.getAlertProfiles();

            handler.onModeratorLevelReceived(session, searchProfile, moderatorLevel, alertProfiles);
            break;
        }
        case ON_MODERATORS_LIST_RECEIVED: {
           // Each paged list event (moderators, moderations, nominations, alert profiles, closed
           // chatrooms) reads the page number before the list itself.
           Integer page = messageClient.readInteger();
           ModeratorList moderatorsList = messageClient.getModeratorList();

           handler.onModeratorsListReceived(session, page, moderatorsList);
           break;
        }
        case ON_MODERATORS_LIST_FILTERS_RECEIVED: {
            Collection alertProfiles = messageClient.getAlertProfiles();

            handler.onModeratorsListFiltersReceived(session, alertProfiles);
            break;
        }
        case ON_WARNING_RECEIVED: {
            ModerationReason warningReason = messageClient.readEnum(ModerationReason.class);

            handler.onWarningReceived(session, warningReason);
            break;
        }
        case ON_MODERATIONS_LIST_RECEIVED: {
            Integer page = messageClient.readInteger();
            ModerationList moderationsList = messageClient.getModerationList();

            handler.onModerationsListReceived(session, page, moderationsList);
            break;
        }
        case ON_NOMINATIONS_LIST_RECEIVED: {
            Integer moderationsPage = messageClient.readInteger();
            // For this event the payload is a BanList from getBanList, and that is what
            // onNominationsListReceived receives.
            BanList bans = messageClient.getBanList();

            handler.onNominationsListReceived(session, moderationsPage, bans);
            break;
        }
        case ON_MODERATIONS_LIST_FILTERS_RECEIVED: {
            // The filters arrive as a collection read with readMessages.
            Collection nominatorsIds = messageClient.readMessages();

            handler.onModerationsListFiltersReceived(session, nominatorsIds);
            break;
        }
        case ON_MULTIPLE_MODERATIONS_WARNING: {
            // Six fields in a fixed order: profile, entry, action, ban duration, reason, then raw
            // bytes; the three enums use the same readEnum call with different classes, so their
            // relative order matters.
            UserProfile deletedPerson = messageClient.readRoomInfo();
            ModerationEntry moderationEntry = messageClient.getModerationEntry();
            ModerationAction action = messageClient.readEnum(ModerationAction.class);
            BanDuration duration = messageClient.readEnum(BanDuration.class);
            ModerationReason reason = messageClient.readEnum(ModerationReason.class);
            byte[] additionalData = messageClient.readBytes();

            handler.onMultipleModerationsWarning(session, deletedPerson, moderationEntry, action, duration, reason, additionalData);
            break;
        }
        case ON_BAN_RECEIVED: {
            // The whole payload is a single ModerationRecord.
            ModerationRecord moderationRecord = messageClient.getModerationRecord();

            handler.onBanReceived(session, moderationRecord);
            break;
        }
        case ON_PORN_PIC_RECEIVED: {
            // Profile first, then raw bytes that are passed on without being interpreted here.
            UserProfile searchedPlayer = messageClient.readRoomInfo();
            byte[] pornPicText = messageClient.readBytes();

            handler.onPornPicReceived(session, searchedPlayer, pornPicText);
            break;
        }
        case ON_ALERT_PROFILE_LIST_RECEIVED: {
            Integer page = messageClient.readInteger();
            NominationList alertProfileList = messageClient.getNominationList();

            handler.onAlertProfileListReceived(session, page, alertProfileList);
            break;
        }
        case ON_HANDLE_ALERT_PROFILE_RESULT: {
            UserProfile searchedProfile = messageClient.readRoomInfo();
            Boolean moderatorLevelModified = messageClient.readBoolean();

            handler.onHandleAlertProfileResult(session, searchedProfile, moderatorLevelModified);
            break;
        }
        case ON_CLOSED_CHATROOMS_LIST_RECEIVED: {
            Integer page = messageClient.readInteger();
            // The list for this event is read with getWarningList and handed to
            // onClosedChatroomsListReceived as a WarningList.
            WarningList list = messageClient.getWarningList();

            handler.onClosedChatroomsListReceived(session, page, list);
            break;
        }
        case ON_MOD_STAT_RECEIVED: {
            // The time period comes before the statistics collection; getModStat writes the same
            // TimePeriod enum type in its request.
            TimePeriod timePeriod = messageClient.readEnum(TimePeriod.class);
            Collection statEntries = messageClient.getModStats();

            handler.onModStatReceived(session, timePeriod, statEntries);
            break;
        }
        // An event with no case here is printed and skipped. Any new ModeratorEvent value
        // needs its own case.
        default:
            System.err.println("Unhandled message " + command.toString());
        }
    }

    /**
     * Forwards to the handler, mirroring connect.
     */
    public void disconnect(Session session) {
        handler.disconnect(session);
    }

    /**
     * Request methods from here on share one pattern: a new ModeratorClient, the command enum
     * first, then the arguments after session in signature order, then exactly one send.
     */
    public void nominateModerator(
            Session session,
            ModerationIdPair nominationIdPair,
            UserProfile nominatedProfile,
            ModeratorLevel nominatorLevel) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.NOMINATE_MODERATOR);
        messageClient.writeRange(nominationIdPair);
        messageClient.writeRoomInfo(nominatedProfile);
        messageClient.sendModeratorLevel(nominatorLevel);

        sender.send(messageClient);
    }

    public void getModeratorNominationInfos(
            Session session,
            ModerationIdPair ids,
            UserProfile nominator) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MODERATOR_NOMINATION_INFOS);
        messageClient.writeRange(ids);
        messageClient.writeRoomInfo(nominator);

        sender.send(messageClient);
    }

    public void getModeratorsList(
            Session session,
            ModerationIdPair idPair,
            Integer page,
            Long timestamp) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MODERATORS_LIST);
        messageClient.writeRange(idPair);
        messageClient.addInteger(page);
        // A Long timestamp follows the page number.
        messageClient.addLong(timestamp);

        sender.send(messageClient);
    }

    public void moderate(
            Session session,
            ModerationIdPair idPair,
            UserProfile searchedProfile,
            ModerationAction moderationAction,
            BanDuration banDuration,
            ModerationReason warningReason,
            byte[] pornPic,
            Boolean canBeImproved) {
        // Every argument after session is written with no check on its value; the three enums
        // follow the action, duration, reason order that dispatch also reads for
        // ON_MULTIPLE_MODERATIONS_WARNING.
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.MODERATE);
        messageClient.writeRange(idPair);
        messageClient.writeRoomInfo(searchedProfile);
        messageClient.addEnum(moderationAction);
        messageClient.addEnum(banDuration);
        messageClient.addEnum(warningReason);
        messageClient.addBytes(pornPic);
        messageClient.addBoolean(canBeImproved);

        sender.send(messageClient);
    }

    public void getModerationsList(
            Session session,
            ModerationIdPair idPair,
            Integer page,
            ClosedChatroom filters) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MODERATIONS_LIST);
        messageClient.writeRange(idPair);
        messageClient.addInteger(page);
        // The ClosedChatroom filters value is written with writeMessage after the page number.
        messageClient.writeMessage(filters);

        sender.send(messageClient);
    }

    public void getNominationsList(
            Session session,
            ModerationIdPair moderator,
            Integer page) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_NOMINATIONS_LIST);
        messageClient.writeRange(moderator);
        messageClient.addInteger(page);

        sender.send(messageClient);
    }

    public void getModerationsListFilters(
            Session session,
            ModerationIdPair idPair) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MODERATIONS_LIST_FILTERS);
        messageClient.writeRange(idPair);

        sender.send(messageClient);
    }

    public void cancelModerate(
            Session session,
            ModerationIdPair idPair,
            Long moderationRecordId,
            String moderationDeleterName) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.CANCEL_MODERATE);
        messageClient.writeRange(idPair);
        // The record id and then the deleter's name follow the id pair.
        messageClient.addLong(moderationRecordId);
        messageClient.addString(moderationDeleterName);

        sender.send(messageClient);
    }

    public void complain(
            Session session,
            ModerationRecord moderationRecord,
            String complainText) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.COMPLAIN);
        // Like alertProfile, this writes no id pair: the record itself goes first, then the
        // complaint text.
        messageClient.sendModerationRecord(moderationRecord);
        messageClient.addString(complainText);

        sender.send(messageClient);
    }

    public void getModeratorsListFilters(
            Session session,
            ModerationIdPair idPair) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MODERATORS_LIST_FILTERS);
        messageClient.writeRange(idPair);

        sender.send(messageClient);
    }

    public void getPornPic(
            Session session,
            ModerationIdPair idPair,
            UserProfile about) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_PORN_PIC);
        messageClient.writeRange(idPair);
        messageClient.writeRoomInfo(about);

        sender.send(messageClient);
    }

    public void alertProfile(
            Session session,
            UserProfile profile) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.ALERT_PROFILE);
        // Only the profile follows the command; no id pair is written.
        messageClient.writeRoomInfo(profile);

        sender.send(messageClient);
    }

    public void getAlertProfileList(
            Session session,
            ModerationIdPair idPair,
            Integer page) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_ALERT_PROFILE_LIST);
        messageClient.writeRange(idPair);
        messageClient.addInteger(page);

        sender.send(messageClient);
    }

    public void handleAlertProfile(
            Session session,
            ModerationIdPair idPair,
            UserProfile profile,
            Long recordId) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.HANDLE_ALERT_PROFILE);
        messageClient.writeRange(idPair);
        messageClient.writeRoomInfo(profile);
        // The record id goes after the profile; setAlertProfileWasValid writes the same three
        // fields in the same order and adds its Boolean after them.
        messageClient.addLong(recordId);

        sender.send(messageClient);
    }

    public void setAlertProfileWasValid(
            Session session,
            ModerationIdPair idPair,
            UserProfile profile,
            Long recordId,
            Boolean wasValid) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.SET_ALERT_PROFILE_WAS_VALID);
        messageClient.writeRange(idPair);
        messageClient.writeRoomInfo(profile);
        messageClient.addLong(recordId);
        messageClient.addBoolean(wasValid);

        sender.send(messageClient);
    }

    public void getClosedChatroomsList(
            Session session,
            ModerationIdPair idPair,
            Integer page) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_CLOSED_CHATROOMS_LIST);
        messageClient.writeRange(idPair);
        messageClient.addInteger(page);

        sender.send(messageClient);
    }

    public void getModStat(
            Session session,
            ModerationIdPair idPair,
            TimePeriod timePeriod) {
        ModeratorClient messageClient = new ModeratorClient();
        messageClient.addEnum(ModeratorCommand.GET_MOD_STAT);
        messageClient.writeRange(idPair);
        // The TimePeriod is the last field, after the id pair.
        messageClient.addEnum(timePeriod);

        sender.send(messageClient);
    }
}
