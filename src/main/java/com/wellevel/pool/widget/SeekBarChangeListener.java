/*
 * SeekBar listener that tells the SeekBarField's RefreshListener once per drag, when the finger
 * lifts.
 */
package com.wellevel.pool.widget;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.wellevel.a.a.a.settings.RefreshListener;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final SeekBarField owner;
    @NonNull
    final RefreshListener listener;

    SeekBarChangeListener(
        @NonNull final SeekBarField owner,
        @NonNull final RefreshListener listener
    ) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        listener.onRefresh(owner);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    /**
     * Progress changes raise no refresh, including those from setValue. Only the end of a touch
     * drag does.
     */
    @Override
    public void onProgressChanged(
        final SeekBar seekBar,
        final int progress,
        final boolean fromUser
    ) {
    }

}
