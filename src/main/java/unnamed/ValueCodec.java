/*
 * swapBytes turns 0x01020304 into 0x04030201; toBytes writes an int high byte first, as ByteBuffer
 * does.
 */
package unnamed;

/**
 * The camera's byte order. The camera is little-endian: toBytes gives the four bytes of an int most
 * significant first, so toBytes(swapBytes(value)) is value in the camera's order.
 */
public class ValueCodec {
    public int swapBytes(int value) {
        return Integer.reverseBytes(value);
    }

    public byte[] toBytes(int value) {
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
