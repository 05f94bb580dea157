/*
 * Shows a menu group's items in an Android dialog, either as one scrolling list of buttons or as a
 * tab host with one tab per item, each tab holding that item's sub-items as buttons. applyTo picks
 * the form from the group's style. Both forms get their buttons from buildButtons, which wires
 * item buttons to ChoiceClickListener and a trailing Cancel button to DismissListener; every
 * listener holds the same dialog so that a click can close it.
 */
package com.wellevel.pool.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.pool.R;

import java.util.Iterator;
import java.util.Vector;

/**
 * Android dialog showing a menu group either as a list or as tabs.
 * 
 */
public class ChoiceDialog extends MenuGroup {
   /**
    * Pixel width given to every tab indicator in the tab form.
    */
   private static final Integer TAB_WIDTH = 150;
   Activity activity;
   
   public ChoiceDialog(ClientBase client, Activity activity){
      client.layoutAll();  
      this.activity =activity;
   }
   
   /**
    * Returns one button per item in iteration order, followed by a Cancel button, so an empty
    * iterator still yields one button. Each item's icon value is cast to Bitmap.
    */
   final Vector buildButtons(Component action, Dialog dialog, Iterator items){
      Vector buttons =new Vector();
      while(items.hasNext()){
         MenuItem entry =(MenuItem)items.next();
         Button button =new Button(activity);
         button.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
         Bitmap icon = ((Bitmap)entry.getIcon().getValue());
         BitmapDrawable iconDrawable =new BitmapDrawable(icon);
         // setCompoundDrawables draws nothing unless bounds are set, so the bounds take the
         // bitmap's own size; the leading space in the text keeps the label apart from the icon.
         iconDrawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
         button.setCompoundDrawables(iconDrawable, null, null, null);
         
         button.setText(" " + entry.getText());
         button.setEnabled(entry.isEnabled());
         button.setSoundEffectsEnabled(false);
         // Items without a handler get no listener, so clicking them does nothing and leaves the
         // dialog open.
         if(entry.getHandler() != null){
            button.setOnClickListener(new ChoiceClickListener(this, entry, action, dialog));
         }            
         buttons.add(button);
      }
      Button button =new Button(activity);
      button.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      button.setText(AppConfig.getCommonString(CommonString.CANCEL));
      button.setSoundEffectsEnabled(false);
      button.setOnClickListener(new DismissListener(this, dialog));
      buttons.add(button);
      return buttons;
   }

   private void showListDialog(Component action){
      Dialog dialog =new Dialog(activity);
      dialog.setTitle(getLabel());
      LinearLayout layout =new LinearLayout(activity);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      layout.setPadding(20, 20, 20, 20);
      
      Vector buttons =buildButtons(action, dialog, this.getItems());
      Iterator buttonIterator =buttons.iterator();
      while(buttonIterator.hasNext()){
         layout.addView((View)buttonIterator.next());
      }
      ScrollView scrollView =new ScrollView(activity);
      scrollView.addView(layout);
      dialog.setContentView(scrollView);
      dialog.setOwnerActivity(this.activity);
      dialog.show();
   }

   private void showTabDialog(Component action){
      Dialog dialog =new Dialog(activity);
      // The layout must be set before findViewById can find the TabHost, and setup is required
      // before tabs are added to a TabHost that no TabActivity hosts.
      dialog.setContentView(R.layout.keymorph_tab);
      dialog.setTitle(getLabel());

      TabHost tabHost =(TabHost)dialog.findViewById(android.R.id.tabhost);
      tabHost.setup();
      tabHost.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      tabHost.setPadding(20, 20, 20, 20);
      Iterator items =this.getItems();
      while(items.hasNext()){
         MenuItem entry =(MenuItem)items.next();
         TabSpec tabSpec =tabHost.newTabSpec(entry.getId());
         tabSpec.setIndicator(entry.getText());
         // The tab's content is built lazily from this item's sub-items, not from the item itself.
         tabSpec.setContent(new TabContentBuilder(this, action, dialog, entry));
         tabHost.addTab(tabSpec);
         // Adjusts the indicator just added, which is the last child of the tab widget: its height
         // is halved, for example from 64 to 32, and its width is fixed at TAB_WIDTH.
         tabHost.getTabWidget().getChildAt(tabHost.getTabWidget().getChildCount()-1).getLayoutParams().height /= 2;
         tabHost.getTabWidget().getChildAt(tabHost.getTabWidget().getChildCount()-1).getLayoutParams().width = TAB_WIDTH;
      }
      dialog.setContentView(tabHost);
      dialog.setOwnerActivity(this.activity);
      dialog.show();
   }
   
   @Override
   public void applyTo(Component action){
      // style 1 shows the items as a plain list, any other style as tabs
      if(this.getStyle().equals(1)){
         showListDialog(action);
      }
      else{
         showTabDialog(action);
      }
   }

}
