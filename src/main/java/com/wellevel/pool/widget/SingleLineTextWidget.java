package com.wellevel.pool.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellevel.client.gui.toolkit.widget.TextActionListener;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.PasswordField;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/**
	User interface control for entering one line or less of text from the keyboard.
*/
public class SingleLineTextWidget extends PasswordField
{
	private PoolAndroidClient host;
	EditText editText;
	Context context;
	Boolean isReady;
	
	/**
		Construct a single-line text editing user interface control.
	*/
	public SingleLineTextWidget(PoolAndroidClient h, Context c)
	{
		host = h;
		host.layoutAll();
		context = c;
		editText = new EditText(c);
		// Order matters. The listener set by this call is replaced on the next line, since a
		// TextView keeps one editor action listener.
		setEditorActionListener((TextActionListener) null);
		editText.setOnEditorActionListener(new EditorActionListener(this));
		editText.setInputType(InputType.TYPE_CLASS_TEXT | 0x00000080);
		editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		isReady = true;
		// Any exception from setting the IME option is ignored, and construction continues.
		try
		{
			editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
		catch (Exception e)
		{
		}
		// Turns off the click sound effect, as the label and multi-line editor also do.
		editText.setSoundEffectsEnabled(false);
	}
	
	/**
	 	Get the native Android view underlying this layout container.
	*/
	public View getView()
	{
		return editText;
	}
		
	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
		host.runLater(new FieldVisibilityTask(this, isVisible));
	}
	
	public String getText()
	{
		// Read directly, while setText is deferred. Reading right after setText may return the
		// earlier text.
		return editText.getText().toString();
	}
	
	public void setText(String s)
	{
		host.runLater(new FieldTextTask(this, s));
	}
	
	public void addTextChangeListener(TextChangeListener listener)
	{
		// Each call adds another watcher, and earlier ones stay attached.
		editText.addTextChangedListener(new FieldTextWatcher(this, listener));
	}
	
	public void setEditorActionListener(TextActionListener listener)
	{
		// Replaces the current editor action listener, including the Enter handler installed by
		// the constructor.
		editText.setOnEditorActionListener(new FieldEditorActionListener(this, listener));
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		editText.postInvalidate();
	}

	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		// Applied immediately, unlike visibility, text and focus.
		editText.setEnabled(isEnabled);
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		// Focus is requested through the host, not on the calling thread.
		host.runLater(new FieldFocusTask(this));
	}
	
	public Object getNativeView()
	{
		return getView();
	}
	
	/**
		Change the maximum allowed number of characters that the single-line text box can hold.
	*/
	protected void applyMaxLength(Integer maxLength)
	{
		// Replaces every existing input filter with this single length limit.
		InputFilter filter = new InputFilter.LengthFilter(maxLength);
		InputFilter[] filters = new InputFilter[] {filter};
		editText.setFilters(filters);
	}
}
