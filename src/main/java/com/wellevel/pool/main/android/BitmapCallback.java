package com.wellevel.pool.main.android;

import android.graphics.Bitmap;

/**
 * Allows the caller to be informed when image capture completed
 */
public interface BitmapCallback{
   /** Called when image acquisition is complete */
   public void onBitmapReady(Bitmap bmp);
}
