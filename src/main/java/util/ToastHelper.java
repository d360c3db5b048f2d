package util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shows one toast of prefix, text and suffix joined, for duration (Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG).
     */
    public static void show(String prefix, String text, String suffix, Context context, int duration) {
        // String concatenation turns a null prefix, text or suffix into the word "null".
        Toast.makeText(context, prefix + text + suffix, duration).show();
    }
}
