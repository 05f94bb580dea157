/*
 * Single-choice radio widget over an Android RadioGroup whose selection can also be cleared by
 * tapping the chosen button again. addOption, setSelected, clicks, visibility, enabled state and
 * focus are all queued through host.runLater as tasks that read and change the package-private
 * fields entries, nextId, group and selectedButton. getSelected instead reads the checked id
 * directly and maps it back through entries. The optional RefreshListener is told of each click
 * the click task handles.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.pool.android.ui.PoolAndroidClient;

import java.util.Collection;
import java.util.Vector;

/**
 * Implements single selection radio button set.
 */

public class RadioGroupField extends com.wellevel.client.gui.toolkit.widget.RadioGroup implements View.OnClickListener {

    /**
     * One entry per added option, in the order added. setSelected and getSelected search it linearly.
     */
    Collection<RadioEntry> entries;
    /**
     * Next view id for an added button. It starts at 0 and only RadioButtonAddTask advances it.
     */
    Integer nextId;
    @NonNull
    Context context;
    RadioGroup group;
    /**
     * The button that the last handled click selected, or null. The click task compares it by
     * identity to spot a second tap on the same button.
     */
    RadioButton selectedButton;
    /**
     * Told after each handled click. setRefreshListener sets it, and it is null until then.
     */
    @Nullable
    RefreshListener listener;

    @Override
    @NonNull
    public Object getNativeView() {
        return getGroupView();
    }

    @NonNull
    private PoolAndroidClient host;

    public RadioGroupField(
        @NonNull final PoolAndroidClient host,
        @NonNull final Context context,
        final Orientation orientation
    ) {

        super(orientation);

        host.layoutAll();
        this.host = host;

        this.context = context;
        selectedButton = null;
        nextId = 0;
        entries = new Vector<RadioEntry>();
        group = new RadioGroup(context);
        Integer orientInt = null;
        // Maps the toolkit orientation to LinearLayout's constants for the group.
        switch (orientation) {
        case HORIZONTAL:
            orientInt = LinearLayout.HORIZONTAL;
            break;
        case VERTICAL:
            orientInt = LinearLayout.VERTICAL;
            break;
        }
        group.setOrientation(orientInt);
        group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listener = null;
    }

    @Override
    public void addOption(
        @NonNull final Object value, 
        @NonNull final String text
    ) {
        host.runLater(new RadioButtonAddTask(this, text, value));
    }

    /**
     * Every option button reports its clicks here. RadioGroupFieldClickTask decides whether to record the
     * click or clear the selection.
     */
    @Override
    public void onClick(@NonNull final View view) {
        host.runLater(new RadioGroupFieldClickTask(this, view));
    }

    @Override
    public void setSelected(@Nullable final Object value) {
        host.runLater(new RadioGroupFieldCheckTask(this, value));
    }

    @Override
    @Nullable
    public Object getSelected() {
        // getCheckedRadioButtonId gives -1 when nothing is checked. Ids start at 0, so no entry
        // matches and the result is null.
        final Integer id = (Integer)group.getCheckedRadioButtonId();
        // This reads entries outside runLater, so an option whose add task has not run yet is not
        // found.
        for (final RadioEntry entry:entries) {
            if (id.equals(entry.id)) {
                return entry.value;
            }
        }
        return null;
    }

    @NonNull
    public View getGroupView() {
        return (View)group;
    }

    @Override
    public void setVisible(@NonNull final Boolean isVisible) {
        host.runLater(new RadioGroupVisibilityTask(this, isVisible));
    }

    @Override
    public void invalidate() {
        group.postInvalidate();
    }

    @Override
    public void setEnabled(@NonNull final Boolean isEnabled) {
        host.runLater(new RadioGroupEnableTask(this, isEnabled));
    }

    @Override
    public void requestFocus() {
        host.runLater(new RadioGroupFocusTask(this));
    }

    @Override
    public void setRefreshListener(@NonNull final RefreshListener inListener) {
        listener = inListener;
    }

}
