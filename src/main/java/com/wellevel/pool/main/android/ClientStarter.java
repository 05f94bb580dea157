package com.wellevel.pool.main.android;

import com.wellevel.client.GameClient;

/**
 * Starts the game client off the UI thread.
 */
class ClientStarter implements Runnable{
   final MainClientAndroid activity;

   ClientStarter(MainClientAndroid activity){
      this.activity =activity;
   }
   
   @Override
   public void run(){
     // Reads the static client, which onCreate assigns before starting this thread.
     new GameClient(MainClientAndroid.client);
   }
}
