/*
 * Packs four ints into 16 bytes. Each is swapped so that ByteBuffer's big-endian put writes it low
 * byte first; a hue of 256 becomes 00 01 00 00.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Brightness, contrast, saturation and hue. Little-endian, in field order, with no padding. */
public class DisplayRangeParams {
    public int brightness;
    public int contrast;
    public int saturation;
    public int hue;

    public static int size() {
        return 16;
    }

    public byte[] toBytes() throws IOException {
        ValueCodec codec = new ValueCodec();
        return ByteBuffer.allocate(size()).putInt(codec.swapBytes(brightness)).putInt(codec.swapBytes(contrast))
                .putInt(codec.swapBytes(saturation)).putInt(codec.swapBytes(hue)).array();
    }
}
