package com.wellevel.pool.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.pool.device.AdButton;
import com.wellevel.pool.device.ButtonSize;
import com.wellevel.client.model.Task;

/**
 * Full-screen dark grey overlay with a close button at the top right and a MEDRECT AdBanner
 * centred below it.
 */
public class InterstitialAdLayout implements View.OnClickListener, AdLoadListener {

    private Activity activity;
    private ClientBase context;
    private View adView;
    LinearLayout container;
    private LinearLayout adContainer;
    private Task closeHandler;
    AdClickCallback listener;
    private AdBanner interstitialView;
    private Integer timeout;
    private String placement;
    private long createdAt;

    /**
     * Creates an interstitial ad (uses complete screen height and width)
     *
     * @param context1 the client context
     * @param activity1 the activity showing the ad
     * @param closeHandler1 the handler for the close button
     * @param listener1 the listener kept for this layout
     * @param timeout1 seconds after creation within which a loaded ad is still shown, or null for no limit
     * @param placement1 key appended to the ad placement label
     */
    public InterstitialAdLayout(ClientBase context1, Activity activity1, Task closeHandler1, AdClickCallback listener1, Integer timeout1, String placement1) {
        context     = context1;
        activity    = activity1;
        listener    = listener1;
        closeHandler = closeHandler1;
        timeout     = timeout1;
        placement   = placement1;

        adView      = null;

        // The timeout window counts from construction, not from show().
        createdAt   = System.currentTimeMillis();
    }

    /**
     * Adds views to base layout
     */
    public void show() {
        // create container
        context.layoutAll();
        container   = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setGravity(Gravity.RIGHT);
        container.setBackgroundColor(Color.DKGRAY);

        // add close button
        AdButton closeButton = new AdButton((PoolAndroidClient) context, activity, ButtonSize.BIG, 48, 48);
        // LayoutParams sizes and margins are raw pixels, so the 48x48 button is not scaled by
        // screen density.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(48, 48);
        params1.setMargins(5, 5, 5, 5);
        closeButton.setLayoutParams(params1);
        container.addView(closeButton);
        closeButton.setSoundEffectsEnabled(false);
        closeButton.setOnClickListener(this);

        // add ad
        adContainer     = new LinearLayout(activity);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        adContainer.setGravity(Gravity.CENTER);
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(adContainer);
        // Example: placement "lobby" gives the label "INTERSTITIAL#lobby"; a null placement gives
        // "INTERSTITIAL#null".
        interstitialView= new AdBanner(context, activity, AdSize.MEDRECT, "INTERSTITIAL#" + placement, this);
        adView          = interstitialView.createView();
        adContainer.addView(adView);
    }

    /**
     * Closes the interstitial
     *
     * @param v tappable view (used for event)
     */
    @Override
    public void onClick(View v) {
        // The close handler runs on every tap; the banner is paused and dropped only if it is
        // still held.
        closeHandler.execute();

        if (interstitialView != null) {
            interstitialView.pause();
            interstitialView = null;
        }
    }

    private boolean isExpired() {
        // Integer division truncates, so 29.9 s counts as 29. The result is true while timeout is
        // null or the whole elapsed seconds are below it; with a timeout of 30 it stays true up to
        // 29.999 s.
        long diffSeconds  = (System.currentTimeMillis() - this.createdAt) / 1000;    // convert to seconds
        return timeout == null || diffSeconds < timeout;
    }

    /**
     * AdLoadListener notification received
     */
    @Override
    public void onAdLoaded(AdBanner source, Integer delay, boolean showIfInView) {
        // Ads loaded inside the window go to AdRetryTask on a new thread; late ones are paused and
        // dropped.
        if (isExpired()) {
            // handle the loaded ad on a separate thread
            new Thread(new AdRetryTask(this, delay, showIfInView)).start();
        } else {
            // too late: drop the ad
            if (source != null)
                source.pause();
        }
    }
}
