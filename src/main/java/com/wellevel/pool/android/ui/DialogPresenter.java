/*
 * Adapts the toolkit's Element to an Android Dialog that is created lazily on the UI thread.
 * layout() makes or reuses the dialog, sets the label and the style's native view, and shows it;
 * render() dismisses it. The dismiss callback clears the dialog and notifies the element's
 * listener.
 */
package com.wellevel.pool.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.wellevel.a.a.a.settings.Element;

/**
 * Shows the element's label and content in an Android dialog: layout shows it (or swaps in the
 * current content), render closes it. The listener hears of the close.
 */
public class DialogPresenter extends Element implements DialogInterface.OnDismissListener {

    private PoolAndroidClient host;
    private Activity activity;
    private Dialog dialog;

    public DialogPresenter(PoolAndroidClient host, Activity activity, Context context) {
        host.layoutAll();
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void layout() {
        host.runLater(new Runnable() {

            @Override
            public void run() {
                // The dialog is reused while it is showing, so a second layout() swaps the title
                // and content in place.
                if (dialog == null) {
                    dialog = new Dialog(activity);
                    dialog.setOnDismissListener(DialogPresenter.this);
                }
                dialog.setTitle(label);
                dialog.setContentView((View) style.getNativeView());
                dialog.show();
            }

        });
    }

    @Override
    public void render() {
        host.runLater(new Runnable() {

            @Override
            public void run() {
                // Null means nothing is shown, for example when render() runs after a dismissal.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared so the next layout() builds a fresh dialog; this runs on every dismissal,
        // including the back key.
        dialog = null;
        if (listener != null) {
            listener.onElementUpdate(this);
        }
    }
}
