package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A ContextThemeWrapper that keeps the id of the theme it applies.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {

    /**
     * Public so callers can see which overlay a context already carries and avoid wrapping it
     * twice.
     */
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
