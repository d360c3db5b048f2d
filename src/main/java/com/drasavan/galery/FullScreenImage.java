/*
 * Opens a full-screen view of a drawable whose resource id arrives in the launching intent's
 * "imageId" extra. It then wraps that ImageView in an ImageZoomHelper and gives the helper a
 * viewer listener built with this activity.
 */
package com.drasavan.galery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import util.ImageViewerListener;

import zoom.ImageZoomHelper;

public class FullScreenImage extends Activity {

    public static final int DEFAULT_IMAGE_ID = 0;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full);
        Bundle extras = getIntent().getExtras();

        // Bundle.getInt yields 0 when the "imageId" key is absent.
        int imageId = extras.getInt("imageId");

        ImageView imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
        imgDisplay.setImageResource(imageId);
        ImageZoomHelper zoomHelper = new ImageZoomHelper(imgDisplay);
        zoomHelper.update();

        // The listener is attached after update() has run on the helper.
        zoomHelper.viewerListener = new ImageViewerListener(this);

    }
}
