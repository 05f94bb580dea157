/*
 * Translates admin actions into server messages and server replies into calls on an
 * AdminActionHandler. Incoming messages are wrapped in an AdminService, which reads a
 * ServerEventType first and then that event's fields one at a time in a fixed order. Those fields
 * go to the handler that the constructor creates. Every outgoing request writes an AdminCommand,
 * then the caller's ModerationIdPair through writeRange, then its own arguments, and goes out
 * through the GameClient. Because values are read back in sequence, the order of writes and reads
 * is the message format.
 */
package com.wellevel.admin;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.admin2.AdminCallback;
import com.wellevel.admin2.AdminCommand;
import com.wellevel.admin2.AdminListType;
import com.wellevel.admin2.AdminService;
import com.wellevel.admin2.LogDestination;
import com.wellevel.admin2.OptionValue;
import com.wellevel.admin2.ServerEventType;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

import java.util.Collection;

/**
 * Build and send admin related messages to the server.
 * (And parse responses.)
 */
public class AdminBridge implements AdminCallback, ControllerListener {
    /* Used to sending things to the server */
    private GameClient sender;

    /**
     * Created once in the constructor and kept for the bridge's lifetime; it gets the parsed
     * replies and the session open and close events.
     */
    private AdminActionHandler handler;

    /**
     * Lobby events go to the handler, not to this bridge, so the handler is the single place where
     * admin state reacts.
     */
    @Override
    public LobbyListener getLobbyListener() {
        return handler;
    }

    public AdminBridge(ClientBase context, GameClient sender) {
        this.sender = sender;

        // Built after sender is assigned, so the handler gets a ready GameClient along with this
        // bridge.
        handler = new AdminActionHandler(context, sender, this);
    }


    public void onSessionOpened(Session client) {
        handler.onSessionOpened(client);
    }

    /**
     * The event type must be read before anything else. Each case then reads exactly its own
     * payload in order, and reading one field too many or too few would shift every later value.
     */
    public void dispatchMessage(Session client, NetMessage message) {
        AdminService in = new AdminService(message);
        ServerEventType qCmd = in.readEnum(ServerEventType.class);

        switch(qCmd) {
            case ON_OPTION_STRING_RECEIVED: {
                AdminListType qList = in.readEnum(AdminListType.class);
                String qString = in.readString();
                handler.showStringOption(client, qList, qString);
                break;
            }

            case ON_OPTION_BOOLEAN_RECEIVED: {
                LogDestination qDest = in.readEnum(LogDestination.class);
                Boolean qBool = in.readBoolean();
                handler.setLogOption(client, qDest, qBool);
                break;
            }

            case ON_ADMIN_REPORTS_LIST_RECEIVED: {
                Collection<String> qNames = in.readStrings();
                handler.showReports(client, qNames);
                break;
            }

            case ON_ADMIN_REPORT_DATA_RECEIVED: {
                // The report arrives as rows of strings, followed by a long that is passed on as
                // the time value.
                Collection<Collection<String>> qLines = in.readUsers();
                Long qGcTime = in.readLong();

                handler.showReportsWithTime(client, qLines, qGcTime);
                break;
            }

            case ON_EXPLICIT_GC_DONE: {
                Long qGcTime = in.readLong();
                handler.showGcDuration(client, qGcTime);
                break;
            }

            case ON_MINIMUM_REQUIRED_VERSIONS_RECEIVED: {
                // Parsed with getOptions, which mirrors the setOptions call used by
                // setMinimumRequiredVersions when sending.
                Collection<OptionValue> qVersions = in.getOptions();
                handler.showMinimumVersions(client, qVersions);
                break;
            }

            case ON_MESSAGE_BROADCASTED: {
                String qMessage = in.readString();
                handler.showStringForm(client, qMessage);
                break;
            }

            // Any event type without a case here is printed and skipped.
            // A new server event type needs its own case before it can be received.
            default:
                System.err.println("Unhandled message " + qCmd.toString());
                break;
        }
    }

    public void onSessionClosed(Session client) {
        handler.onSessionClosed(client);
    }

    /**
     * Nothing is returned here. Any answer can only come back through dispatchMessage as a
     * separate event.
     */
    public void getOptionString(Session client, ModerationIdPair id, AdminListType list) {
        AdminService q = new AdminService();

        // Like every request below: command, then id, then arguments.
        q.addEnum(AdminCommand.GET_OPTION_STRING);
        q.writeRange(id);
        q.addEnum(list);

        sender.send(q);
    }

    /**
     * The prefix string is written after the list type, so the list type is always read first.
     */
    public void setOptionString(Session client, ModerationIdPair id, AdminListType list,
                                      String prefix) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.SET_OPTION_STRING);
        q.writeRange(id);
        q.addEnum(list);
        q.addString(prefix);  /* First argument */

        sender.send(q);
    }

    public void getOptionBoolean(Session client, ModerationIdPair id, LogDestination where) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.GET_OPTION_BOOLEAN);
        q.writeRange(id);
        q.addEnum(where);

        sender.send(q);
    }

    /**
     * The destination is written before the flag, in the same order the ON_OPTION_BOOLEAN_RECEIVED
     * case reads them back.
     */
    public void setOptionBoolean(Session client, ModerationIdPair id, LogDestination where,
                                   Boolean logFlag) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.SET_OPTION_BOOLEAN);
        q.writeRange(id);
        q.addEnum(where);  /* First argument */
        q.addBoolean(logFlag);  /* Second argument */

        sender.send(q);
    }


    /**
     * The target user is serialized with writeRoomInfo after the id.
     */
    public void forceDisconnect(Session client, ModerationIdPair id, UserProfile profileToDisconnect) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.FORCE_DISCONNECT);
        q.writeRange(id);
        q.writeRoomInfo(profileToDisconnect);

        sender.send(q);
    }

    public void getAdminReportsNames(Session client, ModerationIdPair id) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.GET_ADMIN_REPORTS_NAMES);
        q.writeRange(id);

        sender.send(q);
    }

    /**
     * The report name travels as a plain string after the id.
     */
    public void getAdminReportData(Session client, ModerationIdPair id, String reportToGet) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.GET_ADMIN_REPORT_DATA);
        q.writeRange(id);
        q.addString(reportToGet);

        sender.send(q);
    }

    /**
     * Only the command and id are sent; the duration comes back as a long in the
     * ON_EXPLICIT_GC_DONE case.
     */
    public void requestExplicitGc(Session client, ModerationIdPair id) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.EXPLICIT_GC);
        q.writeRange(id);

        sender.send(q);
    }

    public void getMinimumRequiredVersions(Session client, ModerationIdPair id) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.GET_MINIMUM_REQUIRED_VERSIONS);
        q.writeRange(id);

        sender.send(q);
    }

    /**
     * The whole collection is written in one setOptions call after the id.
     */
    public void setMinimumRequiredVersions(Session client, ModerationIdPair id,
                                             Collection<OptionValue> versionList) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.SET_MINIMUM_REQUIRED_VERSIONS);
        q.writeRange(id);
        q.setOptions(versionList);  /* First argument */

        sender.send(q);
    }

    /**
     * The text is written before the profile, so both sides must keep that order.
     */
    public void broadcastMessage(Session client, ModerationIdPair id, String message, UserProfile authAccountProfile) {
        AdminService q = new AdminService();

        q.addEnum(AdminCommand.BROADCAST_MESSAGE);
        q.writeRange(id);
        q.addString(message);
        q.writeRoomInfo(authAccountProfile);

        sender.send(q);
    }
}
