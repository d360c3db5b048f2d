/*
 * Robolectric tests of two artist-bot screens that read the bitmap in imageViewLogo. The 0wa0qkg0
 * screen is expected to show a 120-pixel-wide image and to toast once on opening and again on each
 * resume. The 90vbsf45 screen is expected to show the image decoded from
 * ImageBytesHolder.imageBytes on opening and on each return. It must keep its current bitmap when
 * the bytes are null or cannot be decoded. Because imageBytes is static, each test sets it before
 * building its screen.
 */
package com.drasavan.galery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import data.ImageBytesHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ArtistBotScreenTest {

    @Test
    public void toastScreenShowsLogoAndToastsItsIdOnOpenAndOnReturn() {
        ActivityController<DraftPerArtistActivity_0wa0qkg0> screen =
                Robolectric.buildActivity(DraftPerArtistActivity_0wa0qkg0.class).setup();

        assertEquals(120, shownBitmap(screen.get()).getWidth());
        // setup runs create, start and resume, so a count of 1 means one toast across all three
        // steps.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Artist Bot#0wa0qkg0 is out of service now!", ShadowToast.getTextOfLatestToast());

        // A pause followed by a resume stands for the user coming back to the screen.
        screen.pause().resume();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void heldImageScreenShowsHeldBytesOnOpenAndOnReturn() {
        // A width of 7 tells which byte array was decoded.
        ImageBytesHolder.imageBytes = png(7, 5);
        ActivityController<DraftPerArtistActivity_90vbsf45> screen =
                Robolectric.buildActivity(DraftPerArtistActivity_90vbsf45.class).setup();
        assertEquals(7, shownBitmap(screen.get()).getWidth());

        ImageBytesHolder.imageBytes = png(3, 4);
        // The new bytes are set while the screen is open, so a width of 3 shows the holder is read
        // again on resume, not only on create.
        screen.pause().resume();
        assertEquals(3, shownBitmap(screen.get()).getWidth());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void heldImageScreenKeepsItsImageWithoutBytesOrWithUndecodableBytes() {
        ImageBytesHolder.imageBytes = png(7, 5);
        ActivityController<DraftPerArtistActivity_90vbsf45> screen =
                Robolectric.buildActivity(DraftPerArtistActivity_90vbsf45.class).setup();
        Bitmap shown = shownBitmap(screen.get());

        ImageBytesHolder.imageBytes = "not an image".getBytes();
        screen.pause().resume();
        // assertSame demands the very same Bitmap object, so the screen must not replace or clear
        // it when decoding fails.
        assertSame(shown, shownBitmap(screen.get()));

        ImageBytesHolder.imageBytes = null;
        screen.pause().resume();
        assertSame(shown, shownBitmap(screen.get()));
    }

    private static Bitmap shownBitmap(android.app.Activity screen) {
        ImageView logo = screen.findViewById(R.id.imageViewLogo);
        // Fails with a ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) logo.getDrawable()).getBitmap();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The pixels are blank,
        // because only the size matters to these tests.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}
