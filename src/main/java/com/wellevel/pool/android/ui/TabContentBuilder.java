/*
 * Supplies the content of one tab in ChoiceDialog's tab form. TabHost calls createTabContent with
 * the tab's tag, which is ignored. The builder instead turns its stored entry's sub-items into
 * buttons through the owner's buildButtons, including the trailing Cancel, stacks them vertically
 * to fill the tab and wraps them in a ScrollView. The action and dialog passed along let each
 * button run its handler and close the dialog.
 */
package com.wellevel.pool.android.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.MenuItem;

import java.util.Iterator;
import java.util.Vector;

class TabContentBuilder implements TabHost.TabContentFactory{
   final ChoiceDialog owner; 
   final Component action;
   final Dialog dialog;
   final MenuItem entry;
   
   TabContentBuilder(ChoiceDialog owner, Component action, Dialog dialog, MenuItem entry){
      this.owner =owner;
      this.action = action;
      this.dialog =dialog;
      this.entry =entry;
   }
   
   @Override
   public View createTabContent(String tag){
      LinearLayout layout =new LinearLayout(owner.activity);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
      Vector buttons =owner.buildButtons(action, dialog, entry.getSubItems());
      Iterator buttonIterator =buttons.iterator();
      while(buttonIterator.hasNext()){
         layout.addView((View)buttonIterator.next());
      }
      ScrollView scrollView =new ScrollView(owner.activity);
      scrollView.addView(layout);
      return scrollView;
   }

}
