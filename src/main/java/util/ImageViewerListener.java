package util;

import android.app.Activity;

/**
 * Closes the image viewer when the user taps the image once.
 */
public class ImageViewerListener {

    private final Activity activity;

    public ImageViewerListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ends the whole activity given at construction, not just the image view.
     */
    public void onSingleTap() {
        activity.finish();
    }
}
