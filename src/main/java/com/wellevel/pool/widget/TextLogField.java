/*
 * Android view for the text log widget. Each append method builds its spans on the calling thread,
 * with the host turning palette colors and font styles into spans. It then queues a small task
 * through host.runLater that does the actual append to the TextView. Line breaks go through
 * TextTrimTask, which also keeps the text near the length limit. Attachment labels pair an inline
 * icon with a click-here span, links use LinkSpan, and taps on these spans reach openAttachment
 * and openLink.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellevel.chat.model.AttachmentType;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.TextLogConfig;
import com.wellevel.client.gui.toolkit.widget.TextLogWidget;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/**
 * Scrollable log of styled text, links and attachment labels. The TextView sits inside a
 * ScrollView, and getNativeView returns the ScrollView.
 */
public class TextLogField extends TextLogWidget {

    private Context context;
    @NonNull
    TextView textView;
    /**
     * The outer view handed to the layout. TextColorTask and scrollToEnd act on it.
     */
    ScrollView scrollView;
    @NonNull
    PoolAndroidClient host;

    @Override
    @NonNull
    public Object getNativeView() {
        return getScrollView();
    }

    public TextLogField(
        @NonNull final PoolAndroidClient host,
        @NonNull final Context context,
        @NonNull final TextLogConfig inList
    ) {

        super(inList);

        host.layoutAll();
        this.host = host;

        this.context = context;
        
        textView = new LogTextView(this, context);

        // The one-argument setTextSize uses scaled pixels, so 14 follows the user's font scale.
        textView.setTextSize(14);
        
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.WHITE);
        
        textView.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );

        textView.setGravity(Gravity.TOP | Gravity.LEFT);
        // LinkMovementMethod is what lets taps reach the ClickableSpans that appendClickable adds.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Don't make default sound:
        textView.setSoundEffectsEnabled(false);
        
        scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );

        // The text view is the scroll view's only child, since a ScrollView accepts just one.
        scrollView.addView(textView);
        
    }

    @Override
    public void setBackgroundColor(@NonNull final PaletteColor color) {
        host.runLater(new TextColorTask(this, color));
    }


    @Override
    protected void appendText(
        final PaletteColor color,
        final FontStyle fontStyle,
        @NonNull final String inText,
        @NonNull final Boolean allowRich
    ) {
        // Color and style cover the whole formatted string, from 0 to its length, on top of
        // whatever spans formatHtml produced.
        final ForegroundColorSpan textColor = new ForegroundColorSpan(host.translateColor(color));
        final CharacterStyle textSkin = host.translateFontStyle(fontStyle);

        final SpannableStringBuilder text = host.playNotify().formatHtml(inText, allowRich);
        text.setSpan(textColor, 0, text.length(), 0);
        text.setSpan(textSkin, 0, text.length(), 0);

        // Only the append itself is deferred to the queued task; the spans are already in place.
        host.runLater(new TextAppendSpannableTask(this, text));
    }



    @Override
    protected void appendLineBreak() {
        // No newline is appended here. TextTrimTask appends it after any trim.
        host.runLater(new TextTrimTask(this));
    }



    /**
     * The suppression covers the three-argument Html.fromHtml, which newer Android releases
     * deprecate.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void appendAttachment(
        final AttachmentType type,
        final Long target
    ) {
        String attachId = null;
        // Only PICTURE and AUDIO map to an image name. Any other type leaves attachId null and
        // throws below.
        switch (type) {
            case PICTURE:
                attachId = "attach_picture";
                break;
            case AUDIO:
                attachId = "attach_audio";
                break;
        }
        if (attachId == null) {
            throw new RuntimeException("Unknown attachment type: " + type.toString());
        }

        // The src name is what the host's ImageGetter receives when fromHtml meets the img tag.
        final String icon = "<img src=\"" + attachId + "\"/>";
        // &nbsp; is used because plain spaces around the icon would collapse in HTML.
        final Spanned preMarkup = Html.fromHtml(
            "&nbsp;&nbsp;&nbsp;" + icon + "&nbsp;&nbsp;&nbsp;",
            host.playNotify().getImageGetter(),
            null
        );

        // The parsed icon and the target go to AttachmentLabelTask, which appends both along with
        // the click-here link.
        host.runLater(new AttachmentLabelTask(this, preMarkup, target));
    }


    @Override
    protected void appendLink(
        final PaletteColor color,
        final FontStyle skin,
        @NonNull final String body,
        @NonNull final String url
    ) {
        // A link is a clickable run whose span passes url to openLink.
        appendClickable(
            color,
            skin,
            body,
            new LinkSpan(this, url)
        );
    }



    protected void appendClickable(
        final PaletteColor color,
        final FontStyle skin,
        @NonNull final String body,
        @NonNull final NoUnderlineClickableSpan onClick
    ) {        
        final SpannableString link = new SpannableString(body);
        // EXCLUSIVE_EXCLUSIVE keeps the click span from stretching over text appended right after
        // it.
        link.setSpan(onClick, 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ForegroundColorSpan textColor = new ForegroundColorSpan(host.translateColor(color));
        // The color and style spans use flags 0 and cover the whole label.
        link.setSpan(textColor, 0, link.length(), 0);

        final CharacterStyle textSkin = host.translateFontStyle(skin);
        link.setSpan(textSkin, 0, link.length(), 0);

        host.runLater(new TextAppendSpanTask(this, link));
    }



    @Override
    public void finishLine() {
        // Nothing to do for this view.
    }

    @NonNull
    public View getScrollView() {
        return (View)scrollView;
    }

    @Override
    public void setVisible(
        @NonNull final Boolean isVisible
    ) {
        host.runLater(new TextVisibilityTask(this, isVisible));
    }

    @Override
    public void invalidate() {
        textView.postInvalidate();
    }

    @Override
    public void setEnabled(
        @NonNull final Boolean isEnabled
    ) {
        // Unlike most setters here, this changes the view at once instead of going through
        // runLater.
        textView.setEnabled(isEnabled);
    }

    @Override
    public void requestFocus() {
        host.runLater(new TextFocusTask(this));
    }

    @Override
    public void setPaintHandler(@NonNull final PaintHandler listener) {
        // Each call replaces the earlier click listener on the text view.
        textView.setOnClickListener(new LinkClickListener(this, listener));
    }

    /**
     * At the end when the bottom of the text shows in the scroll view.
     */
    @Override
    public Boolean isAtEnd() {
        // Example: a scrollY of 400 plus a 600-pixel-high scroll view gives 1000. That counts as
        // at end when the text view is 1000 high or less.
        return scrollView.getScrollY() + scrollView.getHeight() >= textView.getHeight();
    }

    @Override
    public void scrollToEnd() {
        host.runLater(new Runnable() {
            @Override
            public void run() {
                // fullScroll with FOCUS_DOWN moves to the bottom of the text view.
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void applyLineSpacing() {
        // With no extra pixels and a 1.1 multiplier, each line takes 10% more height than the font
        // alone needs.
        textView.setLineSpacing(0, 1.1f);
    }

}
