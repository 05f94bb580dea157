/*
 * Turns plain chat text into styled text with inline images. formatHtml escapes the text, replaces
 * smiley codes with img tags naming each smiley, and lets Html.fromHtml resolve those tags through
 * an ImageResolver. The constructor prebuilds one drawable per smiley, keyed by smiley name rather
 * than by code, so getDrawable expects the name that getImagePath returns. The resolver also
 * serves two fixed attachment icons built from client icons.
 */
package com.wellevel.pool.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.DisplayMetrics;

import com.wellevel.a.a.a.settings.SmileyTable;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class HtmlTextFormatter {

    PoolAndroidClient context;
    private SmileyTable imageSource;
    /**
     * Maps each smiley name to a Drawable sized for the screen density.
     */
    private Hashtable drawableCache;
    private ImageGetter imageGetter;

    public HtmlTextFormatter(PoolAndroidClient context, Context androidContext, SmileyTable smileyTable) {

        this.context = context;
        imageSource = smileyTable;
        drawableCache = new Hashtable(smileyTable.size());

        Iterator keys = smileyTable.getCodes().iterator();

        while(keys.hasNext()) {

            String key = (String) keys.next();
            // Each smiley icon must be a BitmapImage, or this cast throws.
            Bitmap bitmap = ((BitmapImage) smileyTable.getSmiley(key).getIcon()).getBitmap();
            Drawable drawable = new BitmapDrawable(bitmap);
            DisplayMetrics metrics = androidContext.getResources().getDisplayMetrics();

            // The bounds must be set because a drawable with empty bounds takes up no room in the
            // text; the display metrics scale it to the screen density.
            drawable.setBounds(0, 0, bitmap.getScaledWidth(metrics),
                    bitmap.getScaledHeight(metrics));
            drawableCache.put(smileyTable.getSmiley(key).getName(), drawable);
        }

        imageGetter = createImageGetter();
    }

    public Collection getKeys() {
        return imageSource.getCodes();
    }

    public String getImagePath(String key) {
        return imageSource.getSmiley(key).getName();
    }

    public Drawable getDrawable(String key) {
        return (Drawable) drawableCache.get(key);
    }

    private ImageGetter createImageGetter() {
        Drawable pictureDrawable = new BitmapDrawable(
                (Bitmap) context.createIcon("attach_picture").getValue());
        // The attachment icons keep their own bitmap size through their intrinsic bounds.
        pictureDrawable.setBounds(0, 0, pictureDrawable.getIntrinsicWidth(),
                pictureDrawable.getIntrinsicHeight());

        Drawable audioDrawable = new BitmapDrawable(
                (Bitmap) context.createIcon("attach_audio").getValue());
        audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(),
                audioDrawable.getIntrinsicHeight());

        return new ImageResolver(this, pictureDrawable, audioDrawable);
    }

    public ImageGetter getImageGetter() {
        return imageGetter;
    }

    public SpannableStringBuilder formatHtml(String html, Boolean allowSmilies) {

        // Angle brackets are escaped first so typed text cannot form tags. This must happen before
        // smiley replacement, or the img tags it adds would be escaped too.
        String formattedHtml = html.replace("<", "&lt;").replace(">", "&gt;");
        formattedHtml = formattedHtml.replace("\n", "<br>");

        Iterator keys = context.playNotify().getKeys().iterator();

        while(keys.hasNext()) {

            String key = (String) keys.next();

            // Codes and names come from context.playNotify(), not from this instance's table. For
            // example, with a code X whose name is n, "a X\nb" becomes "a <img src=\"n\"/><br>b".
            // When allowSmilies is false, no code is replaced.
            if(allowSmilies && formattedHtml.indexOf(key) >= 0) {
                formattedHtml = formattedHtml.replace(key, "<img src=\"" +
                                    context.playNotify().getImagePath(key) + "\"/>");
            }
        }

        // No tag handler is passed; the parsed result is copied into a mutable builder, which is
        // returned.
        Spanned spannedString = Html.fromHtml(formattedHtml, imageGetter, null);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.clear();
        spannableString.append(spannedString);

        return spannableString;
    }

}
