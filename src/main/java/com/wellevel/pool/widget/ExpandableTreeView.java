/*
 * Renders a toolkit TreeNode hierarchy as nested Android LinearLayouts and routes their clicks.
 * buildTree queues BuildTreeRunnable, which calls buildNode on the root at level 0 and replaces
 * the placeholder rootView with the result; until then getNativeView returns an empty View. Each
 * clickable piece of a row is tied to its action through its view tag, and onClick follows those
 * tags: leaf clicks reach the node's listener, branch clicks toggle the row's child container.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.client.gui.toolkit.widget.TreeNode;
import com.wellevel.client.gui.toolkit.widget.TreeWidget;

public class ExpandableTreeView extends TreeWidget implements View.OnClickListener {
	
	/**
	 * Added to the left padding of every node's container; since containers nest, a node at level
	 * 2 sits 3 × 30 = 90 pixels in.
	 */
	private static final Integer INDENT = 30;
	
	private PoolAndroidClient presenter;
	private Context context;
	/**
	 * Holds an empty View until BuildTreeRunnable stores the built layout here; callers that kept
	 * the earlier reference keep the placeholder.
	 */
	View rootView;

	@Override public Object getNativeView() { return getRootView(); }
	
	public ExpandableTreeView(PoolAndroidClient presenter, Context context) {
		presenter.layoutAll();
		this.presenter = presenter;
		this.context = context;
		this.rootView = new View(context);
	}
	
	@Override public void buildTree() { presenter.runLater(new BuildTreeRunnable(this)); }
		
	/**
	 * Returns a vertical container for one node: its row of widgets, plus for branches a second
	 * child holding the recursively built children. The expand toggle relies on that order, with
	 * the row at index 0 and the children at index 1.
	 */
	final View buildNode(TreeNode listNode, Integer level) {
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
	    linearLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    
		// A childless node is drawn as a leaf except at level 0, so a root without children still
		// gets an expand/collapse row.
		if (listNode.getChildCount() <= 0 && !level.equals(0)) {
			
			// leaf node
			LinearLayout nodeLayout = new LinearLayout(context);
			nodeLayout.setOrientation(LinearLayout.HORIZONTAL);
			nodeLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			nodeLayout.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout.addView(nodeLayout);
	
			ImageButton rightButton = new ImageButton(context);
			rightButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The leaf button carries the TreeNode itself, so clicking it reaches the last branch
			// of onClick.
			rightButton.setTag(listNode);
			rightButton.setOnClickListener(this);
			rightButton.setImageBitmap((Bitmap)listNode.getIcon().getValue());
            rightButton.setPadding(2*rightButton.getPaddingLeft(), rightButton.getPaddingTop(), 2*rightButton.getPaddingRight(), rightButton.getPaddingBottom());
	       	rightButton.setSoundEffectsEnabled(false);
			
			nodeLayout.addView(rightButton);
			
			TextView valueTV = new TextView(context);
			valueTV.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			valueTV.setText(" " + listNode.getLabel());
		    valueTV.setTextSize(16);
		    // The label points at the leaf button, so a label click is forwarded to that button
		    // and selects the same node.
		    valueTV.setTag(rightButton);
		    valueTV.setOnClickListener(this);
	       	valueTV.setSoundEffectsEnabled(false);
		    
		    nodeLayout.addView(valueTV);
		    level--;
		} else {
			
			LinearLayout nodeLayout = new LinearLayout(context);
			nodeLayout.setOrientation(LinearLayout.HORIZONTAL);
			nodeLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			nodeLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			// expand/collapse button
			ImageButton blankButton = new ImageButton(context);
			blankButton.setTag("BTN_EXPAND");
	        blankButton.setOnClickListener(this);
	    	blankButton.setSoundEffectsEnabled(false);
	        nodeLayout.addView(blankButton);
			
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap((Bitmap)listNode.getIcon().getValue());
			// Icon and label both point at the expand button, so a click anywhere on a branch row
			// toggles it.
			imageView.setTag(blankButton);
	        imageView.setOnClickListener(this);
	        imageView.setSoundEffectsEnabled(false);
	        nodeLayout.addView(imageView);
	        
			TextView textView = new TextView(context);
			textView.setTextSize(20);
			textView.setText(" " + listNode.getLabel());
			textView.setTag(blankButton);
	        textView.setOnClickListener(this);
	        textView.setSoundEffectsEnabled(false);
	        nodeLayout.addView(textView);
	        
			linearLayout.addView(nodeLayout);
			
			// child nodes
			LinearLayout branchLayout = new LinearLayout(context);
			branchLayout.setOrientation(LinearLayout.VERTICAL);
			branchLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.addView(branchLayout);
			
		    Iterator<TreeNode> iterator = listNode.getChildren();
		    while(iterator.hasNext()) { branchLayout.addView(buildNode(iterator.next(), level+1)); }
	
		    // Only the top level starts expanded with a minus icon; each deeper branch starts
		    // collapsed with a plus icon and its children hidden.
		    if (level.equals(0)) { blankButton.setImageBitmap((Bitmap) presenter.createIcon("minus").getValue()); }
		    else {
				blankButton.setImageBitmap((Bitmap) presenter.createIcon("plus").getValue());
				branchLayout.setVisibility(View.GONE);
			}
	}
		
		linearLayout.setPadding(INDENT + linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), 
				linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
		
		return linearLayout;
	}
	
	public View getRootView() { return rootView; }
	
	@Override public void setVisible(Boolean visible) {
		presenter.runLater(new TreeVisibilityRunnable(this, visible));
	}
	
	@Override public void invalidate() { rootView.postInvalidate(); }
	@Override public void setEnabled(Boolean enabled) { rootView.setEnabled(enabled); }
	@Override public void requestFocus() { presenter.runLater(new TreeFocusRunnable(this)); }

	/**
	 * Dispatches by tag; a view-valued tag re-enters onClick with that view, and since ImageButton
	 * is an ImageView the first test catches both kinds.
	 */
	@Override public void onClick(View view) {
		if (view.getTag() instanceof ImageView)	{
			onClick((ImageView)view.getTag());
		} else if (view.getTag() instanceof ImageButton) {
			onClick((ImageButton)view.getTag());
		} else if (view.getTag() instanceof String && ((String)view.getTag()).equals("BTN_EXPAND")) {
			ImageButton button = (ImageButton)view;
			
			// The button's parent is the row and the row's parent is the node container, whose
			// child 1 is the branch container built by buildNode.
			ViewGroup layout = ((ViewGroup)view.getParent());
			ViewGroup mainLayout = ((ViewGroup)layout.getParent());
			View childView = mainLayout.getChildAt(1);
			if(childView.getVisibility() == View.VISIBLE) {
				childView.setVisibility(View.GONE);
				button.setImageBitmap((Bitmap) presenter.createIcon("plus").getValue());
			} else {
				childView.setVisibility(View.VISIBLE);
				button.setImageBitmap((Bitmap) presenter.createIcon("minus").getValue());
			}
		} else if (view.getTag() instanceof TreeNode) {
			TreeNode node = (TreeNode) view.getTag();
			node.getListener().nodeSelected(node);
		}
	}
}
