/*
 * Serialises the red gain, then the blue gain, as two bytes.
 */
package unnamed;

import java.io.IOException;

/** The red and the blue gain, a byte each. */
public class RedBlueGainParams {
    public byte red;
    public byte blue;

    public static int size() {
        return 2;
    }

    public byte[] toBytes() throws IOException {
        return new byte[] {red, blue};
    }
}
