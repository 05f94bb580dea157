/*
 * Receives admin events through the AdminEventListener callbacks and turns each into a client-side
 * effect: opening a form, filling a form that is already on screen, or changing the factory title.
 * Each callback builds a fresh form object from the shared factory, app and session. The report
 * and version callbacks only have a visible effect when the matching form window is already
 * registered, because their populate methods look that window up by name. Session open and close
 * events are ignored.
 */
package com.wellevel.admin;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.admin2.AdminEventListener;
import com.wellevel.admin2.AdminListType;
import com.wellevel.admin2.LogDestination;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class AdminActionHandler
implements AdminEventListener {
    private ClientBase factory;
    private GameClient app;
    private AdminBridge service;

    public AdminActionHandler(ClientBase factory,
                              GameClient app,
                              AdminBridge service) {
        this.factory = factory;
        this.app = app;
        this.service = service;
    }

    public void onSessionOpened(Session session) {
    }
    public void onSessionClosed(Session session) {
    }

    public void showStringOption(
            Session session,
            AdminListType type,
            String value) {
        // Each supported list type picks an icon name and a translation key, and the pair becomes
        // the subtitle icon and the title of the option form.
        TextIcon ic;
        String caption;
        switch(type) {
        case FORBIDDEN_ROOM_NAMES:
            ic = factory.createIcon("forbidden");
            caption = Translations.translate(
            "FUNCLI_MODERATOR:FORBIDDEN_ROOM_NAMES"
            );
            break;
        case OFFICIAL_CHATROOMS:
            ic = factory.createIcon("chatroom");
            caption = Translations.translate(
            "FUNCLI_MODERATOR:OFFICIAL_CHATROOMS"
            );
            break;
        case TOS:
            ic = factory.createIcon("tos");
            caption = Translations.translate(
            "FUNCLI_MODERATOR:TOS"
            );
            break;
        // Any other list type throws a RuntimeException naming the type, before any form is
        // created.
        default:
            throw new RuntimeException(
            "onOptionStringReceived("
                          + type.toString()
                          + ")");
        }
        // The form's window name is built from the type, so each type gets its own window; if that
        // window already exists, show only stops it instead of building a new one.
        new SetOptionStringForm(factory,app,session,type,ic,caption,value).show();
    }

    public void showReports(
            Session session,
            Collection data
            ) {
        AdminReportsForm reportsForm = new AdminReportsForm(
        factory,
        app,
        session
        );
        // populateFilter fills the filter spinner of an already open reports window and enables
        // its controls; it does nothing when that window is not open.
        reportsForm.populateFilter(data);
    }

    public void showReportsWithTime(
            Session session,
            Collection data,
            Long duration) {
        AdminReportsForm reportsForm = new AdminReportsForm(
        factory,
        app,
        session
        );
        // The first element of data is the header row, and duration is shown in seconds next to
        // the entry count.
        reportsForm.populateReports(data,duration);
    }

    public void setLogOption(
            Session session,
            LogDestination destination,
            Boolean add) {
        // Only these three destinations are forwarded to a new log options form; any other
        // destination throws with its name as the message.
        switch(destination) {
        case LOG_SESSIONS_TO_DB:
        case LOG_SESSIONS_TO_STDOUT:
        case LOG_CRASH_REPORTS:
            new AdminLogOptionsForm(factory,app,session).setLogOption(destination,add);
            return;
        default:
            throw new RuntimeException(destination.toString());
        }
    }

    public void showGcDuration(
            Session session,
            Long duration) {
        // The duration is divided by 1000.0 and printed in seconds, so 2500 gives the title
        // "System.gc()    2.5 s".
        String title = "System.gc()" + "    " + new Double(
        new Double(
        duration.longValue()
        ).doubleValue() / 1000.0
        ).toString() + " s";
        factory.setTitle(title);
    }

    public void showMinimumVersions(
            Session session,
            Collection versions) {
        // As with reports, this fills the version window only if it is already open.
        new MinimumVersionForm(
        factory,
        app,
        session
        ).populateVersions(versions);
    }

    public void showStringForm(
            Session session,
            String text) {
        // Each call shows the text in a new MessageReceivedDialog.
        new MessageReceivedDialog(
        factory,
        text
        ).show();
    }
}
