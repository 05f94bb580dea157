/*
 * Runnable that renders the owning LabelWidget's current text with a FontStyle span and writes the
 * result to its TextView.
 */
package com.wellevel.pool.widget;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.wellevel.a.a.a.settings.FontStyle;

class LabelTextTask
	implements Runnable
{
	final LabelWidget owner;
	final FontStyle span;
	
	LabelTextTask(LabelWidget w, FontStyle s)
	{
		owner = w;
		span = s;
	}
	
	public void run()
	{
		// A null text writes nothing, so the view keeps its previous contents.
		if (owner.getText() != null)
		{
			SpannableString spannable = new SpannableString(owner.getText());
			spannable.setSpan(owner.host.translateFontStyle(span), 0, spannable.length(), 0);
		
			if (!owner.isRichText())
			{
				owner.label.setText(spannable, TextView.BufferType.SPANNABLE);
			}
			else
			{
				// Rich text keeps only the plain characters, because toString drops the span; the
				// host's formatHtml then builds the styled result.
				String text = spannable.toString();
				SpannableStringBuilder spannableBuilder = owner.host.playNotify().formatHtml(
					text, true);
				owner.label.setText(spannableBuilder, TextView.BufferType.SPANNABLE);
			}
		}
	}
}
