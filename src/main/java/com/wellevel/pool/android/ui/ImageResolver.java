/*
 * Supplies drawables for img tags when Html.fromHtml parses text from
 * HtmlTextFormatter.formatHtml. The two attachment names map to fixed icons, and any other src is
 * looked up as a smiley name.
 */
package com.wellevel.pool.android.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ImageResolver implements Html.ImageGetter {

	final HtmlTextFormatter owner;
	final Drawable pictureDrawable;
	final Drawable audioDrawable;

	ImageResolver(HtmlTextFormatter owner, Drawable pictureDrawable, Drawable audioDrawable) {
		this.owner = owner;
		this.pictureDrawable = pictureDrawable;
		this.audioDrawable = audioDrawable;
	}

	@Override
	public Drawable getDrawable(String key) {
		Drawable drawable;
		if(key.equals("attach_picture")) {
			drawable = pictureDrawable;
		} else if(key.equals("attach_audio")) {
			drawable = audioDrawable;
		} else {
			// Any other src, such as a smiley name, is resolved by the object returned from
			// context.playNotify().
			drawable = owner.context.playNotify().getDrawable(key);
		}
		return drawable;
	}
}
