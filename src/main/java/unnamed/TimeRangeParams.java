/*
 * Packs start and end into 8 bytes. The cast keeps each long's low 32 bits, so 79200 becomes 60 35
 * 01 00.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The night time range, start and end in seconds since midnight. Each goes on the wire as a 4-byte
 * little-endian int.
 */
public class TimeRangeParams {
    public long startTime;
    public long endTime;

    public static int size() {
        return 8;
    }

    public byte[] toBytes() throws IOException {
        ValueCodec codec = new ValueCodec();
        return ByteBuffer.allocate(size()).putInt(codec.swapBytes((int) startTime)).putInt(codec.swapBytes((int) endTime))
                .array();
    }
}
