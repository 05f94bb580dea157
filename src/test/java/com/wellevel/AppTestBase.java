package com.wellevel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.moderation.data.ModeratorEvent;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.pool.main.android.MainClientAndroid;
import com.wellevel.room.event.RoomCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.GameServer;
import standin.Values;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in game server on a free loopback port and the app (MainClientAndroid) against
 * it, and drives the app's views as a person would. Each App is one running client, so a test can
 * have two users. The plain Application stands in for the crash-report one, whose global handler
 * would end the test JVM on any stray exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
        shadows = {LayoutSpinnerShadow.class, RealTabHostShadow.class, RealTabHostShadow.Spec.class})
public abstract class AppTestBase {

    protected static final String PASSWORD = "secret1";

    protected GameServer server;
    private final List<App> apps = new ArrayList<App>();

    @Before
    public void startServer() throws Exception {
        server = new GameServer();
        int port = server.start(0);
        System.setProperty("wellevel.server.host", "127.0.0.1");
        System.setProperty("wellevel.server.port", String.valueOf(port));
    }

    @After
    public void stopAll() {
        for (App app : apps) {
            if (app.game() != null) {
                app.game().getConnection().disconnect(null);
            }
        }
        server.stop();
    }

    /** Starts a client and waits for the first form the server's START_APP brings. */
    protected App start() {
        App app = launch();
        waitFor(() -> app.window("FORM_LOGIN") != null || app.window("FORM_REGISTER") != null);
        return app;
    }

