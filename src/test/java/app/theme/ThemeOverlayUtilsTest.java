/*
 * Checks, under Robolectric, that ThemeOverlayUtils.createThemedContext wraps a context in a
 * ThemeContextWrapper for the overlay named by materialThemeOverlay, and that a theme set on the
 * view itself still decides light or dark. It also checks that the given context comes back as the
 * same object when no overlay is named, or when it is already wrapped in that overlay. Light or
 * dark is judged from the resolved colorBackground.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.drasavan.galery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wrapper.ThemeContextWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {

    /**
     * Written as resource references, the form an XML layout attribute would carry, so the
     * attribute set resolves them as a layout would.
     */
    private static final String DARK = "@android:style/ThemeOverlay.Material.Dark";
    private static final String LIGHT = "@android:style/ThemeOverlay.Material.Light";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrapsContextInOverlayWithViewThemeOrAppThemeOverIt() {
        Context overlaid = themed(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK).build());
        // The cast fails the test with a ClassCastException unless the result is a
        // ThemeContextWrapper.
        assertEquals(android.R.style.ThemeOverlay_Material_Dark, ((ThemeContextWrapper) overlaid).themeResId);
        assertFalse(isLight(overlaid));

        // With android:theme LIGHT and the app theme DARK on top of a dark overlay, a light result
        // means android:theme is the one that wins.
        assertTrue(isLight(themed(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(android.R.attr.theme, LIGHT)
                .addAttribute(R.attr.theme, DARK).build())));
        // With only the app theme set, that theme still overrides the dark overlay.
        assertTrue(isLight(themed(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK)
                .addAttribute(R.attr.theme, LIGHT).build())));
    }

    @Test
    public void returnsGivenContextWithoutOverlayOrWhenAlreadyWrappedInIt() {
        assertSame(context, themed(context, Robolectric.buildAttributeSet().build()));

        Context wrapped = new ThemeContextWrapper(context, android.R.style.ThemeOverlay_Material_Dark);
        // assertSame checks identity, so returning a second wrapper with the same overlay would
        // fail here.
        assertSame(wrapped, themed(wrapped, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, DARK).build()));
    }

    private static Context themed(Context context, AttributeSet attrs) {
        // The last two arguments are held at 0, so each case varies only the attribute set.
        return ThemeOverlayUtils.createThemedContext(context, attrs, 0, 0);
    }

    private static boolean isLight(Context context) {
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // A luminance above 0.5 counts as light. For example, a white background gives 1 and a
        // black one gives 0.
        return Color.luminance(background.data) > 0.5f;
    }
}
