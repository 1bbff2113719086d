package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the IP camera, which can't be had here. It keeps every command, packet and request
 * that the settings screen sends it, in order, and prints one line for each.
 */
public class CameraStandIn implements CommandSender {
    /** One thing the camera received: a command, a packet or a request for items. */
    public static class Received {
        public String kind;
        public int command;
        public byte[] data;
        public ArrayList<Integer> items;
        public boolean flag;

        @Override
        public String toString() {
            if (items != null) {
                return kind + " " + items + " " + flag;
            }
            StringBuilder text = new StringBuilder(kind + (kind.equals("command") ? " " + command : "") + ", " + data.length + " bytes:");
            for (byte value : data) {
                text.append(String.format(" %02x", value));
            }
            return text.toString();
        }
    }

    public final IpcCameraSettingsView view;
    public final ArrayList<Received> received = new ArrayList<>();

    public CameraStandIn(IpcCameraSettingsView view) {
        this.view = view;
    }

    private void keep(String kind, int command, byte[] data, ArrayList<Integer> items, boolean flag) {
        Received entry = new Received();
        entry.kind = kind;
        entry.command = command;
        entry.data = data;
        entry.items = items;
        entry.flag = flag;
        received.add(entry);
        System.out.println("camera received " + entry);
    }

    @Override
    public void sendCommand(int command, byte[] data, int length) {
        keep("command", command, Arrays.copyOf(data, length), null, false);
    }

    @Override
    public void sendData(byte[] data, int length) {
        keep("packet", 0, Arrays.copyOf(data, length), null, false);
    }

    @Override
    public void requestItems(ArrayList<Integer> items, boolean flag) {
        keep("requestItems", 0, null, new ArrayList<>(items), flag);
    }
}
