/*
 * A white layer that copies each piece of device data it receives while it is not paused. Pausing
 * keeps the last copy, and release drops it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.Arrays;

/** The layer under the content area. It keeps the last data the camera sent while it is not paused. */
public class PreviewView extends PanelLayout {
    public boolean paused = false;
    public byte[] lastData = null;

    public PreviewView(Context context, DeviceCallback callback) {
        super(context);
    }

    public final void setupViews() {
        setBackgroundColor(Color.WHITE);
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    public final void refresh() {
        invalidate();
    }

    /** Drops the kept data. */
    public final void release() {
        lastData = null;
    }

    public final void onDeviceData(int commandType, byte[] data, int length) {
        if (!paused) {
            // Copies only the first length bytes. A length past the end of data pads the copy with
            // zeros, and a negative length throws.
            lastData = Arrays.copyOf(data, length);
        }
    }
}
