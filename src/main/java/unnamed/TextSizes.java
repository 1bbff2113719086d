/*
 * Base text sizes that views multiply by the screen width over 640.
 */
package unnamed;

/** Text sizes in pixels on the 640-pixel-wide reference screen that the views scale from. */
public class TextSizes {
    public static int textSizeLarge = 28;
    public static int textSizeSmall = 20;
}
