package com.drasavan.galery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import activity.BaseActivity;
import util.StringUtils;
import util.ToastHelper;

public class DraftPerArtistActivity_g5fl9nmp extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
    }

    /**
     * Called on every resume, so returning to the activity sets the image again and shows the
     * toast again.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLogo();
    }
    /**
     * The toast's middle argument is this class's simple name split by StringUtils.splitPart with
     * "_" and index 1, so it changes with the class name.
     */
    public final void showLogo() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                R.drawable.bad_bot2);
        ImageView iv = (ImageView) findViewById(R.id.imageViewLogo);
        iv.setImageBitmap(Bitmap.createBitmap(bm));
        // toast
        ToastHelper.show("Artist Bot#", StringUtils.splitPart(this.getClass().getSimpleName(), "_", 1),
                " is out of service now!", getApplicationContext(), Toast.LENGTH_SHORT);
    }
}
