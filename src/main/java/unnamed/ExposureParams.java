/*
 * Packs a one-byte switch and a 4-byte little-endian level into 5 bytes, so a level of -2 follows
 * as FE FF FF FF. GainParams and WdrParams reuse this layout.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A switch and its level, as gain level, sharpen and denoise are sent. Little-endian, with no padding. */
public class ExposureParams {
    public byte enabled;
    public int value;

    public static int size() {
        return 5;
    }

    public byte[] toBytes() throws IOException {
        return ByteBuffer.allocate(size()).put(enabled).putInt(new ValueCodec().swapBytes(value)).array();
    }
}
