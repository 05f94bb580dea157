/*
 * Drives ann's settings window. Opening it makes the app ask for every boolean field, and pushed
 * field and privacy values update its checkboxes and spinners without echoing anything back.
 * Changing a widget sends a SET request. Each privacy spinner and checkbox is found by an element
 * id made from its enum's name, so renaming an enum constant changes the id. A pushed privacy
 * value also says whether its spinner may be changed, and the keep-screen-on checkbox also sets
 * the activity window's flag. The last test checks the REMOTEDEBUG line a client redraw sends.
 */
package com.wellevel;

import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.wellevel.b.b.usersettings.PrivacyLevel;
import com.wellevel.b.b.usersettings.PrivacyScope;
import com.wellevel.b.b.usersettings.UserSetting;
import com.wellevel.b.b.usersettings.UserSettingsEvent;
import com.wellevel.b.b.usersettings.UserSettingsRequest;
import com.wellevel.client.events.ClientMode;
import com.wellevel.client.model.ServiceType;

import org.junit.Test;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserSettingsTest extends AppTestBase {

    private App openSettings() {
        App app = loginAs("ann");
        app.tap("Settings");
        // This label is waited for so the form is built before any widget is looked up.
        app.waitForText("Who may chat with me");
        return app;
    }

    private static Values settings(UserSettingsRequest request, Enum<?> about) {
        // Prefix shared by settings requests: service, request and the scope or field they
        // concern.
        return values().addEnum(ServiceType.USERSETTINGS).addEnum(request).addEnum(about);
    }

    private void pushAccept(PrivacyScope scope, PrivacyLevel level, boolean enabled) {
        // An accept value: its scope, a marker, the level and whether the spinner may be changed.
        push("ann", values().addEnum(ServiceType.USERSETTINGS)
                .addEnum(UserSettingsEvent.ON_USER_SETTINGS_ACCEPT_RECEIVED).addEnum(scope)
                .addMarker(true).addEnum(level).addBoolean(enabled));
    }

    private Spinner spinner(App app, PrivacyScope scope) {
        // Each privacy spinner's id is "CMB_" followed by its scope's enum name.
        return (Spinner) app.view("FORM_USER_SETTINGS", "CMB_" + scope);
    }

    private CheckBox option(App app, UserSetting setting) {
        // Each checkbox's id is "CHK_" followed by its setting's enum name.
        return (CheckBox) app.view("FORM_USER_SETTINGS", "CHK_" + setting);
    }

    @Test
    public void settingsFromTheServerShowAndSendNothingBack() throws Exception {
        App app = openSettings();
        for (UserSetting setting : UserSetting.values()) {
            // Opening the form asks for every UserSetting field once.
            sent("ann", settings(UserSettingsRequest.GET_USER_SETTINGS_FIELD, setting));
        }
        push("ann", values().addEnum(ServiceType.USERSETTINGS)
                .addEnum(UserSettingsEvent.ON_USER_SETTINGS_FIELD_BOOLEAN_RECEIVED)
                .addEnum(UserSetting.SOUND_FX_ON).addBoolean(true));
        pushAccept(PrivacyScope.MAIL, PrivacyLevel.BUDDIES_ONLY, true);
        assertTrue(option(app, UserSetting.SOUND_FX_ON).isChecked());
        assertEquals("Buddies only", spinner(app, PrivacyScope.MAIL).getSelectedItem().toString());
        // Pushed values must not come back as SET requests; each check waits 500 ms.
        assertNull(server.waitFor("ann", settings(UserSettingsRequest.SET_USER_SETTINGS_ACCEPT, PrivacyScope.MAIL).list(), 500));
        assertNull(server.waitFor("ann", settings(UserSettingsRequest.SET_USER_SETTINGS_FIELD_BOOLEAN, UserSetting.SOUND_FX_ON).list(), 500));
    }

    @Test
    public void whoMayChatIsChangedAndSent() {
        App app = openSettings();
        // Spinner positions are the level's ordinal plus one, because the first item comes before
        // the levels.
        select(spinner(app, PrivacyScope.PRIVCHAT), 1 + PrivacyLevel.NO_ONE.ordinal());
        // A change by the user goes out with the scope marked as enabled.
        sent("ann", settings(UserSettingsRequest.SET_USER_SETTINGS_ACCEPT, PrivacyScope.PRIVCHAT)
                .addMarker(true).addEnum(PrivacyLevel.NO_ONE).addBoolean(true));
    }

    @Test
    public void aScopeTheServerDisablesCannotBeChanged() {
        App app = openSettings();
        pushAccept(PrivacyScope.PRIVCHAT_ATTACHMENT_PICTURE, PrivacyLevel.ANYONE, false);
        Spinner pictures = spinner(app, PrivacyScope.PRIVCHAT_ATTACHMENT_PICTURE);
        assertEquals("Anyone", pictures.getSelectedItem().toString());
        // When the server sends false, the spinner is disabled, and a later push with true enables
        // it again.
        assertFalse(pictures.isEnabled());
        pushAccept(PrivacyScope.PRIVCHAT_ATTACHMENT_PICTURE, PrivacyLevel.ANYONE, true);
        assertTrue(pictures.isEnabled());
    }

    @Test
    public void keepScreenOnIsToggledSentAndFollowed() {
        App app = openSettings();
        app.tap(option(app, UserSetting.DISABLE_SCREEN_SAVER));
        sent("ann", settings(UserSettingsRequest.SET_USER_SETTINGS_FIELD_BOOLEAN, UserSetting.DISABLE_SCREEN_SAVER)
                .addBoolean(true));
        int flags = app.activity.getWindow().getAttributes().flags;
        // Checking the box sends true and also sets FLAG_KEEP_SCREEN_ON on the activity's window;
        // unchecking it sends false and clears the flag.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        app.tap(option(app, UserSetting.DISABLE_SCREEN_SAVER));
        sent("ann", settings(UserSettingsRequest.SET_USER_SETTINGS_FIELD_BOOLEAN, UserSetting.DISABLE_SCREEN_SAVER)
                .addBoolean(false));
        flags = app.activity.getWindow().getAttributes().flags;
        assertFalse((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** Nothing on the screen sends a remote debug line but the host's rate-the-app action. */
    @Test
    public void aRemoteDebugLineReachesTheServer() {
        App app = loginAs("ann");
        // A client redraw makes the app send the REMOTEDEBUG line, whose text is compared exactly
        // as written.
        app.client.redraw();
        sent("ann", values().addEnum(ServiceType.REMOTEDEBUG).addEnum(ClientMode.REMOTE_DEBUG).addString("8473"));
    }
}
