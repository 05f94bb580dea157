/*
 * Android view for the slider widget: a SeekBar 150 pixels wide whose range comes from the
 * superclass's maximum. Value reads, value writes and maximum changes go to the SeekBar at once.
 * Visibility, enabled state and focus are queued through host.runLater. setRefreshListener
 * installs a SeekBarChangeListener, and since a SeekBar holds one change listener, a later call
 * replaces the earlier one.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.SliderWidget;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class SeekBarField extends SliderWidget {

    @NonNull
    SeekBar seekBar;
    @NonNull
    private PoolAndroidClient host;

    public SeekBarField(
        @NonNull final PoolAndroidClient host,
        @NonNull final Context context
    ) {

        host.layoutAll();
        this.host = host;

        seekBar = new SeekBar(context);
        
        seekBar.setLayoutParams(
            new ViewGroup.LayoutParams(
                150,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
    
        // This takes the inherited maximum. Later maxima arrive through applyMaximum.
        seekBar.setMax(maximum);
        // The bar starts at the left end, position 0.
        seekBar.setProgress(0);

        // Don't make default sound:
        seekBar.setSoundEffectsEnabled(false);
    }

    @Override
    protected void applyMaximum(
        @NonNull final Integer max
    ) {
        seekBar.setMax(max);
    }

    @Override
    @NonNull
    public Integer getValue() {
        // The value is read from the SeekBar, so it reflects the user's last drag.
        return seekBar.getProgress();
    }

    @Override
    public void setValue(
        @NonNull final Integer position
    ) {
        // setProgress clamps to the bar's range, so a position above the maximum shows as the
        // maximum.
        seekBar.setProgress(position);
    }

    @Override
    public void setRefreshListener(@NonNull final RefreshListener listener) {
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, listener));
    }


    @Override
    @NonNull
    public Object getNativeView() {
        return seekBar;
    }
  
    @Override
    public void setVisible(@NonNull final Boolean isVisible) {
        host.runLater(new SeekBarVisibilityTask(this, isVisible));
    }

    @Override
    public void invalidate() {
        // postInvalidate may be called from any thread, so invalidate needs no runLater.
        seekBar.postInvalidate();
    }

    @Override
    public void setEnabled(@NonNull final Boolean isEnabled) {
        host.runLater(new EnableRunnable(this, isEnabled));
    }

    @Override
    public void requestFocus() {
        host.runLater(new FocusRunnable(this));
    }

}
