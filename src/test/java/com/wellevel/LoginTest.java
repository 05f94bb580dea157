/*
 * Runs the account flows for the app through a test server: each test logs in, registers, or
 * receives a pushed USER event, and checks the USER requests the client sends and the text it
 * shows. request() supplies the service and type that every expected request starts with, while
 * the user given to sent() or waitFor() says whose client sent it, with null used before any login
 * succeeds.
 */
package com.wellevel;

import android.widget.EditText;

import com.wellevel.client.login.AppEvent;
import com.wellevel.client.login.ModerationFlag;
import com.wellevel.client.login.RequestType;
import com.wellevel.client.model.ServiceType;

import org.junit.Test;

import java.util.List;

import standin.GameServer;
import standin.Values;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Connection and login: register, log in, log out, the login error, the version gate. */
public class LoginTest extends AppTestBase {

    /**
     * Every account request starts with the USER service and then the request type.
     */
    private static Values request(RequestType type) {
        return values().addEnum(ServiceType.USER).addEnum(type);
    }

    @Test
    public void newUserRegistersLogsInAndLogsOut() {
        App app = loginAs("alice");
        // The login request has to carry the typed nickname.
        assertTrue(sent("alice", request(RequestType.LOGIN)).contains("alice"));
        assertTrue(app.screen().contains("alice"));
        app.tap("Log out");
        app.tap("Yes");
        sent("alice", request(RequestType.LOGOUT));
        app.waitForText("Not a member yet?");
        // the logged-in screen behind the menu button is gone
        app.tap(" Menu");
        // With "Log out" gone from the menu, the logged-in screen did not survive the logout.
        assertFalse(app.screen().contains("Log out"));
    }

    @Test
    public void forcedLogoutLogsOut() {
        App app = loginAs("alice");
        // A pushed forced logout makes the client send LOGOUT by itself and return to the login
        // screen.
        push("alice", values().addEnum(ServiceType.USER).addEnum(AppEvent.FORCE_LOGOUT).addString("spam")
                .addEnum(ModerationFlag.MODERATION));
        sent("alice", request(RequestType.LOGOUT));
        app.waitForText("Not a member yet?");
    }

    @Test
    public void wrongPasswordShowsLoginError() {
        App app = startAtLogin();
        app.type(app.fields().get(0), "nobody");
        app.type(app.fields().get(1), "wrong1");
        app.tap("OK");
        sent(null, request(RequestType.LOGIN));
        app.waitForText("Login failed: wrong nickname or password.");
        app.tap(app.shown("OK"));
        // Dismissing the error leaves the login button on, so the user can try again.
        assertTrue(app.view("FORM_LOGIN", "BTN_OK").isEnabled());
        assertFalse(app.screen().contains("Log out"));
    }

    @Test
    public void registerRefusals() throws Exception {
        App app = start();
        // Registering may already be shown at start; if not, it is reached through the login
        // form's button.
        if (!app.registerShown()) {
            app.tap(app.view("FORM_LOGIN", "BTN_REGISTER"));
        }
        List<EditText> fields = app.fields();
        app.type(fields.get(0), "bob");
        app.type(fields.get(1), PASSWORD);
        app.type(fields.get(2), "other1");
        app.tap("OK");
        app.waitForText("The passwords are not the same.");
        app.tap(app.shown("OK"));
        app.type(fields.get(1), "abc");
        app.type(fields.get(2), "abc");
        app.tap("OK");
        app.waitForText("The password needs at least 4 characters.");
        app.tap(app.shown("OK"));
        // Both refusals are caught in the client: no REGISTER request has been sent.
        assertNull(server.waitFor(null, request(RequestType.REGISTER).list(), 0));
        // no gender chosen: the server refuses, and the form may be sent again
        app.type(fields.get(1), PASSWORD);
        app.type(fields.get(2), PASSWORD);
        app.tap("OK");
        sent(null, request(RequestType.REGISTER));
        app.waitForText("Please choose your gender.");
        app.tap(app.shown("OK"));
        assertTrue(app.view("FORM_REGISTER", "BTN_OK").isEnabled());
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() {
        // Requiring one version above the client's makes the app show the update dialog instead of
        // the login or register form.
        server.setRequiredVersion(GameServer.CLIENT_VERSION + 1);
        App app = launch();
        app.waitForText("A new version is required to go on.");
        settle();
        assertTrue(app.screen().contains(" Update\n Quit"));
        assertNull(app.window("FORM_LOGIN"));
        assertNull(app.window("FORM_REGISTER"));
    }
}
