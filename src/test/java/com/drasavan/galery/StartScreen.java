/*
 * Launches one screen, named by the screen system property, under Robolectric. An optional imageId
 * names a drawable to pass as the imageId extra, and an optional image file is loaded into
 * ImageBytesHolder first. After setup it prints the latest toast and what the image view shows,
 * then saves a drawing of the whole window as a PNG under target.
 */
package com.drasavan.galery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import data.ImageBytesHolder;

/**
 * The start: opens one screen as Android's "am start" would, with Robolectric as the host.
 * mvn -q test -Dtest=StartScreen -Dscreen=NAME [-DimageId=DRAWABLE] [-Dimage=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen");
        // If screen is unset, the name becomes com.drasavan.galery.null and Class.forName throws.
        // asSubclass throws a ClassCastException for a class that is not an Activity.
        Class<? extends Activity> screenClass =
                Class.forName("com.drasavan.galery." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(context, screenClass);
        String imageId = System.getProperty("imageId");
        if (imageId != null) {
            // getIdentifier returns 0 for an unknown drawable name, so the extra is then 0.
            intent.putExtra("imageId",
                    context.getResources().getIdentifier(imageId, "drawable", context.getPackageName()));
        }
        String image = System.getProperty("image");
        if (image != null) {
            // The bytes are stored before the activity is built, so the screen finds them when it
            // is created.
            ImageBytesHolder.imageBytes = Files.readAllBytes(Paths.get(image));
        }

        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();

        // If no toast was shown, this prints "Toast: null".
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        View window = activity.getWindow().getDecorView();
        ImageView shown = activity.findViewById(R.id.imageViewLogo);
        // This uses imageViewLogo if the screen has it, otherwise imgDisplay. A screen with
        // neither ends in a NullPointerException.
        Drawable drawable = (shown != null ? shown : (ImageView) activity.findViewById(R.id.imgDisplay)).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            System.out.println("ImageView shows a " + bitmap.getWidth() + "x" + bitmap.getHeight() + " bitmap");
        } else {
            System.out.println("ImageView shows " + (drawable == null ? "nothing" : drawable));
        }

        // The size comes from the laid-out decor view, and createBitmap throws if either side is
        // 0.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory.
        String file = "target/" + screen + ".png";
        // try-with-resources closes the stream even if compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
