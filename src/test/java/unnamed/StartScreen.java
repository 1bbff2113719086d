package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the camera settings screen from its Activity under Robolectric; the camera's stand-in
 * prints a line for everything it receives. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() {
        IpcCameraSettingsView view = Robolectric.buildActivity(IpcCameraSettingsActivity.class).setup().get().settingsView;
        System.out.println("screen started: " + view.viewWidth + "x" + view.viewHeight + ", title \"" + view.titleText.getText()
                + "\", the camera received " + ((CameraStandIn) view.commandSender).received.size() + " things");
    }
}
