/*
 * Starts the app through the Android host and checks what it shows first: a splash that gives way
 * to the login form once the server answers the start request, then the login form redrawn in
 * another language. Holding the test server's lock keeps it from answering, which pins the app on
 * its splash screen.
 */
package com.wellevel;

import android.widget.ImageView;
import android.widget.Spinner;

import com.wellevel.client.login.RequestType;
import com.wellevel.client.model.ServiceType;
import com.wellevel.pool.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Android host: MainClientAndroid's splash, then the login form, in the language chosen. */
public class StartTest extends AppTestBase {

    private static boolean splashShown(App app) {
        // The splash counts as shown when any ImageView's drawable was created from the
        // wellevel_banner resource.
        return app.all(ImageView.class).stream().anyMatch(v -> v.getDrawable() != null
                && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.wellevel_banner);
    }

    @Test
    public void showsSplashThenLoginForm() {
        App app;
        // the server answers nothing while its lock is held
        synchronized (server) {
            app = launch();
            assertTrue(splashShown(app));
            assertFalse(app.screen().contains("Nickname"));
        }
        // The app's first request is ASK_START_APP, sent before anyone is logged in, so no user is
        // named.
        sent(null, values().addEnum(ServiceType.USER).addEnum(RequestType.ASK_START_APP));
        app.registerShown();
        assertTrue(app.screen().contains("Nickname\n"));
        assertFalse(splashShown(app));
    }

    @Test
    public void choosingAnotherLanguageShowsTheFormInIt() {
        App app = startAtLogin();
        Spinner languages = app.all(Spinner.class).get(0);
        // Item 1 of the first spinner gives the French form, and item 0 gives the English one.
        languages.setSelection(1);
        app.waitForText("Pseudo\n");
        assertTrue(app.screen().contains("Connexion\nLangue\nFran\u00e7ais\nPseudo\nMot de passe\nSe souvenir de moi"));
        languages.setSelection(0);
        app.waitForText("Nickname\n");
        assertTrue(app.screen().contains("Login\nLanguage\nEnglish\nNickname\nPassword\nRemember me"));
    }
}
