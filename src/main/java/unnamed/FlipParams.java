/*
 * Serialises the flip switch as the single byte it is.
 */
package unnamed;

import java.io.IOException;

/** Whether the picture is flipped: one byte. */
public class FlipParams {
    public byte enabled;

    public static int size() {
        return 1;
    }

    public byte[] toBytes() throws IOException {
        return new byte[] {enabled};
    }
}
