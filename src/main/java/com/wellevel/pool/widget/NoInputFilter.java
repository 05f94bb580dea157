package com.wellevel.pool.widget;

import android.text.InputFilter;
import android.text.Spanned;

class NoInputFilter implements InputFilter {

    // Instance Variables
    final DatePickerField owner;

    /** Constructor */
    NoInputFilter(DatePickerField owner)
    {
        // Initialize
        this.owner = owner;
    }

    /**
     * An empty source is a deletion; returning the replaced span keeps it, so backspace leaves the
     * text as is.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Rejects typed input and deletions; the text is only set from the date picker
        return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
    }
}