    /** Starts a client without waiting for the server's answer. */
    protected App launch() {
        App app = new App();
        app.activity = Robolectric.buildActivity(MainClientAndroid.class).setup().get();
        try {
            Field f = MainClientAndroid.class.getDeclaredField("client");
            f.setAccessible(true);
            app.client = (PoolAndroidClient) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        apps.add(app);
        return app;
    }

    /** A new user, as a person would: starts, registers, logs in, and waits for the logged-in screen. */
    protected App loginAs(String nick) {
        return loginAs(nick, 1990);
    }

    /** As above, for one born on 15 January of that year. */
    protected App loginAs(String nick, int year) {
        App app = start();
        app.register(nick, PASSWORD, year);
        app.tap(app.shown("OK"));
        waitFor(() -> app.screen().contains("Log out") && app.screen().contains("Tap the menu button"));
        app.tap(app.shown("OK"));
        return app;
    }

    /** A client at the login form, left the register form where the app opened it first. */
    protected App startAtLogin() {
        App app = start();
        if (app.registerShown()) {
            app.tap(app.view("FORM_REGISTER", "BTN_CANCEL"));
        }
        app.waitForText("Not a member yet?");
        return app;
    }

    /**
     * Runs what the client's threads posted to the UI thread, once they are between two pieces of
     * work: on a device the UI thread runs beside them, but Robolectric fires some view callbacks
     * at once that a device fires on a later layout pass.
     */
    protected void idle() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getState() == Thread.State.RUNNABLE && (t.getName().equals("ANetThreadEvents")
                    || Arrays.toString(t.getStackTrace()).contains("ClientStarter"))) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what other threads posted to the UI thread until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(10);
        }
        StringBuilder screens = new StringBuilder();
        for (App app : apps) {
            screens.append("\n--- ").append(app.screen());
        }
        fail("timed out; screens:" + screens);
    }

    /** Lets the client's threads and the UI thread finish what they started. */
    protected void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            pause(10);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The message the user sends next that starts with the given values, waited for at the server. */
    protected List<Object> sent(String user, Values prefix) {
        try {
            List<Object> message = server.waitFor(user, prefix.list(), 10000);
            assertTrue("nothing sent that starts with " + prefix.list(), message != null);
            return message;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected void push(String user, Values message) {
        try {
            server.push(user, message.list());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        settle();
    }

    protected static Values values() {
        return new Values();
    }

    /** The message with the values of the part added. */
    protected static Values join(Values message, Values part) {
        message.list().addAll(part.list());
        return message;
    }

    /** How many messages the user sent that start with the prefix. */
    protected long count(String user, Values prefix) {
        return server.sent(user).stream().filter(m -> m.size() >= prefix.list().size()
                && m.subList(0, prefix.list().size()).equals(prefix.list())).count();
    }

    /** The server gives the user moderator rights with that id pair (an admin's first id is senior). */
    protected void moderator(String user, int firstId, int secondId) {
        push(user, values().addEnum(ServiceType.MODERATOR).addEnum(ModeratorEvent.ON_MODERATOR_PARAMS_RECEIVED)
                .addMarker(true).addInteger(firstId).addInteger(secondId));
    }

    /** Taps the menu's "Lobby" entry and waits for the chat rooms list the user asks for. */
    protected void openChatLobby(App app, String user) {
        app.tap("Lobby");
        sent(user, values().addEnum(ServiceType.CHAT).addBoolean(true).addEnum(RoomCommand.GET_ROOMS_LIST).addInteger(0));
        waitFor(() -> app.window("FORM_LOBBY_CHAT") != null);
        app.waitForText("Create a room:");
    }

    /** Opens the chat rooms and creates the room, or joins it where it is; its window shows. */
    protected void openRoom(App app, String user, String room) {
        openChatLobby(app, user);
        app.type((EditText) app.view("FORM_LOBBY_CHAT", "TXT_CREATE_ROOM"), room);
        app.tap(app.view("FORM_LOBBY_CHAT", "BTN_CREATE_ROOM"));
        waitFor(() -> app.window("FORM_CHAT_ROOM#" + room) != null);
        app.waitForText("Be polite");
    }

    /** Picks the entry at that position of the spinner, as a person would. */
    protected void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.measure(0, 0);
        spinner.layout(0, 0, 100, 100);
        settle();
    }

    /** Picks the entry of that text in the spinner. */
    protected void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i).toString())) {
                select(spinner, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** One running client: its activity and its ClientBase. */
    protected class App {
        public MainClientAndroid activity;
        public PoolAndroidClient client;

        public GameClient game() {
            return client.getHost();
        }

        public Session window(String name) {
            return client.getWidget(name);
        }

        /** The view of the component of that name in that window. */
        public View view(String window, String name) {
            return (View) window(window).findElement(name).getNativeView();
        }

        /** The text of every shown view, of the activity and of an open dialog. */
        public String screen() {
            StringBuilder text = new StringBuilder();
            for (View root : roots()) {
                collect(root, text);
            }
            return text.toString();
        }

        private List<View> roots() {
            List<View> roots = new ArrayList<View>();
            roots.add(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
            return roots;
        }

        public void waitForText(String text) {
            waitFor(() -> screen().contains(text));
        }

        /** The last shown view whose text is that text. */
        public View shown(String text) {
            List<View> found = all(View.class);
            found.removeIf(v -> !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText()));
            assertTrue("no view shows " + text + "; screen: " + screen(), found.size() > 0);
            return found.get(found.size() - 1);
        }

        /** The shown views of that class, in screen order, the open dialog's last. */
        public <T extends View> List<T> all(Class<T> type) {
            List<T> found = new ArrayList<T>();
            for (View root : roots()) {
                find(root, type, found);
            }
            return found;
        }

        public void tap(String text) {
            tap(shown(text));
        }

        public void tap(View v) {
            v.performClick();
            settle();
        }

        public List<EditText> fields() {
            return all(EditText.class);
        }

        public void type(EditText field, String text) {
            field.setText(text);
            settle();
        }

        /**
         * Waits for the login or the register form and tells whether it is the register form: the
         * app opens it by itself only at its first start in the process.
         */
        public boolean registerShown() {
            waitFor(() -> screen().contains("Confirm password") || screen().contains("Not a member yet?"));
            settle();
            return screen().contains("Confirm password");
        }

        /**
         * Fills the register form, opened if need be, as a person born on 15 January of that year
         * would, without pressing OK.
         */
        public void register(String nick, String password, int year) {
            if (!registerShown()) {
                tap(view("FORM_LOGIN", "BTN_REGISTER"));
            }
            waitForText("Confirm password");
            List<EditText> fields = fields();
            type(fields.get(0), nick);
            type(fields.get(1), password);
            type(fields.get(2), password);
            tap(all(RadioButton.class).get(0));
            tap(all(ImageButton.class).get(0));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(year, 0, 15);
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            tap(shown("OK"));
            waitForText("Your account is ready");
            tap(shown("OK"));
        }

        /** Taps that entry of the logged-in screen behind the menu button. */
        public void menu(String entry) {
            if (!screen().contains(entry)) {
                tap(" Menu");
            }
            tap(entry);
        }

        /** Taps the tab of the open menu dialog (the last tabs shown) that shows that text. */
        public void tab(String text) {
            List<TabHost> hosts = all(TabHost.class);
            TabHost host = hosts.get(hosts.size() - 1);
            for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
                View indicator = host.getTabWidget().getChildTabViewAt(i);
                if (text.contentEquals(((TextView) indicator.findViewById(android.R.id.title)).getText())) {
                    tap(indicator);
                    return;
                }
            }
            throw new AssertionError("no tab " + text);
        }

        /** Taps the entry under that tab of the user menu opened on the name as shown. */
        public void userMenu(String name, String tab, String entry) {
            tap(name);
            tab(tab);
            tap(" " + entry);
        }

        /** Taps the first shown view of that tag. */
        public void tapTagged(String tag) {
            tap(all(View.class).stream().filter(v -> tag.equals(v.getTag())).findFirst().get());
        }

        /** Taps the camera button; the camera the app starts returns a blank photo of that size. */
        public void takePhoto(int width, int height) {
            cameraReturns(new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        }

        /** Taps the camera button; the camera the app starts succeeds with that result. */
        public void cameraReturns(Intent result) {
            tapTagged("BTN_CAMERA");
            ShadowActivity camera = shadowOf(activity);
            camera.receiveResult(camera.getNextStartedActivity(), Activity.RESULT_OK, result);
            settle();
        }
    }

    private static <T extends View> void find(View v, Class<T> type, List<T> found) {
        if (!v.isShown()) {
            return;
        }
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    private static void collect(View v, StringBuilder text) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
