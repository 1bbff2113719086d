package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stands in for the IP camera, which can't be had here. It keeps every command, packet and request
 * that the settings screen sends it, in order, and prints one line for each. It answers a request for
 * items with its own settings and limits: those of the requested items that it has.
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
    /** Ids of items this camera doesn't have and leaves out of its answers; none at first. */
    public final ArrayList<Integer> missingItems = new ArrayList<>();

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
        view.deviceConfig = report(items);
        view.config = report(items);
        view.handler.sendEmptyMessage(65538);
    }

    private boolean has(ArrayList<Integer> items, int id) {
        return items.contains(id) && !missingItems.contains(id);
    }

    /** The camera's settings and limits, with the items that it has of those requested. */
    private CameraConfig report(ArrayList<Integer> items) {
        CameraConfig config = new CameraConfig();
        config.brightness = 60;
        config.contrast = 50;
        config.saturation = 55;
        config.hue = 45;
        config.colorMode = 1;
        config.maxBrightness = config.maxContrast = config.maxSaturation = config.maxHue = 100;
        config.colorBalance.mode = 1;
        config.colorBalance.redGain = 120;
        config.colorBalance.blueGain = 90;
        config.colorBalanceLimits.maxRedGain = config.colorBalanceLimits.maxBlueGain = 255;
        config.maxGainLevel = config.maxSharpen = config.maxDenoise = 100;
        config.maxShutterTime = 40000;
        if (has(items, 600)) {
            config.gainLevel = exposure(new ExposureParams(), 1, 30);
        }
        if (has(items, 601)) {
            config.denoise = exposure(new ExposureParams(), 0, 20);
        }
        if (has(items, 603)) {
            config.sharpen = exposure(new ExposureParams(), 1, 60);
        }
        if (has(items, 602)) {
            config.flip = new FlipParams();
            config.flip.enabled = 1;
        }
        if (has(items, 3904)) {
            config.wdr = exposure(new WdrParams(), 0, 64);
        }
        if (has(items, 3905)) {
            config.gain = exposure(new GainParams(), 1, 128);
        }
        if (has(items, 597)) {
            config.dayNightMode = 1;
        }
        if (has(items, 598)) {
            config.videoMode = 0;
        }
        if (has(items, 3914)) {
            config.frequency = 1;
        }
        if (has(items, 605)) {
            config.lightMode = 3;
            config.startTime = 19 * 3600;
            config.endTime = 6 * 3600 + 30 * 60;
            config.sensitivity = 2;
        }
        if (has(items, 3893)) {
            config.shutterMode = 1;
            config.shutterTime = 20000;
        }
        if (has(items, 3912)) {
            config.lowHighGain = new LowHighGainParams();
            config.lowHighGain.lowGain = 4;
            config.lowHighGain.highGain = 12;
        }
        if (has(items, 3913)) {
            config.redBlueGain = new RedBlueGainParams();
            config.redBlueGain.red = 7;
            config.redBlueGain.blue = 9;
        }
        if (has(items, 3920)) {
            config.irCutMode = 2;
        }
        return config;
    }

    private static <T extends ExposureParams> T exposure(T params, int enabled, int value) {
        params.enabled = (byte) enabled;
        params.value = value;
        return params;
    }
}
