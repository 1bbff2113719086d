/*
 * Packs channel, switch and level into 9 bytes, 4 + 1 + 4, ints low byte first: channel 0, on,
 * level 300 gives 00 00 00 00 01 2C 01 00 00.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The gain level of one channel: channel, switch and level. Little-endian, in field order, with no padding. */
public class GainLevelParams {
    public int channel;
    public byte enabled;
    public int value;

    public static int size() {
        return 9;
    }

    public byte[] toBytes() throws IOException {
        ValueCodec codec = new ValueCodec();
        return ByteBuffer.allocate(size()).putInt(codec.swapBytes(channel)).put(enabled).putInt(codec.swapBytes(value))
                .array();
    }
}
