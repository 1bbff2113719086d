/*
 * Global display size. It is zero until the activity sets it, so any size computed earlier comes
 * out zero.
 */
package unnamed;

/** The screen's size in pixels, set by the start from the display. */
public class ScreenInfo {
    public static int width;
    public static int height;
}
