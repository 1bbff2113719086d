/*
 * Converts between hours and minutes joined by a separator and seconds since midnight; leftover
 * seconds are dropped when formatting.
 */
package unnamed;

import java.util.Locale;
import java.util.regex.Pattern;

/** Times of day as the screen shows them, "HH:mm", and as the camera takes them, seconds since midnight. */
public class TimeUtils {
    public static int parseTime(String text, String separator) {
        String[] parts = text.split(Pattern.quote(separator));
        // "22:00" gives 79200. Text without the separator throws ArrayIndexOutOfBoundsException,
        // and non-digit parts throw NumberFormatException.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
    }

    public static String formatTime(int seconds, String separator) {
        return String.format(Locale.ROOT, "%02d%s%02d", seconds / 3600, separator, seconds / 60 % 60);
    }
}
