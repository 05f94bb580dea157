/*
 * These tests feed a client the server's ad parameters, whose single network shows ads with
 * success, click and failure buttons. Each tap and each loading attempt comes back as a logged
 * event. config, placements and params build those parameters in the order the client reads them,
 * and the same builders serve the admin settings reply. The interstitial test finds the ad the
 * client is about to build by walking the main looper's message queue through reflection. The
 * admin tests reuse the setup from AdminTest and its id pair 99 and 5.
 */
package com.wellevel;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wellevel.ads2.AdEventType;
import com.wellevel.ads2.AdsCommand;
import com.wellevel.ads2.AdsEnvironment;
import com.wellevel.ads2.AdsMode;
import com.wellevel.ads2.AdsPriority;
import com.wellevel.ads2.AdsServerEventType;
import com.wellevel.ads2.ShowFrequency;
import com.wellevel.client.model.ServiceType;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import standin.Values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTestBase {

    /** An ad unit that no /etc/hosts names, so the ad-blocker check finds nothing. */
    private static final String UNIT = "wellevel-standin-unit-7";

    /**
     * Ad packets carry no id pair. Admin commands add the marker, 99 and 5 themselves.
     */
    private static Values ads(Enum<?> event) {
        return values().addEnum(ServiceType.ADS).addEnum(event);
    }

    /** One request config of the test network, id 1, logging its events, its interstitial shown at once. */
    private static Values config(Values v) {
        // The leading count of 1 says that one config follows. The count and order of the values
        // must match what the client reads, down to the closing false marker and null.
        return v.addCollection(1).addMarker(true).addLong(1L).addString("TestNet").addInteger(0).addInteger(9)
                .addString(UNIT).addBoolean(true).addString("TESTNET").addInteger(0).addBoolean(true)
                .addBoolean(true).addBoolean(false).addBoolean(true).addBoolean(false).addBoolean(false)
                .addMarker(false).addInteger(null);
    }

    /** A placement list of one placement on config 1. */
    private static Values placements(Values v) {
        // The 1L after the name matches config id 1, and the same unit string ties the placement
        // to that config.
        return v.addCollection(1).addMarker(true).addLong(5L).addString("Main").addLong(1L).addString(UNIT)
                .addEnum(AdsPriority.NORMAL).addInteger(1).addString("label").addEnum(AdsMode.OFF)
                .addString(null).addMarker(false);
    }

    private static Values params(Values v, String name, ShowFrequency frequency, Boolean enabled, Integer level) {
        // level is null for the user's parameters and 30 for the admin settings below.
        v.addMarker(true).addLong(3L).addString(name).addEnum(frequency).addBoolean(enabled)
                .addEnum(AdsEnvironment.DEV_TEST).addInteger(level);
        // placements is applied twice, so two placement lists follow, then six zero integers.
        return placements(placements(v)).addMarker(false).addInteger(0).addInteger(0).addInteger(0).addInteger(0)
                .addInteger(0).addInteger(0);
    }

    private void pushParams(String user) {
        push(user, params(config(ads(AdsServerEventType.USE_ON_ADS_PARAMS_RECEIVED).addMarker(true)), "Banner",
                ShowFrequency.SOMETIMES, true, null));
    }

    private static Values logged(String placement, AdEventType type) {
        // Each event type comes back with the network name, the placement, and the frequency and
        // priority pushed in params and placements.
        return ads(AdsCommand.USE_LOG_ADS_EVENT).addString("TestNet").addString(placement)
                .addEnum(ShowFrequency.SOMETIMES).addEnum(AdsPriority.NORMAL).addEnum(type);
    }

    /** ann's settings window, which shows ads, open once the server's ad parameters came. */
    private App settingsWithAds() {
        App app = loginAs("ann");
        pushParams("ann");
        app.tap("Settings");
        // TESTNET is text set in config, so seeing it means the banner is on screen.
        app.waitForText("TESTNET");
        return app;
    }

    @Test
    public void adParamsAreKeptAndABannerShowsInAWindowWithAds() {
        App app = settingsWithAds();
        assertTrue(app.screen().contains("success"));
        // The banner's placement is named after the window, FORM_USER_SETTINGS.
        sent("ann", logged("FORM_USER_SETTINGS", AdEventType.LOADING_ATTEMPT));
    }

    @Test
    public void adEventsAreLogged() {
        App app = settingsWithAds();
        app.tap("success");
        sent("ann", logged("FORM_USER_SETTINGS", AdEventType.LOADING_SUCCESS));
        app.tap("click");
        sent("ann", logged("FORM_USER_SETTINGS", AdEventType.CLICK));
        app.tap("failure");
        sent("ann", logged("FORM_USER_SETTINGS", AdEventType.LOADING_FAILURE));
    }

    /**
     * The interstitial shows once its ad has loaded, and the test network's ad loads when its
     * "success" button is tapped: that button is in the interstitial not shown yet, so the test
     * takes the test ad the client posts to the UI thread to build.
     */
    @Test
    public void anInterstitialPushedByTheServerShowsAndCloses() throws Exception {
        App app = loginAs("ann");
        pushParams("ann");
        // The lobby value pushed here names the placement, which is logged as INTERSTITIAL#lobby
        // below.
        server.push("ann", ads(AdsServerEventType.USE_SHOW_INTERSTITIAL_AD).addInteger(30).addString("lobby").list());
        Object testAd = null;
        // Polls every 10 ms for up to 10 s and stops once the posted task is seen.
        for (long end = System.currentTimeMillis() + 10000; testAd == null && System.currentTimeMillis() < end; ) {
            testAd = postedTestAd();
            Thread.sleep(10);
        }
        settle();
        // adView is declared on the ad's superclass, so it is read from there. Child 1 of that
        // view is the success button, as the assert checks.
        Field adView = testAd.getClass().getSuperclass().getDeclaredField("adView");
        adView.setAccessible(true);
        View success = ((ViewGroup) adView.get(testAd)).getChildAt(1);
        assertEquals("success", ((Button) success).getText().toString());
        app.tap(success);
        sent("ann", logged("INTERSTITIAL#lobby", AdEventType.LOADING_SUCCESS));
        // While the interstitial is up, the main screen's Log out is hidden.
        waitFor(() -> app.screen().contains("TESTNET") && !app.screen().contains("Log out"));
        // The first child of the content view is the interstitial, and tapping its first child
        // closes it.
        View close = ((ViewGroup) app.activity.findViewById(android.R.id.content)).getChildAt(0);
        app.tap(((ViewGroup) close).getChildAt(0));
        waitFor(() -> app.screen().contains("Log out") && !app.screen().contains("TESTNET"));
    }

    /** The test ad whose view the client posted to the UI thread to build, or null. */
    private static Object postedTestAd() throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        // The queue's own monitor guards this list, so holding it keeps the list from changing
        // during the walk. mMessages is the head, and next links each message to the one after it.
        synchronized (queue) {
            for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                Runnable task = m.getCallback();
                // The task is matched by its simple class name, and its owner field holds the ad.
                if (task != null && task.getClass().getSimpleName().equals("AdViewCreateTask")) {
                    Field owner = task.getClass().getDeclaredField("owner");
                    owner.setAccessible(true);
                    return owner.get(task);
                }
            }
        }
        return null;
    }

    @Test
    public void anAdminOverridesAUsersAdsLevelAndShowsThemAnInterstitial() {
        App ann = AdminTest.adminAtBobsMenu(this)[0];
        ann.tap(" Ads level");
        // The read request carries the marker and 99 only, without 5.
        List<Object> asked = sent("ann", ads(AdsCommand.ADM_GET_USER_OVERRIDE_ADS_LEVEL).addMarker(true).addInteger(99));
        // The last 10 values of the request are the target's profile, which readProfile decodes.
        Values bobProfile = new Values(asked.subList(asked.size() - 10, asked.size()));
        Values.Profile profile = bobProfile.readProfile();
        assertEquals("bob", profile.name);
        push("ann", ads(AdsServerEventType.ADM_ON_USER_OVERRIDE_ADS_LEVEL_RECEIVED).addProfile(profile)
                .addEnum(ShowFrequency.SOMETIMES));
        ann.waitForText("Ads level for bob");
        ann.tap("   ALWAYS");
        ann.tap("OK");
        // The set request carries the full id pair, the profile and the chosen level.
        sent("ann", ads(AdsCommand.ADM_SET_USER_OVERRIDE_ADS_LEVEL).addMarker(true).addInteger(99).addInteger(5)
                .addProfile(profile).addEnum(ShowFrequency.ALWAYS));

        AdminTest.openAdminMenu(this, ann, "fun", "bob");
        ann.tap(" Show an ad");
        sent("ann", ads(AdsCommand.ADM_SHOW_INTERSTITIAL_AD).addMarker(true).addInteger(99).addInteger(5)
                .addProfile(profile));
    }

    @Test
    public void anAdminReadsAndSavesTheAdsSettings() {
        App app = loginAs("ann");
        moderator("ann", 99, 5);
        app.waitForText("Ads settings");
        app.tap("Ads settings");
        sent("ann", ads(AdsCommand.ADM_GET_ADS_SETTINGS).addMarker(true).addInteger(99).addInteger(5));
        Values settings = ads(AdsServerEventType.ADM_ON_ADS_SETTINGS_RECEIVED).addMarker(true);
        // The settings reply adds a collection of 1 after the config, with the banner disabled and
        // its level at 30.
        push("ann", params(config(settings).addCollection(1), "Lobby banner", ShowFrequency.SOMETIMES, false, 30));
        app.waitForText("Lobby banner");
        CheckBox enabled = app.all(CheckBox.class).get(0);
        assertFalse(enabled.isChecked());
        EditText level = app.fields().get(0);
        assertEquals("30", level.getText().toString());
        app.tap(enabled);
        app.tap("   ALWAYS");
        // Clearing the level sends it as null. The tapped box and the ALWAYS choice come back as
        // true and ALWAYS in the saved settings.
        app.type(level, "");
        app.tap("Save");
        Values expected = ads(AdsCommand.ADM_SET_ADS_SETTINGS).addMarker(true).addInteger(99).addInteger(5).addMarker(true);
        sent("ann", params(config(expected).addCollection(1), "Lobby banner", ShowFrequency.ALWAYS, true, null));
    }
}
