package com.drasavan.galery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import activity.BaseActivity;
import data.ImageBytesHolder;

public class DraftPerArtistActivity_90vbsf45 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        showLogo();
    }

    /**
     * On first launch showLogo runs twice: once from onCreate and once here.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLogo();
    }
    public final void showLogo() {
        byte[] imageBytes = ImageBytesHolder.imageBytes;
        // Null bytes leave the view as it is. Decoding or display errors are caught and printed,
        // so the current image stays.
        if (imageBytes != null) {
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                ImageView iv = (ImageView) findViewById(R.id.imageViewLogo);
                iv.setImageBitmap(Bitmap.createBitmap(bm));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
