/*
 * Wraps a single-line Android EditText as a toolkit TextField, styled by FontSize and wired so a
 * tap opens the soft keyboard and Enter runs the action listener and then hides the keyboard.
 * Writes (text, visibility, enabled, keyboard hiding, caret moves) go through Runnables handed to
 * the presenter's runLater, while reads, listeners and input limits act on the EditText directly.
 * Showing the keyboard is a chain: showKeyboard posts ShowKeyboardRunnable after 100 ms, which
 * focuses the view and posts ShowSoftInputRunnable.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.client.gui.toolkit.widget.TextActionListener;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;

public class EditTextField extends TextField {
	
	private PoolAndroidClient presenter;
	Context context;
	EditText editText;

	@Override public Object getNativeView() { return (Object) getEditText(); }
	
	public EditTextField(PoolAndroidClient presenter, Context context, FontSize buttonSize) {
		presenter.layoutAll();
		this.presenter = presenter;
		this.context = context;
		this.editText = new EditText(context);
		editText.setSingleLine(true);

		// Installs an action listener with no callback, so Enter still hides the keyboard before
		// any real listener is set.
		setEditorActionListener((TextActionListener) null);
		
		switch (buttonSize) {
		case NORMAL:
			editText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			try {
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			} catch (Exception ex) {}
			
			break;
			
		case SMALL:
			// SMALL fixes the height at 20 pixels and uses 16sp black text on an opaque light grey
			// background.
			editText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 20));
			editText.setTextSize(16);
			editText.setPadding(2, 1, 2, 1);
			editText.setBackgroundColor(0xFFE0E0E0);
			editText.setTextColor(Color.BLACK);
			
			try {
				editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
			} catch (Exception ex) {}
			
			break;
			
		default:
			throw new RuntimeException();
		}
		
		editText.setOnClickListener(new EditTextClickListener(this));
       	editText.setSoundEffectsEnabled(false);
	}
	
	public View getEditText() { return editText; }
	
	@Override public void setVisible(Boolean visible) {
		presenter.runLater(new EditTextVisibilityRunnable(this, visible));
	}
	
	@Override public String getText() { return editText.getText().toString(); }
	@Override public void setText(String text) {
		presenter.runLater(new EditTextSetTextRunnable(this, text));
	}
	
	@Override public void invalidate() { editText.postInvalidate(); }
	@Override public void setEnabled(Boolean enabled) { presenter.runLater(new EditTextEnabledRunnable(this, enabled)); }
	
	@Override public void addTextChangeListener(TextChangeListener changeListener) {
		this.editText.addTextChangedListener(new EditTextWatcher(this, changeListener));
	}
	
	@Override public void setEditorActionListener(TextActionListener actionListener) {
		// Replaces the previous editor action listener, including the default one set by the
		// constructor.
		editText.setOnEditorActionListener(new EditTextActionListener(this, actionListener));
	}

	@Override public void requestFocus() { presenter.runLater(new EditTextNoOpRunnable(this)); }

	@Override public void setMaxLength(Integer maxLength) {
		// Set the maxlength, so that the user won't type too much data.
		// Attach a filter to the edittext to achieve the maxlength
		InputFilter maxLengthFilter[] = { new InputFilter.LengthFilter(maxLength) };
		// Replaces every filter already on the EditText with this single length limit; a null
		// maxLength fails on unboxing.
		editText.setFilters(maxLengthFilter);
	}
	
	@Override public void setNumeric() { editText.setInputType(InputType.TYPE_CLASS_NUMBER); }

	@Override public Integer getInteger() {
		Integer result = null;
		// Integer.decode also reads hex and octal forms, so "0x10" and "020" both give 16; empty
		// or non-numeric text yields null.
		try { result = Integer.decode(getText()); }
		catch (NumberFormatException ex) {}
		
		return result;
	}
	
	@Override public void showKeyboard() {
		editText.clearFocus();
		editText.postDelayed(new ShowKeyboardRunnable(this), 100);
	}
	
	@Override public void hideKeyboard() { presenter.runLater(new HideSoftInputRunnable(this)); }
	@Override public void moveCaretToEnd() { presenter.runLater(new MoveCaretToEndRunnable(this)); }
}
