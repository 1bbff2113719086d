package unnamed;

import java.util.ArrayList;

/** Takes what the screen sends to the camera. */
public interface CommandSender {
    /** One command with its payload, of which the first length bytes count. */
    void sendCommand(int command, byte[] data, int length);

    /** A whole packet, such as the one that saves every setting. */
    void sendData(byte[] data, int length);

    /** Asks the camera for the items with these ids. */
    void requestItems(ArrayList<Integer> items, boolean flag);
}
