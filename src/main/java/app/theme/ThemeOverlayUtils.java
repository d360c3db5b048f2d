/*
 * Builds the context a view should inflate and style itself with. The materialThemeOverlay value
 * is read from the view's attributes and default style. When it is set, the incoming context is
 * wrapped in a ThemeContextWrapper built with that overlay id, and the view's android:theme style,
 * or the app theme style, is then layered onto the wrapper's theme. An overlay id of 0 returns the
 * caller's context unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.drasavan.galery.R;

import wrapper.ThemeContextWrapper;

public class ThemeOverlayUtils {


    public static Context createThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Read the overlay theme requested for this view.
        TypedArray attributes = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr,
                defStyleRes);
        // getResourceId yields 0 when the attribute is unset, and the code below treats 0 as no
        // overlay.
        int themeOverlayResourceId = attributes.getResourceId(0, 0);
        attributes.recycle();

        // A context that already carries the same overlay is not wrapped again.
        boolean sameOverlayResource = context instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) context).themeResId == themeOverlayResourceId;
        boolean useOverlayResource = themeOverlayResourceId != 0;
        boolean needsWrappedContext = useOverlayResource && !sameOverlayResource;

        if (needsWrappedContext) {
            ThemeContextWrapper themedContext = new ThemeContextWrapper(context, themeOverlayResourceId);

            // Prefer android:theme and fall back to the app's own theme attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, STYLE_ATTRS);
            int themeAttrResId = typedArray.getResourceId(0, 0);
            int appThemeResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            int themeStyleResId = (themeAttrResId != 0 ? themeAttrResId : appThemeResId);

            if (themeStyleResId != 0) {
                // force=true lets this style's values replace any values the wrapper's theme
                // already holds for the same attributes.
                themedContext.getTheme().applyStyle(themeStyleResId, true);
            }
            return themedContext;
        }
        return context;
    }

    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static final int[] STYLE_ATTRS =
            {
                    android.R.attr.theme,
                    R.attr.theme
            };
}
