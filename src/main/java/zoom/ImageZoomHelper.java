package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import util.ImageViewerListener;

/**
 * Fits an ImageView's drawable whole and centred, zooms it with a pinch about the point between the
 * fingers, moves it with a one-finger drag and reports a single tap to viewerListener.
 */
public class ImageZoomHelper {

    /** The largest zoom, as a multiple of the fitted size. */
    public static final float MAX_ZOOM = 4f;

    public ImageViewerListener viewerListener;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    // Zoom relative to the fitted size, from 1 to MAX_ZOOM.
    private float zoom = 1f;

    public ImageZoomHelper(final ImageView imageView) {
        this.imageView = imageView;
        // Only the MATRIX scale type draws through the image matrix; the other types ignore it.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageView.getContext();

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Clamp the running zoom, then apply only the ratio: at zoom 3.5 a 2x
                        // pinch gives 4, factor 4 / 3.5 ≈ 1.14.
                        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                        float factor = newZoom / zoom;
                        zoom = newZoom;
                        // Scaling about the focus keeps the point between the fingers still on
                        // screen.
                        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
        final GestureDetector gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // distanceX and distanceY are the old position minus the new, so negate
                        // them to follow the finger.
                        matrix.postTranslate(-distanceX, -distanceY);
                        imageView.setImageMatrix(matrix);
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Taps are ignored until a listener is set.
                        if (viewerListener != null) {
                            viewerListener.onSingleTap();
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to both detectors, so one gesture can pinch and drag.
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // Returning true claims the gesture at ACTION_DOWN; otherwise the later moves and
                // the up would not arrive.
                return true;
            }
        });
        // update may run before the view has a size: fit again once it is laid out.
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Refit only when the size changes, so a relayout at the same size keeps the
                // user's zoom and position.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    update();
                }
            }
        });
    }

    /**
     * Fits the current drawable whole and centred in the view and resets the zoom.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // With no drawable the matrix and zoom stay as they were.
        if (drawable == null) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // The smaller ratio fits the whole image: 1000x500 in a 400x400 view gives 0.4, drawn
        // 400x200 and moved down 100.
        float fitScale = Math.min(imageView.getWidth() / width, imageView.getHeight() / height);
        // setScale replaces any earlier zoom or drag; the offset after it is in view pixels, so it
        // uses the scaled size.
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((imageView.getWidth() - width * fitScale) / 2,
                (imageView.getHeight() - height * fitScale) / 2);
        zoom = 1f;
        imageView.setImageMatrix(matrix);
    }
}
