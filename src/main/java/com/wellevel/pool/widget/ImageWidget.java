package com.wellevel.pool.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.pool.android.ui.PoolAndroidClient;

/**
	User interface control for displaying pictures.
*/
public class ImageWidget extends Drawable
{
	private PoolAndroidClient host;
	/**
	 * The single native view. getView and getNativeView both return it.
	 */
	ImageView imageView;
	
	/**
		Construct a picture display control.
	*/
	public ImageWidget(PoolAndroidClient h, Context c)
	{
		host = h;
		host.layoutAll();
		
		// image view
		imageView = new ImageView(c);
	}
	
	public void setIcon(DataPoint dp)
	{
		// The bitmap is applied later by the host, not on the calling thread.
		host.runLater(new ImageBitmapTask(this, dp));
	}
		
	/**
	 	Get the native Android view underlying this layout container.
	*/
	public View getView()
	{
		return imageView;
	}
		
	/**
	 	Set whether this container is visible.
	*/
	public void setVisible(Boolean isVisible)
	{
		host.runLater(new ImageVisibilityTask(this, isVisible));
	}
	
	/**
	 	Invalidate the layout in the user interface. If the container is already visible,
	 	this makes sure it is drawn on screen.
	*/
	public void invalidate()
	{
		// postInvalidate may be called from any thread, unlike invalidate.
		imageView.postInvalidate();
	}

	/**
	 	Set whether this container has an action it can respond to.
	*/
	public void setEnabled(Boolean isEnabled)
	{
		// Applied immediately, unlike visibility and focus, which are deferred to the host.
		imageView.setEnabled(isEnabled);
	}
	
	/**
	 	Set whether this container has the primary focus.
	*/
	public void requestFocus()
	{
		host.runLater(new ImageFocusTask(this));
	}
	
	public Object getNativeView()
	{
		return getView();
	}
}
