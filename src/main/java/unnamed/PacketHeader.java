/*
 * Writes the three header ints as 12 bytes. Each is byte-swapped first because ByteBuffer puts
 * big-endian, so every int reaches the camera low byte first.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Starts the packet that sendAllSettings builds. Written as the camera reads it: each int in four
 * little-endian bytes, in field order, with no padding.
 */
public class PacketHeader {
    public int headerLength;
    public int itemCount;
    public int type;

    public static int size() {
        return 12;
    }

    public byte[] toBytes() throws IOException {
        ValueCodec codec = new ValueCodec();
        return ByteBuffer.allocate(size()).putInt(codec.swapBytes(headerLength)).putInt(codec.swapBytes(itemCount))
                .putInt(codec.swapBytes(type)).array();
    }
}
