package com.wellevel;

import com.wellevel.pool.acra.CrashReportApplication;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.Socket;

/**
 * Starts the app (MainClientAndroid under Robolectric) against a stand-in game server already
 * running, named by wellevel.server.host and wellevel.server.port, with the manifest's Application
 * first as the Android host runs it, and prints what its screen shows: the register form a new
 * user sees first, then the login form. Not a test of the build, so its name keeps it out of
 * `mvn test`; run it by name:
 * mvn -q test -Dtest=ShowScreen -Dwellevel.server.host=127.0.0.1 -Dwellevel.server.port=59387
 */
@Config(application = CrashReportApplication.class)
public class ShowScreen extends AppTestBase {

    private App app;

    @Override
    public void startServer() throws Exception {
        // the client exits when it can't connect, so the server is looked for first
        new Socket(System.getProperty("wellevel.server.host"), Integer.getInteger("wellevel.server.port")).close();
    }

    @Override
    public void stopAll() {
        if (app != null && app.game() != null) {
            app.game().getConnection().disconnect(null);
        }
    }

    @Test
    public void show() {
        app = start();
        if (app.registerShown()) {
            System.out.println(app.screen());
            app.tap(app.view("FORM_REGISTER", "BTN_CANCEL"));
            app.waitForText("Not a member yet?");
        }
        System.out.println(app.screen());
    }
}
