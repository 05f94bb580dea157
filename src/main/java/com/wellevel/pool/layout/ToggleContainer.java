/*
 * Builds a two-state Android panel: a column of buttons beside either the content panel or the
 * black overlay panel, with only one of the two attached at a time. The toggle button's click
 * listener swaps the panels and reports the new side to the ButtonHandler set through
 * setSplitGraphic. setSplitSizes supplies the on and off button images, and onLeftSet and
 * onRightSet fill the content and overlay panels. These view changes are queued through
 * host.runLater, while setSplitPanel, invalidate and setEnabled act at once.
 */
package com.wellevel.pool.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.a.a.a.layout.Splitter;
import com.wellevel.a.a.a.settings.ButtonHandler;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.PaletteColor;

public class ToggleContainer extends Splitter {
	
	
	PoolAndroidClient host;
	
		public ToggleContainer(PoolAndroidClient host, Context context) {
			host.layoutAll();
			this.host = host;
			this.root = new LinearLayout(context);
			// 0 is LinearLayout.HORIZONTAL, so the button column and the panel sit side by side;
			// the 1 used below is VERTICAL.
			this.root.setOrientation(0);
			this.root.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			this.buttonColumn = new LinearLayout(context);
			this.buttonColumn.setOrientation(1);
	
			this.buttonColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F));
			View view = new View(context);
			// 8 is View.GONE, so this placeholder takes no space.
			view.setVisibility(8);
			this.buttonColumn.addView(view);
			// Root child order matters: the button column is index 0 and the shown panel is index
			// 1, which ToggleClickListener relies on when swapping.
			this.root.addView(this.buttonColumn);

			this.toggleButton = new ImageButton(context, null, android.R.attr.buttonStyleSmall);
			
			this.toggleButton.setId(42);
			
			this.toggleButton.setSoundEffectsEnabled(false);
			
			this.toggleButton.setPadding(this.toggleButton.getPaddingLeft() + 2, this.toggleButton.getPaddingTop(),
					this.toggleButton.getPaddingRight() + 2, this.toggleButton
							.getPaddingBottom());
			
			this.toggleButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			
			this.toggleButton.setOnClickListener(new ToggleClickListener(this));
			
			// The toggle button is added to the button column first, so buttons added later by
			// setSplitPanel stack below it.
			this.buttonColumn.addView(this.toggleButton);

			
			this.contentPanel = new LinearLayout(context);
			this.contentPanel.setOrientation(1);
			this.contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			
			View centerPanel = new View(context);
			this.contentPanel.addView(centerPanel);
			// This second set of params, with weight 1, replaces the first and lets the content
			// panel fill the width left after the button column.
			this.contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
			
			this.root.addView(this.contentPanel);


			// The overlay panel is not added to root here; it is attached only when a click
			// switches to it.
			this.overlayPanel = new LinearLayout(context);
			this.overlayPanel.setOrientation(1);
			this.overlayPanel.setBackgroundColor(Color.BLACK);
			this.overlayPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			this.overlayPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
			View overlayContent = new View(context);
			this.overlayPanel.addView(overlayContent);
			
			
		}
	
	/**
	 * Receives the new side after each toggle; it stays null until setSplitGraphic is called.
	 */
	ButtonHandler listener;
	
	
	/**
	 * onImage shows while the overlay is displayed, and offImage while the content panel is
	 * displayed.
	 */
	Bitmap onImage, offImage;
	LinearLayout root;
	private LinearLayout buttonColumn;
	ImageButton toggleButton;
	LinearLayout contentPanel;
	LinearLayout overlayPanel;
	
	@Override
	public Object getNativeView() {
		return rejectMixedUsage();
	}
	@Override
	public void setSplitSizes(DataPoint value, DataPoint value2) {
		// value supplies the on image and value2 the off image; both values must be Bitmaps or
		// these casts throw.
		this.onImage	= (Bitmap) value.getValue();
		this.offImage	= (Bitmap) value2.getValue();
		// The queued task shows offImage, which matches the starting state where the content panel
		// is displayed.
		host.runLater(new ToggleImageTask(this));
	}

	@Override
	protected void onLeftSet(Component component) {
		host.runLater(new SetLeftComponentTask(this, component));
	}

	@Override
	protected void onRightSet(Component component) {
		host.runLater(new SetRightComponentTask(this, component));
	}

	@Override
	public void setSplitPanel(Button component) {
		// This button is added immediately, not queued, and sits below the toggle button.
		this.buttonColumn.addView((View)component.getNativeView());
	}

	public View rejectMixedUsage() {
		return this.root;
	}

	@Override
	public void setVisible(Boolean visible) {
		host.runLater(new SetToggleVisibleTask(this, visible));
	}

	@Override
	public void invalidate() {
		this.root.postInvalidate();
	}

	@Override
	public void setEnabled(Boolean enabled) {
		this.root.setEnabled(enabled);
	}

	@Override
	public void requestFocus() {
		host.runLater(new ToggleRequestFocusTask(this));
	}

	@Override
	public void layout(PaletteColor color) {
		host.runLater(new SetToggleBackgroundTask(this, color));
	}

	@Override
	public void setSplitGraphic(ButtonHandler handler) {
		this.listener = handler;
	}

}
