/*
 * Clickable span without underline that holds a URL and, when tapped, passes it to its
 * TextLogField's openLink.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

class LinkSpan extends NoUnderlineClickableSpan {

    final TextLogField owner;
    @NonNull
    final String url;

    LinkSpan(
        @NonNull final TextLogField owner,
        @NonNull final String url
    ) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull final View widget) {
        owner.openLink(url);
    }

}
