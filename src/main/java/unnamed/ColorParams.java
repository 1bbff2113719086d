/*
 * Packs the colour-balance values into 9 bytes, 1 + 4 + 4, ints low byte first: mode 1, red 0x1234
 * and blue 200 give 01 34 12 00 00 C8 00 00 00.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The colour-balance mode and its red and blue gains. Little-endian, in field order, with no padding. */
public class ColorParams {
    public byte mode;
    public int redGain;
    public int blueGain;

    public static int size() {
        return 9;
    }

    public byte[] toBytes() throws IOException {
        ValueCodec codec = new ValueCodec();
        return ByteBuffer.allocate(size()).put(mode).putInt(codec.swapBytes(redGain)).putInt(codec.swapBytes(blueGain))
                .array();
    }
}
