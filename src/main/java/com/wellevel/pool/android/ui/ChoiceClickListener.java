/*
 * Click handler for one menu-entry button: it runs the entry's handler with the stored action and
 * the entry, then dismisses the dialog. ChoiceDialog attaches it only to entries whose handler is
 * non-null.
 */
package com.wellevel.pool.android.ui;

import android.app.Dialog;
import android.view.View;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.MenuItem;

class ChoiceClickListener implements View.OnClickListener{
   final ChoiceDialog owner; 
   final MenuItem entry;
   final Component action;
   final Dialog dialog;
   
   ChoiceClickListener(ChoiceDialog owner, MenuItem entry, Component action, Dialog dialog){
      this.owner =owner;
      this.entry =entry;
      this.action =action;
      this.dialog =dialog;
   }
   
   @Override
   public void onClick(View view){
      entry.getHandler().perform(action, entry);
      dialog.dismiss();
   }
}
