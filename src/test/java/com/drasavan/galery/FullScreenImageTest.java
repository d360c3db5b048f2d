/*
 * Robolectric tests of the imgDisplay view in FullScreenImage, driven by MotionEvents that the
 * test builds and dispatches itself. The first test opens with an imageId drawable. It checks that
 * the image is fitted and centred, that a pinch out stops at MAX_ZOOM about the view centre and a
 * pinch in stops at the fitted size, and that a one-finger drag moves the image by the finger's
 * travel. It also checks that a still tap finishes the activity. The second test opens without
 * imageId and checks only that nothing is shown and that the gestures throw nothing. shownRect
 * gives every position in view pixels.
 */
package com.drasavan.galery;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zoom.ImageZoomHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest {

    @Test
    public void fitsAndCentresImageZoomsWithinLimitsMovesItAndClosesOnTap() {
        FullScreenImage viewer = open(new Intent().putExtra("imageId", R.drawable.bad_bot2));
        ImageView image = viewer.findViewById(R.id.imgDisplay);
        float centreX = image.getWidth() / 2f;
        float centreY = image.getHeight() / 2f;

        RectF fitted = shownRect(image);
        assertEquals(centreX, fitted.centerX(), 0.01f);
        assertEquals(centreY, fitted.centerY(), 0.01f);
        // The fitted width is min(viewWidth, viewHeight × w/h). For a square drawable in a 480x800
        // view this is 480, the shorter side.
        assertEquals(Math.min(image.getWidth(), image.getHeight()), fitted.width(), 0.01f);

        // A span from 400 to 4000 asks for 10x, which is clamped to MAX_ZOOM of 4. The focus is
        // the midpoint of both fingers, the view centre, so the centre stays put.
        pinch(image, 400, 4000);
        RectF zoomed = shownRect(image);
        assertEquals(fitted.width() * ImageZoomHelper.MAX_ZOOM, zoomed.width(), 0.01f);
        assertEquals(centreX, zoomed.centerX(), 0.01f);
        // A span from 4000 to 400 asks for 0.1x, which is clamped back to the fitted size. Scaling
        // by 4 and then by 1/4 about the same point restores the fitted placement before the drag.
        pinch(image, 4000, 400);
        assertEquals(fitted.width(), shownRect(image).width(), 0.01f);
        // A two-finger pinch must not count as a tap.
        assertFalse(viewer.isFinishing());

        touch(image, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(image, MotionEvent.ACTION_MOVE, centreX + 30, centreY + 20);
        touch(image, MotionEvent.ACTION_UP, centreX + 30, centreY + 20);
        // The finger moved by (30, 20), so the image edges must move by exactly that.
        assertEquals(fitted.left + 30, shownRect(image).left, 0.01f);
        assertEquals(fitted.top + 20, shownRect(image).top, 0.01f);
        // A moved finger does not count as a single tap, so the viewer stays open.
        assertFalse(viewer.isFinishing());

        touch(image, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(image, MotionEvent.ACTION_UP, centreX, centreY);
        // A down and an up at the same spot with no move count as a single tap, which should call
        // finish.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutImageIdShowsNothingAndPinchAndTapDoNotFail() {
        // The empty Bundle gives the intent extras without an imageId.
        FullScreenImage viewer = open(new Intent().putExtras(new Bundle()));
        ImageView image = viewer.findViewById(R.id.imgDisplay);
        assertNull(image.getDrawable());

        // There are no asserts: the test passes as long as the pinch and the tap throw nothing
        // without a drawable.
        pinch(image, 400, 4000);
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_UP, 10, 10);
    }

    private static FullScreenImage open(Intent intent) {
        // This addresses the intent at FullScreenImage within the test application.
        intent.setClass(RuntimeEnvironment.getApplication(), FullScreenImage.class);
        return Robolectric.buildActivity(FullScreenImage.class, intent).setup().get();
    }

    private static RectF shownRect(ImageView image) {
        // Mapping the drawable's bounds through the image matrix gives where the drawable lands in
        // the view.
        RectF rect = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Two fingers above and below the view's centre, moving from one distance apart to another. */
    private static void pinch(ImageView image, float fromSpan, float toSpan) {
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        // The first finger goes down alone, above the centre.
        touch(image, MotionEvent.ACTION_DOWN, x, y - fromSpan / 2);
        // The pointer index 1 is shifted into the action bits to mark the second finger as the one
        // going down.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y - fromSpan / 2, x, y + fromSpan / 2);
        for (int step = 1; step <= 10; step++) {
            // Ten steps change the span in even stages. For example, step 5 of 400 to 4000 gives
            // 2200.
            float span = fromSpan + (toSpan - fromSpan) * step / 10;
            touch(image, MotionEvent.ACTION_MOVE, x, y - span / 2, x, y + span / 2);
        }
        touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y - toSpan / 2, x, y + toSpan / 2);
        // Once the second finger is up, only the first is left to lift.
        touch(image, MotionEvent.ACTION_UP, x, y - toSpan / 2);
    }

    /** Sends one touch event with a pointer at each (x, y) pair. */
    private static void touch(ImageView image, int action, float... xy) {
        // Each pointer takes an (x, y) pair, so an odd last value would be ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // The ids match the pointer indices, so the index in a POINTER_DOWN or POINTER_UP
            // action refers to the same finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every event gets down time and event time 0, precisions of 1, and 0 for meta state,
        // buttons, device, edges, source and flags.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        image.dispatchTouchEvent(event);
        // This returns the event to the pool after dispatch, so it must not be used afterwards.
        event.recycle();
    }
}
