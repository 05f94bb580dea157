/*
 * Lets the user pick, photograph, rotate or clear one image, shown at a fixed height beside a
 * column of four buttons. Every click arrives at onClick, which dispatches on the tag string each
 * button was given. Browse and camera pass this panel to MainClientAndroid as the BitmapCallback,
 * so the new bitmap comes back through onBitmapReady. Each new bitmap passes through
 * setImage(Bitmap), which scales it to maxSize, stores it, shows it and notifies the refresh
 * listener. getImage and getImageData wrap that stored bitmap for callers.
 */
package com.wellevel.pool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.pool.android.ui.BitmapImage;
import com.wellevel.pool.android.ui.PoolAndroidClient;
import com.wellevel.pool.device.BitmapProcessor;
import com.wellevel.pool.main.android.BitmapCallback;
import com.wellevel.pool.main.android.MainClientAndroid;

/** Image editor panel */
public class PhotoEditorPanel extends FileField implements View.OnClickListener, BitmapCallback {

    // Constants
    private final static Integer imageHeight = 200;

    // Instance Variables
    RelativeLayout root;
    /**
     * Current scaled bitmap, or null when none is chosen; rotate and getImageData both read it.
     */
    private Bitmap image;
    private PoolAndroidClient client;
    private MainClientAndroid mainClient;
    private ImageView imageView;
    private ImageButton clearButton;
    /**
     * Limit passed to BitmapProcessor.scaleToFit each time an image is set.
     */
    private Integer maxSize;

    @Override
    public DataPoint getImage()
    {
        // Get the image data
        return getImageData();
    }

    /** Constructor */
    public PhotoEditorPanel(PoolAndroidClient client, MainClientAndroid mainClient, Context context, Integer maxSize)
    {
        // Initialize
        client.layoutAll();
        this.client = client;
        this.mainClient = mainClient;
        this.maxSize = maxSize;
        image = null;

        // Create the root layout
        root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Create the image view
        imageView = new ImageView(context);
        // The image box is fixed at imageHeight (200) pixels high while its width wraps, and
        // FIT_CENTER scales the bitmap to fit that box keeping its aspect ratio.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView);

        // Create a layout for the button panel
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The buttons stack vertically at the top right, and the image sits at the top left of the
        // same RelativeLayout.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        root.addView(buttonLayout);

        // Create the browse button
        ImageButton browseButton = new ImageButton(context);
        // The tag is the only thing onClick uses to tell the four buttons apart, so it must match
        // the string tested there.
        browseButton.setTag("BTN_BROWSE");
        browseButton.setImageBitmap((Bitmap) client.createIcon("browse").getValue());
        browseButton.setOnClickListener(this);
        browseButton.setSoundEffectsEnabled(false);
        buttonLayout.addView(browseButton);

        // Create the camera button
        ImageButton cameraButton = new ImageButton(context);
        cameraButton.setTag("BTN_CAMERA");
        cameraButton.setImageBitmap((Bitmap) client.createIcon("camera").getValue());
        cameraButton.setOnClickListener(this);
        cameraButton.setSoundEffectsEnabled(false);
        buttonLayout.addView(cameraButton);

        // Create the rotate button
        ImageButton rotateButton = new ImageButton(context);
        rotateButton.setTag("BTN_ROTATE");
        rotateButton.setImageBitmap((Bitmap) client.createIcon("rotate").getValue());
        rotateButton.setOnClickListener(this);
        rotateButton.setSoundEffectsEnabled(false);
        buttonLayout.addView(rotateButton);

        // Create the clear button
        clearButton = new ImageButton(context);
        clearButton.setTag("BTN_CLEAR");
        clearButton.setImageBitmap((Bitmap) client.createIcon("clear").getValue());
        clearButton.setOnClickListener(this);
        clearButton.setSoundEffectsEnabled(false);
        buttonLayout.addView(clearButton);
    }

    /**
     * A view whose tag matches none of the four strings is ignored.
     */
    @Override
    public void onClick(View v)
    {
        // Invoke the button clicked
        if (v.getTag().equals("BTN_BROWSE")) {
            onBrowse();
        } else if (v.getTag().equals("BTN_CAMERA")) {
            onCamera();
        } else if (v.getTag().equals("BTN_ROTATE")) {
            onRotate();
        } else if (v.getTag().equals("BTN_CLEAR")) {
            onClear();
        }
    }

    /** Set the image */
    void setImage(Bitmap image)
    {
        // Scale to fit
        this.image = new BitmapProcessor().scaleToFit(image, maxSize);
        // The view shows the same bitmap that is stored, so what getImageData returns matches what
        // is displayed.
        imageView.setImageBitmap(this.image);

        // Notify about the update
        if (listener != null) {
            // listener comes from FileField; it hears about every change made through this method,
            // including rotate and clear.
            listener.onRefresh(this);
        }
    }

    /** Handle browse */
    private void onBrowse()
    {
        // Launch the gallery
        mainClient.launchGallery(this);
    }

    /** Handle camera button */
    private void onCamera()
    {
        // Launch the camera
        mainClient.launchCamera(this);
    }

    /** Handle rotate button */
    private void onRotate()
    {
        // Rotate the image
        setImage(new BitmapProcessor().rotateBitmap90(image));
    }

    /** Handle clear button */
    private void onClear()
    {
        // Run on the UI thread
        client.runLater(new Runnable() {

            // Clearing is queued onto the UI thread and goes through the same setImage path, so
            // the refresh listener is told about it too.
            @Override
            public void run()
            {
                // Clear the image
                setImage((Bitmap) null);
            }
        });
    }

    /**
     * Entry point for bitmaps delivered to the callback passed in onBrowse and onCamera; they are
     * scaled like any other image.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap)
    {
        // Change the image
        setImage(bitmap);
    }

    /**
     * Wraps the current bitmap in a new BitmapImage on each call, or returns null when no image is
     * set or it has been cleared.
     */
    public BitmapImage getImageData()
    {
        // Get the image data
        return image == null ? null : new BitmapImage(image);
    }

    /**
     * This overload takes a DataPoint and applies it through PictureBitmapTask on the UI thread,
     * while setImage(Bitmap) runs on the caller's thread.
     */
    @Override
    public void setImage(DataPoint image)
    {
        // Set the image on the UI thread
        client.runLater(new PictureBitmapTask(this, image));
    }

    @Override
    public Object getNativeView()
    {
        // Get the root view
        return root;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Change the visibility on the UI thread
        client.runLater(new PictureVisibilityTask(this, visible));
    }

    @Override
    public void invalidate()
    {
        // Invalidate the control
        root.postInvalidate();
    }

    @Override
    public void setEnabled(Boolean enabled)
    {
        // Enabled on the UI thread
        client.runLater(new PictureEnabledTask(this, enabled));
    }

    @Override
    public void requestFocus()
    {
        // Request focus on the UI thread
        client.runLater(new PictureFocusTask(this));
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the button column keeps its height
     * when clear is hidden.
     */
    @Override
    public void setClearVisible(boolean visible)
    {
        // Change the visibility
        clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
