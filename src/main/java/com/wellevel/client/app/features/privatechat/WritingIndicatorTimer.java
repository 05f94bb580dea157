package com.wellevel.client.app.features.privatechat;

import com.wellevel.client.gui.toolkit.widget.Drawable;

/**
 * Stops to show the 'writing...' indicator on private chat window after 5 seconds of waiting
 *
 */
class WritingIndicatorTimer implements Runnable {
    final PrivateChatWindow owner;
    final Drawable indicator;

    WritingIndicatorTimer(final PrivateChatWindow owner, final Drawable indicator) {
        this.owner = owner;
        this.indicator = indicator;
    }

    @Override
    public void run() {
        try {
            // After 5 seconds the indicator is hidden. An interrupt from a newer writing event
            // ends the wait and skips the hide.
            Thread.sleep(5000L);
            indicator.setVisible(false);
        } catch (InterruptedException e) {
        }
    }
}
