package com.wellevel.pool.widget;

import android.graphics.Bitmap;

import com.wellevel.a.a.a.settings.DataPoint;

/** Task for handling a change in image in a method that must run on the UI thread */
class ButtonSetImageTask implements Runnable {

    // Instance Variables
    final ButtonWidget owner;
    final DataPoint image;

    /** Constructor */
    ButtonSetImageTask(ButtonWidget owner, DataPoint image)
    {
        // Initalize
        this.owner = owner;
        this.image = image;
    }

    /**
     * The value must be a Bitmap or null; any other type throws here, on the UI thread, not in
     * setImage.
     */
    @Override
    public void run()
    {
        // Change the image on the UI thread
        owner.button.setImageBitmap((Bitmap) image.getValue());
    }
}
