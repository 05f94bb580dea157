/*
 * Wraps an Android Bitmap as a TextIcon so shared UI code can read its size, export PNG bytes, or
 * get scaled and rotated copies, using a new BitmapProcessor on each call.
 */
package com.wellevel.pool.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.TextIcon;
import com.wellevel.pool.device.BitmapProcessor;

import java.io.ByteArrayInputStream;

public class BitmapImage extends TextIcon {
 
	private Bitmap bitmap;

	@Override
	public Object getValue() {
		return getBitmap();
	}
 
	public BitmapImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
 
	public BitmapImage(PoolAndroidClient client, byte[] bits) throws Exception {
		// decodeStream returns null for bytes it cannot decode instead of throwing, so the check
		// below turns that into an exception.
		this.bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bits));
		if (bitmap == null) {
			throw new Exception(); 
		}
	}
 
	public Bitmap getBitmap() {
		return bitmap;
	}
 
	@Override
	public Integer getWidth() {
		return bitmap.getWidth();
	}
 
	@Override
	public Integer getHeight() {
		return bitmap.getHeight();
	}
 
	@Override
	public byte[] toBytes() {
		BitmapProcessor ip = new BitmapProcessor();
		return ip.toPngBytes(BitmapImage.this);
	}
 
	@Override
	public DataPoint withWidth(Double desiredWidth) {
		BitmapProcessor ip = new BitmapProcessor();
		// The desired width is truncated toward zero, so 120.9 scales to 120.
		return ip.scaleImage(BitmapImage.this, 
				Integer.valueOf(desiredWidth.intValue()));
	}
 
	@Override
	public DataPoint withHeight(Double angle) {
		BitmapProcessor ip = new BitmapProcessor();
		return ip.rotateImage(BitmapImage.this, angle);
	}
 
}
