/*
 * Fills the Dialog slot with a LabelWidget showing a single space, and passes every view,
 * visibility, enable, invalidate and focus call straight through to that label.
 */
package com.wellevel.pool.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Dialog;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/** Widget wrapping a label widget */
public class WidgetHost extends Dialog {

    private LabelWidget panel;

    @Override
    public Object getNativeView()
    {
        return getView();
    }

    /** Constructor */
    public WidgetHost(PoolAndroidClient client, Activity activity, Context context)
    {
        client.layoutAll();

        // The label is created here and held for the life of this widget; getView returns its view
        // as the root control.
        panel = new LabelWidget(client, activity, context);
        panel.setText(" ");
    }

    /** Get the root control */
    public View getView()
    {
        return panel.getView();
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Threading is left to LabelWidget; nothing here is queued with runLater.
        panel.setVisible(visible);
    }

    @Override
    public void setEnabled(Boolean enabled)
    {
        panel.setEnabled(enabled);
    }

    @Override
    public void invalidate()
    {
        panel.invalidate();
    }

    @Override
    public void requestFocus()
    {
        panel.requestFocus();
    }
}
