/*
 * Writes an item descriptor as 10 bytes: a 4-byte id and three 2-byte fields. Each is byte-swapped
 * before ByteBuffer's big-endian put, so it lands low byte first.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Describes one item of a settings packet: its id, how many values it has, the length of one and the
 * length of all. Little-endian, in field order, with no padding.
 */
public class ConfigPacket {
    public int id;
    public short count;
    public short itemLength;
    public short length;

    public static int size() {
        return 10;
    }

    public byte[] toBytes() throws IOException {
        return ByteBuffer.allocate(size()).putInt(new ValueCodec().swapBytes(id)).putShort(Short.reverseBytes(count))
                .putShort(Short.reverseBytes(itemLength)).putShort(Short.reverseBytes(length)).array();
    }
}
