package activity;

import android.app.Activity;

/**
 * The base of the artist-bot screens.
 */
public class BaseActivity extends Activity {
}
