/*
 * Runnable queued by TextLogField.appendLineBreak. It halves the log when the text has grown past
 * getMaxLength, then appends the newline.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class TextTrimTask implements Runnable {

    private final TextLogField owner;

    TextTrimTask(
        @NonNull final TextLogField owner
    ) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: at 1000 chars over the limit, chars 500 to 999 are kept. The first half is
        // dropped.
        if (    owner.textView.getText().length()
                >   owner.getMaxLength().intValue()
            ) {
            // With an odd length such as 1001, length/2 is 500, so the last 501 chars stay.
            owner.textView.setText(
                owner
                    .textView
                    .getText()
                    .subSequence(
                        owner.textView.getText().length()/2,
                        owner.textView.getText().length()
                    )
            );
        }

        // The newline is appended whether or not the text was trimmed.
        owner.textView.append("\n");
    }

}
