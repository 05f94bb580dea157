/*
 * Android activity that creates the shared pool client and forwards lifecycle, key and
 * configuration events to it. onCreate builds the client on the UI thread, then starts the game
 * client on a separate thread through ClientStarter, which reads the static client field. A camera
 * or gallery request stores a one-shot BitmapCallback and starts a chooser. onActivityResult then
 * decodes the result and hands the bitmap to that callback, reporting failures through the
 * client's caption or status.
 */
package com.wellevel.pool.main.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.wellevel.client.model.ServiceType;
import com.wellevel.i18n.Translations;
import com.wellevel.pool.android.ui.PoolAndroidClient;

import java.util.List;

/**
 * Android entry activity of the pool client.
 *
 */
public class MainClientAndroid extends Activity{
   /**
    * Static so that ClientStarter can read it; it is assigned before the thread starts, so the
    * thread sees the new client.
    */
   static PoolAndroidClient client;
   public static final ServiceType gameType =ServiceType.POOL;
   /**
    * Camera and gallery share this request code, so onActivityResult tells them apart by whether
    * the result carries a data URI.
    */
   private static final int IMAGE_RESPONSE_CODE = 5678;
   private BitmapCallback callback;
   
   
   @Override
   public void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
      client =new PoolAndroidClient(this);
      
      Thread startThread =new Thread(new ClientStarter(this));
      startThread.start();
   }
   
   @Override
   protected void onDestroy(){
      super.onDestroy();
      client.exit();
   }

   @Override 
   public boolean onKeyUp(int keyCode, KeyEvent event){
      boolean result=false;
      // Key code 82 toggles the client's menu on release and is reported as handled; every other
      // key returns false without calling super.
      if(keyCode==82) {
         client.getMessenger().toggleMenu();
         result =true;
      }
      return result;
   }

   @Override 
   public boolean onKeyDown(int keyCode, KeyEvent event){
      boolean result=false;
      // Key code 4 is handled on press and sends the client back; every other key press returns
      // false without calling super.
      if(keyCode==4) {
         client.getMessenger().goBack();
         result = true;
      }
      return result;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig){
      super.onConfigurationChanged(newConfig);
      client.refreshViews();
   }
   
   /*
    * LAUNCH IMAGE CAPTURER
    */
   public void launchCamera(BitmapCallback callback){
      // The callback is kept until a bitmap is delivered and replaces any earlier one.
      this.callback =callback;
      final Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
      final PackageManager packageManager = this.getPackageManager();
      final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
      
      for(final ResolveInfo entry : list)
      {
         final String packageName = entry.activityInfo.packageName;
         final Intent subIntent = new Intent(intent);
         subIntent.setComponent(new ComponentName(entry.activityInfo.packageName, entry.activityInfo.name));
         subIntent.setPackage(packageName);
      }
      final Intent chooserIntent = Intent.createChooser(intent, "Select Picture");
      startActivityForResult(chooserIntent, IMAGE_RESPONSE_CODE);
   }
   
   /*
    * LAUNCH IMAGE GALLERY
    */
   public void launchGallery(BitmapCallback callback){
      this.callback =callback;
      Intent i = new Intent();
      i.setType("image/*");
      i.setAction(Intent.ACTION_GET_CONTENT);
      final Intent chooserIntent = Intent.createChooser(i, "Select Picture");
      startActivityForResult(chooserIntent, IMAGE_RESPONSE_CODE);
   }
   
   // Image capture/select callback
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data){
      // Cancelled or failed results are ignored, and the stored callback stays set.
      if (resultCode == Activity.RESULT_OK) {
         Bitmap bmp =null;
         if(requestCode==IMAGE_RESPONSE_CODE){
            String path =null;
            Uri uri = data !=null ? data.getData() : null;
            // With no URI, the bitmap must arrive in the extras under "data"; if both are missing,
            // the client shows caption error 36.
            if(uri == null){
               if(data != null && data.getExtras() != null && data.getExtras().get("data") != null){
                  bmp =(Bitmap)data.getExtras().get("data");
                  deliverBitmap(bmp);
               }
               else{
                  client.setCaption("ANDROID ERROR 36");
               }
            }
            else {
               // Pick image from gallery
               path =uri.getPath();
               // The MediaStore file path is preferred; if it cannot be resolved, the URI's own
               // path is used as the file path.
               path =resolveImagePath(uri);
               if(path ==null){
                  path =uri.getPath();
               }
               try {
                  // A garbage collection is requested before decoding, and an OutOfMemoryError
                  // during decoding shows a translated image-too-big status instead of crashing.
                  System.gc();
                  bmp =BitmapFactory.decodeFile(path);
                  if(bmp !=null){
                     deliverBitmap(bmp);
                  }
                  else{
                     client.setCaption("ANDROID ERROR 36");
                  }
               } catch(OutOfMemoryError e) {
                  client.setStatus(Translations.translate("MAIN:IMAGE_TOO_BIG"));
               }
            }
         }
      }
   }
   
   /**
    * Delivers at most once per launch: the callback is cleared after use, so a second result
    * without a new launch shows caption error 37.
    */
   private void deliverBitmap(Bitmap bmp){
      if(callback ==null){
         client.setCaption("ANDROID ERROR 37");
      }
      else{
         callback.onBitmapReady(bmp);
         callback =null;
      }
   }

   private String resolveImagePath(Uri contentUri){
      String result =null;
      String[] proj = { MediaStore.Images.Media.DATA };
      // Only the first row's DATA column is read; a null cursor, a missing column or no rows gives null.
      Cursor cursor = managedQuery(contentUri, proj, null, null, null);
      if(cursor !=null){
         int column_index =cursor.getColumnIndex(MediaStore.Images.Media.DATA);
         if(column_index >=0 && cursor.moveToFirst()){
            result =cursor.getString(column_index);
         }
      }
      return result;
   }
   
   @Override
   public void onPause(){
      super.onPause();
      client.setEnabled(false);
   }

   @Override
   public void onResume(){
      super.onResume();
      client.setEnabled(true);
   }
}
