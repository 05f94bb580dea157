/*
 * Tests the crush screens of alice's app: the paged list of crushes, its row that leads to bob's
 * profile, the setting that lets a pushed list open the form by itself, and the vote sent from
 * bob's profile. Commands alice sends and events pushed to her are built by crush, which writes
 * the CRUSH service and the tag first. openCrushList and openProfile chain these steps for the
 * later tests.
 */
package com.wellevel;

import android.widget.Button;
import android.widget.RadioButton;

import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.ServiceType;
import com.wellevel.crush.protocol.CrushCommand;
import com.wellevel.crush.protocol.CrushEvent;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import standin.Values;

import static com.wellevel.ProfileTest.bob;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CrushTest extends AppTestBase {

    static Values crush(Enum<?> tag) {
        // Every crush message starts with the CRUSH service, then its command or event.
        return values().addEnum(ServiceType.CRUSH).addEnum(tag);
    }

    /** Page 0 of two pages of crushes, holding bob's. */
    static Values crushList() {
        // Page 0, a marker, 2 pages, then one row holding a long 3 and date 0; bob() from
        // ProfileTest adds bob's part.
        return bob(crush(CrushEvent.ON_CRUSH_LIST_RECEIVED).addInteger(0).addMarker(true).addInteger(2)
                .addCollection(1).addMarker(true).addLong(3L).addDate(new Date(0)));
    }

    /**
     * Waits for the form before checking that page 0 was asked for, then answers with crushList
     * and waits for bob's row.
     */
    App openCrushList() {
        App app = loginAs("alice");
        app.menu("Crushes");
        waitFor(() -> app.window("FORM_CRUSH_LIST") != null);
        sent("alice", crush(CrushCommand.GET_CRUSH_LIST).addInteger(0));
        push("alice", crushList());
        app.waitForText("bob");
        return app;
    }

    @Test
    public void crushListShowsItsRowsAndPages() {
        App app = openCrushList();
        // The date is shown in AppConfig's format, and page 0 of two reads "Page 1 of 2".
        assertTrue(app.screen().contains(AppConfig.formatDateTime(new Date(0))));
        assertTrue(app.screen().contains("Page 1 of 2"));
        app.tap(app.view("FORM_CRUSH_LIST", "BTN_NEXT"));
        // Next asks for page 1.
        sent("alice", crush(CrushCommand.GET_CRUSH_LIST).addInteger(1));
    }

    /** Opens bob's profile from his row of the crush list. */
    App openProfile() {
        App app = openCrushList();
        app.tap(app.view("FORM_CRUSH_LIST", "BTN_VIEW_PROFILE"));
        ProfileTest.profileOpens(this, app, "alice", ProfileTest.BOB, "bob");
        return app;
    }

    @Test
    public void profileOpensFromARow() {
        openProfile();
    }

    @Test
    public void crushListOpensOnItsOwnOnlyWhenTheSettingAsksForIt() {
        App app = loginAs("alice");
        push("alice", crushList());
        // With the setting off, a pushed list opens no form.
        assertNull(app.window("FORM_CRUSH_LIST"));
        app.menu("Settings");
        waitFor(() -> app.window("FORM_USER_SETTINGS") != null);
        // Turning CHK_NOTIFY_CRUSH on lets the same push open the list.
        app.tap(app.view("FORM_USER_SETTINGS", "CHK_NOTIFY_CRUSH"));
        push("alice", crushList());
        waitFor(() -> app.window("FORM_CRUSH_LIST") != null);
        app.waitForText("bob");
    }

    @Test
    public void crushVoteIsSentOnlyOnceYesIsChosen() {
        App app = openProfile();
        app.tap(app.view("FORM_PROFILE#bob", "BTN_CRUSH"));
        sent("alice", bob(crush(CrushCommand.GET_CRUSH_PARAMS)));
        // not chosen yet; 3 votes in all, 1 used
        push("alice", bob(crush(CrushEvent.ON_CRUSH_PARAMS_RECEIVED)).addMarker(true).addBoolean(null)
                .addInteger(3).addInteger(1));
        // 3 - 1 = 2 crushes are left, as the text shows.
        app.waitForText("2 of your 3 crushes are left.");
        Button confirm = (Button) app.shown("Confirm");
        assertFalse(confirm.isEnabled());
        List<RadioButton> answers = app.all(RadioButton.class);
        // Choosing the second answer keeps Confirm disabled; only the first enables it.
        app.tap(answers.get(1));
        assertFalse(confirm.isEnabled());
        app.tap(answers.get(0));
        assertTrue(confirm.isEnabled());
        app.tap(confirm);
        // Confirm sends CRUSH with bob's part.
        sent("alice", bob(crush(CrushCommand.CRUSH)));
    }
}
