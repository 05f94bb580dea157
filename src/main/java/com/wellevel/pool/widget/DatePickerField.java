package com.wellevel.pool.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellevel.client.gui.toolkit.widget.DateField;
import com.wellevel.client.model.AppConfig;
import com.wellevel.pool.android.ui.PoolAndroidClient;

import java.util.Calendar;
import java.util.Date;

/** Date selector */
public class DatePickerField extends DateField {

    // Instance Variables
    private Activity activity;
    LinearLayout container;
    EditText dateText;
    private InputFilter[] dateFilters;
    private InputFilter[] originalFilters;
    ImageButton calendarButton;
    private DatePickerDialog datePicker;
    private PoolAndroidClient client;

    @Override
    public Object getNativeView()
    {
        return getView();
    }

    /** Constructor */
    public DatePickerField(PoolAndroidClient client, Activity activity, Context context)
    {
        // Initialize
        client.layoutAll();
        this.client = client;
        this.activity = activity;
        // Stays null until the first picker is shown; showDatePicker checks for that.
        datePicker = null;
        container = new LinearLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Create the date text
        dateText = new EditText(context);
        dateText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
        // The default filters are saved before being replaced, so setDateText can lift the block
        // for its own text.
        originalFilters = dateText.getFilters();
        dateFilters = new InputFilter[] {
            new NoInputFilter(this),
        };
        dateText.setFilters(dateFilters);
        dateText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        // Create a handler to launch the date picker
        dateText.setOnTouchListener(new DateFieldTouchListener(this));
        // The touch listener consumes every event, so no keyboard opens, and one tap calls
        // showDatePicker several times.
        dateText.setSoundEffectsEnabled(false);
        container.addView(dateText);

        // Create the calendar button
        calendarButton = new ImageButton(context);
        // The icon value must be a Bitmap; any other type fails this cast.
        calendarButton.setImageBitmap((Bitmap) client.createIcon("pick_date").getValue());
        calendarButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
        calendarButton.setOnClickListener(new DateFieldClickListener(this));
        calendarButton.setSoundEffectsEnabled(false);
        container.addView(calendarButton);
    }

    /** Show the date picker */
    final void showDatePicker()
    {
        // Check if the date picker is already showing
        if (datePicker == null || !datePicker.isShowing()) {

            // Focus on the date text
            dateText.requestFocus();

            // Parse the date, or get the current date
            Date date = dateText.getText().length() == 0 ? new Date() : AppConfig.parseDate(dateText.getText().toString());

            // Initialize the date
            Calendar calendar = Calendar.getInstance();
            // Empty text opens on today; text that fails to parse gives null and also leaves the
            // calendar at now.
            if (date != null) {
                calendar.setTime(date);
            }

            // Get the date parts
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, as the dialog expects; March is passed as 2.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Create a date listener
            DateSetListener listener = new DateSetListener(this);

            // Create the date picker dialog
            datePicker = new DatePickerDialog(activity, listener, year, month, day);
            // Kept so the next call can see it is still showing; repeated touch events rely on
            // this.
            datePicker.show();
        }
    }

    /** Set the date string */
    final void setDateText(String text)
    {
        // Set the text with the original input filters
        dateText.setFilters(originalFilters);
        // Without the default filters, the no-input filter would reject this text too.
        dateText.setText(text);
        dateText.setFilters(dateFilters);
    }

    /**
     * Parsed with the same AppConfig format that the dialog result is written in.
     */
    @Override
    public Date getDate()
    {
        // Parse the date
        Date date = AppConfig.parseDate(dateText.getText().toString());
        return date;
    }

    public View getView()
    {
        // Get the root view
        return container;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Change visibility
        client.runLater(new DateShowVisibilityTask(this, visible));
    }

    @Override
    public void invalidate()
    {
        // Invalidate the control
        container.postInvalidate();
    }

    @Override
    public void setEnabled(Boolean enabled)
    {
        // Enable the text and the button on the UI thread
        client.runLater(new DateSetEnabledTask(this, enabled));
    }

    @Override
    public void requestFocus()
    {
        // Request focus on the UI thread
        client.runLater(new DateFocusTask(this));
    }
}
