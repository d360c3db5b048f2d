package util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Returns the part at index of text split on separator, which is taken as plain text, not as a
     * pattern.
     */
    public static String splitPart(String text, String separator, int index) {
        // Throws ArrayIndexOutOfBoundsException when index is past the last part; split drops
        // trailing empty parts.
        return text.split(Pattern.quote(separator))[index];
    }
}
