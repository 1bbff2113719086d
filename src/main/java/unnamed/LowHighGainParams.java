/*
 * Serialises the two gains as two bytes, low then high.
 */
package unnamed;

import java.io.IOException;

/** The low and the high gain, a byte each. */
public class LowHighGainParams {
    public byte lowGain;
    public byte highGain;

    public static int size() {
        return 2;
    }

    public byte[] toBytes() throws IOException {
        return new byte[] {lowGain, highGain};
    }
}
