package com.wellevel.pool.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.pool.ads.AdSize;
import com.wellevel.pool.main.android.MainClientAndroid;

import java.util.Iterator;

/**
 * A window: a title header (unless skipped), the content set by setContext and, when ads are
 * shown, a banner place below it. Its button in the ScreenController's row brings it to the front;
 * the windows behind it are paused and drop their ad. Views change on the UI thread.
 */
public class AdBanner extends Session implements View.OnClickListener {

    private PoolAndroidClient client;
    private MainClientAndroid activity;
    private Boolean showAds;
    // Known before addWidget names the window, when the first banner already loads.
    private String name;

    private LinearLayout root;
    private TextView header;
    private LinearLayout content;
    private LinearLayout adPlace;
    private Button actionButton;
    private com.wellevel.pool.ads.AdBanner banner;

    private boolean paused;
    private boolean expanded;
    private boolean started;

    public AdBanner(Boolean skipHeader, PoolAndroidClient client, MainClientAndroid activity,
            Context context, String name, Boolean darkTheme, Boolean showAds) {
        super(skipHeader, client, true);
        client.layoutAll();
        this.client = client;
        this.activity = activity;
        this.showAds = showAds;
        this.name = name;
        paused = true;
        expanded = false;

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        if (!skipHeader) {
            header = new TextView(context);
            root.addView(header);
        }
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 0, 1));
        adPlace = new LinearLayout(context);
        root.addView(adPlace);
        // The banner height (50 dp) is what the content area loses below the toolbar.
        client.getMessenger().setInitialState(showAds ?
                Math.round(50 * context.getResources().getDisplayMetrics().density) : 0);

        actionButton = new Button(context, null, android.R.attr.buttonStyleSmall);
        actionButton.setSoundEffectsEnabled(false);
        actionButton.setOnClickListener(this);
        actionButton.setVisibility(View.GONE);
        // A closable window (addWidget's third argument) closes on a long press of its button; its
        // listener may ask first, as the user closes it (not a resume).
        if (darkTheme) {
            actionButton.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    requestConnect(false);
                    return true;
                }

            });
        }
        client.runLater(new Runnable() {

            @Override
            public void run() {
                AdBanner.this.client.getMessenger().buttonRow.addView(actionButton);
            }

        });
    }

    public View getRoot() {
        return root;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * A paused window is behind another: its button is released and its ad dropped.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            client.getMessenger().showButton(actionButton);
            if (banner != null) {
                banner.pause();
                banner = null;
            }
        }
    }

    /**
     * Loads a banner into the ad place once the server has sent the ad parameters.
     */
    public void resumeAd() {
        if (showAds && banner == null && client.getHost() != null
                && client.getHost().getAdsController().getAdsParams() != null) {
            banner = new com.wellevel.pool.ads.AdBanner(client, activity, AdSize.BANNER, name, null);
            final View adView = banner.createView();
            client.runLater(new Runnable() {

                @Override
                public void run() {
                    adPlace.removeAllViews();
                    adPlace.addView(adView);
                }

            });
        }
    }

    /**
     * Pauses every other window, then brings this one to the front.
     */
    private void show() {
        Iterator windows = client.getWidgets().iterator();
        while (windows.hasNext()) {
            AdBanner window = (AdBanner) windows.next();
            if (window != this) {
                window.setPaused(true);
            }
        }
        client.getMessenger().bringToFront(this, actionButton);
    }

    @Override
    public void onClick(View view) {
        show();
    }

    /**
     * Only the first start brings the window to the front: later ones (a list refilled, a seat
     * changed) leave the window where it is, and connect() asks for attention.
     */
    @Override
    public void start() {
        client.getMessenger().setButtonEnabled(actionButton, true);
        if (!started) {
            started = true;
            show();
        }
    }

    @Override
    public void stop() {
        show();
    }

    @Override
    protected Boolean isConnected() {
        return !paused;
    }

    /**
     * A window that wants attention has its button pressed until it is shown.
     */
    @Override
    protected void onEnabledChanged(Boolean enabled) {
        if (enabled) {
            client.getMessenger().pressButton(actionButton);
        } else {
            client.getMessenger().showButton(actionButton);
        }
    }

    @Override
    protected void onDisconnect() {
        setPaused(true);
        client.getMessenger().setButtonEnabled(actionButton, false);
        client.getMessenger().popWindow(this);
    }

    @Override
    protected void onTitleChanged(final String title) {
        if (header != null) {
            client.runLater(new Runnable() {

                @Override
                public void run() {
                    header.setText(title);
                }

            });
        }
    }

    /**
     * The button shows the icon left of the text, as the menu button does.
     */
    @Override
    protected void onSubtitleChanged(final DataPoint dataPoint, final String subtitle) {
        client.runLater(new Runnable() {

            @Override
            public void run() {
                BitmapDrawable icon = new BitmapDrawable((Bitmap) dataPoint.getValue());
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                actionButton.setCompoundDrawables(icon, null, null, null);
                actionButton.setText(" " + subtitle);
            }

        });
    }

    @Override
    protected void onContextChanged(final ComponentContainer container) {
        client.runLater(new Runnable() {

            @Override
            public void run() {
                content.removeAllViews();
                content.addView((View) container.getNativeView());
            }

        });
    }
}
