/*
 * Closes the given dialog on click without running any menu handler; ChoiceDialog attaches it to
 * the trailing Cancel button.
 */
package com.wellevel.pool.android.ui;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener{
   final ChoiceDialog owner; 
   final Dialog dialog;

   DismissListener(ChoiceDialog owner, Dialog dialog){
      this.owner =owner;
      this.dialog =dialog;
   }
   
   @Override
   public void onClick(View view){
      dialog.dismiss();
   }

}
