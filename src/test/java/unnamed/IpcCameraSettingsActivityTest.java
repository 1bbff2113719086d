/*
 * Robolectric tests that start the activity with a given password extra. They check the built
 * screen, its single startup request, the pairing hint, lifecycle forwarding and the exact bytes
 * each sender produces. Each test reads what CameraStandIn collected: last returns the newest
 * entry, and assertCommand compares it with a list of byte values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screen as its Activity starts it, with the camera's stand-in as its sender. */
@RunWith(RobolectricTestRunner.class)
public class IpcCameraSettingsActivityTest {
    static ActivityController<IpcCameraSettingsActivity> start(String password) {
        Intent intent = new Intent().putExtra("password", password);
        // setup drives the activity through create, start and resume, so initViews and onResume
        // have already run when a test reads the view.
        return Robolectric.buildActivity(IpcCameraSettingsActivity.class, intent).setup();
    }

    static CameraStandIn.Received last(IpcCameraSettingsView view) {
        ArrayList<CameraStandIn.Received> received = ((CameraStandIn) view.commandSender).received;
        // Throws IndexOutOfBoundsException when nothing has been received yet.
        return received.get(received.size() - 1);
    }

    static void assertCommand(IpcCameraSettingsView view, int command, int... bytes) {
        CameraStandIn.Received last = last(view);
        assertEquals("command", last.kind);
        assertEquals(command, last.command);
        byte[] expected = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low byte, so expected values may be written from 0 to 255: 0xfe
            // becomes -2.
            expected[i] = (byte) bytes[i];
        }
        assertArrayEquals("command " + command, expected, last.data);
    }

    @Test
    public void startShowsTitleBarVideoStripTabsAndContent() {
        IpcCameraSettingsView view = start("secret").get().settingsView;
        assertEquals(1080, view.viewWidth);
        assertEquals("Save", view.saveButton.getText().toString());
        assertEquals(View.VISIBLE, view.saveButton.getVisibility());
        assertEquals(view.titleHeight, view.saveButton.getHeight());
        assertEquals(0xff888888, ((ColorDrawable) view.playerView.getBackground()).getColor());
        assertEquals(view.previewHeight, view.playerView.getHeight());
        TabButton[] tabs = {view.colorTab, view.colorBalanceTab, view.cameraTab, view.imageTab, view.modelTab, view.nightModelTab};
        String[] words = {"Colour", "Colour balance", "Camera", "Image", "Model", "Night model"};
        for (int i = 0; i < 6; i++) {
            assertEquals(words[i], tabs[i].getText().toString());
            assertNotNull(tabs[i].getCompoundDrawables()[1]);
            assertEquals(i == 0, tabs[i].isChecked());
            // The six tabs share the width equally: 1080 / 6 = 180 each.
            assertEquals(view.viewWidth / 6, tabs[i].getWidth());
        }
        AbsoluteLayout.LayoutParams content = (AbsoluteLayout.LayoutParams) view.contentLayout.getLayoutParams();
        assertEquals(view.previewHeight, content.y);
        // Content starts at y previewHeight, and its height leaves room for two titleHeight bars
        // plus the preview.
        assertEquals(view.viewHeight - 2 * view.titleHeight - view.previewHeight, view.contentLayout.getHeight());
    }

    @Test
    public void startRequestsTheItemsOnce() {
        IpcCameraSettingsView view = start("secret").get().settingsView;
        ArrayList<CameraStandIn.Received> requests = new ArrayList<>();
        for (CameraStandIn.Received received : ((CameraStandIn) view.commandSender).received) {
            // Counting only requestItems entries keeps the test independent of any other sends
            // made at start.
            if (received.kind.equals("requestItems")) {
                requests.add(received);
            }
        }
        assertEquals(1, requests.size());
        assertEquals(38, requests.get(0).items.size());
        assertEquals(view.getRequestItems(), requests.get(0).items);
        assertFalse(requests.get(0).flag);
    }

    @Test
    public void pairingHintCoversTheScreenOnlyWithoutAPassword() {
        IpcCameraSettingsView view = start(null).get().settingsView;
        assertSame(view.mainLayout, view.pairingOverlay.getParent());
        assertEquals(view.mainLayout.getHeight(), view.pairingOverlay.getHeight());
        // A tap removes the hint from mainLayout, leaving its parent null; the password "secret"
        // adds no hint at all.
        view.pairingOverlay.performClick();
        assertNull(view.pairingOverlay.getParent());
        assertNull(start("secret").get().settingsView.pairingOverlay);
    }

    @Test
    public void lifecycleReachesPreviewAndPlayer() {
        ActivityController<IpcCameraSettingsActivity> controller = start("secret");
        IpcCameraSettingsView view = controller.get().settingsView;
        // Kept in a local because destroy sets the view's field to null.
        PlayerView player = view.playerView;
        assertTrue(player.playing);
        controller.pause();
        assertTrue(view.previewView.paused);
        controller.resume();
        assertFalse(view.previewView.paused);
        // Sent after resume, so the unpaused preview copies it.
        view.onDeviceData(7, new byte[] {1, 2}, 2);
        assertArrayEquals(new byte[] {1, 2}, view.previewView.lastData);
        // Destroy must stop and release the player, drop the view's reference to it and clear the
        // preview's copied data.
        controller.pause().stop().destroy();
        assertFalse(player.playing);
        assertTrue(player.released);
        assertNull(view.playerView);
        assertNull(view.previewView.lastData);
    }

    @Test
    public void deviceCallbacksReachCameraAndTitle() {
        IpcCameraSettingsView view = start("secret").get().settingsView;
        // onSendCommand passes straight to the sender as a command entry.
        view.onSendCommand(1234, new byte[] {5, 6, 7}, 3);
        assertCommand(view, 1234, 5, 6, 7);
        ArrayList<Integer> items = new ArrayList<>(Arrays.asList(3, 1, 2));
        view.onCapabilities(items, true);
        assertEquals(items, last(view).items);
        assertTrue(last(view).flag);
        view.onRawData(new byte[] {9, 8}, 2);
        assertEquals("packet", last(view).kind);
        assertArrayEquals(new byte[] {9, 8}, last(view).data);
        view.onDeviceMessage("Camera 1");
        assertEquals("Camera 1", view.titleText.getText().toString());
    }

    @Test
    public void singleCommandSendersWriteIdsAndLittleEndianBytes() {
        IpcCameraSettingsView view = start("secret").get().settingsView;
        // 0x01020304 comes out as 04 03 02 01, which shows that ints go low byte first.
        view.sendLightMode(0x01020304);
        assertCommand(view, 783, 4, 3, 2, 1);
        view.sendShutterMode(1);
        assertCommand(view, 786, 1, 0, 0, 0);
        view.sendShutterTime(40000);
        // 40000 is 0x9C40, so it is written 40 9C 00 00.
        assertCommand(view, 788, 0x40, 0x9c, 0, 0);
        view.sendFrequency(1);
        assertCommand(view, 795, 1, 0, 0, 0);
        view.sendVideoMode(257);
        // Only one byte is sent: the low byte of 257, which is 1.
        assertCommand(view, 794, 1);
        view.sendDayNightMode(1);
        assertCommand(view, 793, 1);
        view.sendFlipMode(1);
        assertCommand(view, 777, 1);
        view.sendGainLevel(1, 300);
        // Sent as GainLevelParams with channel 0: 300 is 0x12C, written 2C 01 00 00 after the
        // channel and the switch.
        assertCommand(view, 773, 0, 0, 0, 0, 1, 0x2c, 1, 0, 0);
        view.sendValueWithCommand(779, 1, -2);
        // -2 as four little-endian bytes is FE FF FF FF.
        assertCommand(view, 779, 1, 0xfe, 0xff, 0xff, 0xff);
        view.sendColorSettings(1, 0x1234, 200);
        assertCommand(view, 771, 1, 0x34, 0x12, 0, 0, 200, 0, 0, 0);
        view.sendDisplayRange(1, 2, 3, 256);
        assertCommand(view, 769, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0, 0);
        // 79200 seconds is 22:00, or 0x13560; 23400 seconds is 06:30, or 0x5B68.
        view.sendTimeRange(79200, 23400);
        assertCommand(view, 792, 0x60, 0x35, 0x01, 0, 0x68, 0x5b, 0, 0);
    }
}
