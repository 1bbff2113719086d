/*
 * Callback contract between a camera connection and its screen. The connection calls these methods
 * to deliver data, messages, capability lists and control events, and the screen decides what each
 * one means.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

/** What the camera's connection reports to a camera screen. */
public interface DeviceCallback {
    void onDeviceData(int commandType, byte[] data, int length);

    void onDeviceMessage(String message);

    void onRawData(byte[] data, int length);

    void onSendCommand(int command, byte[] data, int length);

    void onCapabilities(ArrayList<Integer> list, boolean flag);

    void onRefresh();

    void onMotionEvent(MotionEvent event);

    void onToggleChanged(boolean isOn, boolean isAuto);

    void onLevel(int value);

    void onSignal(int value);
}
