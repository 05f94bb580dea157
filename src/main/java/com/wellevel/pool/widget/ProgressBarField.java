/*
 * Android view for the progress widget: a horizontal, determinate ProgressBar whose maximum and
 * value come from the superclass getters. valueChanged copies the current value to the bar
 * directly. Visibility, enabled state and focus are queued through host.runLater as small tasks
 * that reach the package-private progressBar field.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.wellevel.client.gui.toolkit.widget.ProgressWidget;
import com.wellevel.pool.android.ui.PoolAndroidClient;

public class ProgressBarField extends ProgressWidget {

    @NonNull
    private PoolAndroidClient host;

    public ProgressBarField(
        @NonNull final PoolAndroidClient host,
        @NonNull final Context context,
        final int barSize
    ) {
        // The superclass is set up first, since getMaximum and getValue below read its state.
        super(barSize);

        host.layoutAll();
        this.host = host;

        // The horizontal style attribute gives a bar rather than the default spinning circle.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        progressBar.setIndeterminate(false);
        progressBar.setMax(getMaximum());
        progressBar.setProgress(getValue());
    }

    ProgressBar progressBar;
    
    @Override
    protected void valueChanged(final int barSize) {
        // This copies the superclass's current value into the bar on the calling thread, not
        // through runLater.
        progressBar.setProgress(getValue());
    }

    @Override
    @NonNull
    public Object getNativeView() {
        return progressBar;
    }
  
    @Override
    public void setVisible(@NonNull final Boolean isVisible) {
        host.runLater(new ProgressBarVisibilityTask(this, isVisible));
    }

    /**
     * postInvalidate may be called from any thread, so invalidate needs no runLater.
     */
    @Override
    public void invalidate() {
        progressBar.postInvalidate();
    }

    @Override
    public void setEnabled(@NonNull final Boolean isEnabled) {
        host.runLater(new ProgressBarEnableTask(this, isEnabled));
    }

    @Override
    public void requestFocus() {
        host.runLater(new ProgressBarFocusTask(this));
    }
    
}
