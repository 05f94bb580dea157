/*
 * Runnable that, when it runs, passes its string to the BrowserView's loadPage with true as the
 * second argument.
 */
package com.wellevel.pool.widget;

import androidx.annotation.NonNull;

class TextAppendTask implements Runnable {

    private final BrowserView owner;
    @NonNull
    private final String s;

    TextAppendTask(
        @NonNull final BrowserView owner,
        @NonNull final String s
    ) {
        this.owner = owner;
        this.s = s;
    }

    @Override
    public void run() {
        owner.loadPage(s, true);
    }
    
}
